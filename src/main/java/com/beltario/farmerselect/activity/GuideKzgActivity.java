/*
 * Shows a three-page swipeable guide built entirely in code, then opens LoginActivity and finishes
 * itself. onCreate inflates one page per entry in mGuideImgs, hands the pages to a ViewPager
 * through ImagePagerAdapter, and attaches a scroll-state listener. The user can leave in three
 * ways: the skip text on the first page, a tap on the last page's image, or a swipe past the last
 * page. The swipe is detected through the misScrolled flag, which the listener writes and reads
 * across its callbacks. Every exit starts LoginActivity and then finishes this screen, so Back
 * does not return to the guide.
 */
package com.beltario.farmerselect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.user.LoginActivity;
import com.beltario.farmerselect.adapter.ImagePagerAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.StatusBarUtil;
import com.valravex.library.widgit.ViewPagerIndicator;

import java.util.ArrayList;

/**
 * 引导页
 *
 */
public class GuideKzgActivity extends BaseActivity {


    private ViewPager viewPager;
    private ViewPagerIndicator vp_indicator;

    private ArrayList<View> views;
    /**
     * Page shown first; the shown code never changes it, so the guide always opens on page 0.
     */
    private int viewpager_position = 0;                //viewpager位置
    /**
     * False from the start of a drag until the pager begins settling; the idle callback reads it
     * to tell a real page change apart from a drag that could not move the pager.
     */
    private boolean misScrolled;

    private ImagePagerAdapter vpAdapter;
    /**
     * Array order is page order, and its length decides both the page count and which index counts
     * as the last page.
     */
    private int[] mGuideImgs = new int[]{R.mipmap.icon_img_guide_1, R.mipmap.icon_img_guide_2, R.mipmap.icon_img_guide_3};
    private int width;
    private int heigth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark1(this, true);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //初始化viewpager下面的小圆点
        vp_indicator = new ViewPagerIndicator(this);
        RelativeLayout.LayoutParams indicatorLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorLayoutParams.setMargins(0, 0, 0, DisplayUtil.dip2px(this, 12));
        indicatorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        vp_indicator.setLayoutParams(indicatorLayoutParams);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(DisplayUtil.dip2px(this, 4), 0, DisplayUtil.dip2px(this, 4), 0);

        // 生成一串view
        views = new ArrayList<View>();
        int index = 0;
        // A counter is kept beside the for-each loop because the first and last pages need
        // different wiring.
        for (int guideImg : mGuideImgs) {
            View view = getLayoutInflater().inflate(R.layout.activity_guide_fqxd, null);
            ImageView guideImageView = view.findViewById(R.id.guide_image_view);
            TextView skipView = view.findViewById(R.id.skip);
            // The skip text is shown only on the first page, so a user on a later page must reach
            // the end to leave.
            if (index == 0) {
                skipView.setVisibility(View.VISIBLE);
            } else {
                skipView.setVisibility(View.GONE);
            }
            AppConstant.showBannerImage(mContext, guideImg, guideImageView, width, heigth);
            views.add(view);
            // finish() follows startActivity so the guide is removed from the back stack once the
            // login screen opens.
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    GuideKzgActivity.this.finish();
                }
            });
            // Only the last page's image reacts to taps; images on earlier pages have no listener.
            if (index == mGuideImgs.length - 1) {
                guideImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, LoginActivity.class));
                        GuideKzgActivity.this.finish();
                    }
                });
            }
            index++;
        }

        viewPager = new ViewPager(this);
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Turning off over-scroll removes the edge effect when the user pulls past the last page,
        // which is the same gesture the listener turns into an exit.
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        vpAdapter = new ImagePagerAdapter(views, null);
        viewPager.setAdapter(vpAdapter);

        viewPager.setCurrentItem(viewpager_position);

        //让viewpager下面的圆圈与viewpager关联
        vp_indicator.bindViewPager(viewPager);

        //增加viewpager监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // Worked trace with three pages: a swipe from page 2 to page 3 runs DRAGGING,
            // SETTLING, IDLE, so misScrolled is true at IDLE and the user stays on page 3. A
            // further left swipe on page 3 cannot move the pager, so it runs DRAGGING then IDLE
            // with no SETTLING; misScrolled is still false and the login screen opens.
            @Override
            public void onPageScrollStateChanged(int arg0) {
                switch (arg0) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        misScrolled = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        misScrolled = true;
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        // viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1,这个条件不能丢，不然用户
                        //滑动停在非最后一张图片时，也会触发onPageScrollStateChanged(int arg0)中SCROLL_STATE_IDLE
                        //，从而跳到LoginActivity
                        if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !misScrolled) {
                            startActivity(new Intent(mContext, LoginActivity.class));
                            GuideKzgActivity.this.finish();
                        }
                        // Set back to true after each idle so that a later IDLE not preceded by a
                        // fresh drag cannot trigger the exit.
                        misScrolled = true;
                        break;
                }
            }

            @Override
            public void onPageSelected(int arg0) {
            }
        });

        //添加viewpager到容器
        relativeLayout.addView(viewPager);
        relativeLayout.addView(vp_indicator);

        // The content view is set only after the whole view tree is built.
        setContentView(relativeLayout);
    }
}
