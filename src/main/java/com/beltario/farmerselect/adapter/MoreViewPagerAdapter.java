/*
 * Pages through an array of image URLs in a ViewPager and, when an arrow image is given, adds one
 * extra "see more" page after the last image. In preview mode each image page is a zoomable view
 * that closes the activity on tap; otherwise it is a plain image that opens the full-screen viewer
 * at its position. The constructor replaces all page-change listeners on the pager with the inner
 * listener, which watches drags that start from the last image. As the drag crosses 35% of a page,
 * that listener rotates the arrow and swaps the hint text. When the pager settles, it snaps back
 * to the last image and calls the load-more listener if the drag went far enough.
 */
package com.beltario.farmerselect.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.ImageDetailShowActivity;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.widget.TounChImageView;

/**
 * 描述:查看更多
 */
public class MoreViewPagerAdapter extends PagerAdapter {
    private Activity mContext;
    private String[] mImages;
    private int arrowSrc;   //箭头图片Id,如果不要传入，则默认不展示箭头图片
    private int slideSrc;  //划动提示文字颜色
    private int moreBgSrc; //背景颜色
    private OnLoadMoreListener mMoreListener;
    /**
     * Set only when the more page is instantiated, which is why the scroll listener checks both
     * views for null before animating.
     */
    private TextView slideText;
    private ImageView arrowImage;
    private boolean mIsPre;
    private ViewPager mViewPager;


    /**
     * 查看大图和更多效果
     *
     * @param context 上下文
     * @param viewPager 当前viewPager
     * @param images 图片集合
     * @param arrowSrc 箭头图片Id, 如果不要传入，则默认不展示箭头图片
     * @param slideSrc 划动提示文字颜色
     * @param moreBgSrc 背景颜色
     * @param mIsPre 是否为预览模式
     * @param loadMoreListener 加载更多监听器
     */
    public MoreViewPagerAdapter(Activity context, ViewPager viewPager, String[] images, int arrowSrc, int slideSrc, int moreBgSrc, boolean mIsPre, OnLoadMoreListener loadMoreListener) {
        mContext = context;
        mViewPager = viewPager;
        mImages = images;
        this.arrowSrc = arrowSrc;
        this.slideSrc = slideSrc;
        this.moreBgSrc = moreBgSrc;
        this.mIsPre = mIsPre;
        // Clearing first removes any listener added earlier to the same pager, so only this
        // adapter's scroll logic reacts to page changes.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPagerOnPageChangeListener());
        this.mMoreListener = loadMoreListener;
    }

    @Override
    public int getCount() {
        // The extra page is the more view. For example, 3 images with an arrow give 4 pages:
        // positions 0 to 2 are images and position 3 is the more view. With arrowSrc 0, no more
        // page is ever built.
        if (arrowSrc != 0) {
            return mImages.length + 1;
        } else {
            return mImages.length;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page View itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public View instantiateItem(final ViewGroup container, final int position) {
        // A position at or past mImages.length can only be the trailing more page, which getCount
        // exposes only when arrowSrc is non-zero.
        if (position < mImages.length) {
            if (mIsPre) {
                TounChImageView todayImageView = new TounChImageView(container.getContext());
                AppConstant.showImage(mContext,mImages[position], todayImageView);
                container.addView(todayImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                todayImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.finish();
                    }
                });
                return todayImageView;
            } else {
                ImageView todayImageView = new ImageView(container.getContext());
                AppConstant.showImageXY(mContext,mImages[position], todayImageView);
                container.addView(todayImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                todayImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageDetailShowActivity.startImageActivity(mContext,mImages,position);
                    }
                });
                return todayImageView;
            }

        } else {
            //加载"查看更多"
            View moreView = LayoutInflater.from(container.getContext()).inflate(R.layout.show_image_more_view, container, false);
            slideText = moreView.findViewById(R.id.tv);
            arrowImage = moreView.findViewById(R.id.iv);
            if (slideSrc != 0) {
                slideText.setTextColor(ContextCompat.getColor(mContext, slideSrc));
            }

            if (moreBgSrc != 0) {
                moreView.setBackgroundColor(ContextCompat.getColor(mContext, moreBgSrc));
            }

            if (arrowSrc != 0) {
                arrowImage.setImageResource(arrowSrc);
            }
            // The layout was inflated without attaching it to the container, so it has to be added
            // here before it is returned.
            container.addView(moreView);
            return moreView;
        }
    }

    /**
     * 加载更多监听器
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * viewPager 滚动监听
     */
    public class ViewPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * These fields are shared across the callbacks. currPosition is the last selected page.
         * canJump records whether the drag passed 35%. canLeft is false while the drag starts from
         * the last image. The two isObjAnmatitor flags alternate, so each rotation runs once per
         * threshold crossing and the reverse one can start only after the forward one has ended.
         */
        int currPosition = 0;
        boolean canJump = false, canLeft = true, isObjAnmatitor = true, isObjAnmatitor2 = false;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the left page of the drag, so matching the last image index means the
            // user is pulling toward the more page. For example, with 3 images, position 2 at
            // offset 0.5 passes the threshold.
            if (position == mImages.length - 1) {
                //表示此时到了查看更多了
                if (positionOffset > 0.35) {
                    //划动的距离超过0.35，可以同时让箭头向上
                    canJump = true;
                    if (arrowImage != null && slideText != null)
                        if (isObjAnmatitor) {
                            // The flag is cleared before starting so that later scroll frames do
                            // not start the rotation again; only the reverse animation's end sets
                            // it back.
                            isObjAnmatitor = false;
                            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(arrowImage, "rotation", 0, 180);
                            objectAnimator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    slideText.setText(R.string.view_pager_loosen_text);
                                    isObjAnmatitor2 = true;
                                }
                            });
                            objectAnimator.setDuration(500).start();
                        }
                } else if (positionOffset <= 0.35 && positionOffset > 0) {
                    canJump = false;
                    if (arrowImage != null && slideText != null)
                        if (isObjAnmatitor2) {
                            isObjAnmatitor2 = false;
                            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(arrowImage, "rotation", 180, 360);
                            objectAnimator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    slideText.setText(R.string.view_pager_continue_text);
                                    isObjAnmatitor = true;
                                }
                            });
                            objectAnimator.setDuration(500).start();
                        }
                }
                // canLeft set to false tells onPageScrollStateChanged that the drag began at the
                // last image.
                canLeft = false;
            } else {
                canLeft = true;
            }
        }

        @Override
        public void onPageSelected(int position) {
            currPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Reacts when a drag from the last image is released and the pager starts settling
            // onto a page.
            if (currPosition == mImages.length - 1 && !canLeft && state == ViewPager.SCROLL_STATE_SETTLING) {

                //表示已到向右滑动到最后了
                //回到最后一张图片，并触发加载更多
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The snap-back runs from a posted Runnable, after the current state
                        // callback returns, and moves the pager back onto the last image so the
                        // more page does not stay selected.
                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(mImages.length - 1);
                        }
                    }
                });
                // Load more fires only when the drag passed 35%; a shorter pull just springs back
                // to the last image.
                if (canJump) {
                    mMoreListener.onLoadMore();
                }
            }
        }
    }
}
