/*
 * Shows the images named by the intent's url string array in a swipeable pager, opening at the
 * intent's position extra. The inner PagerAdapter creates one ImageView per page and loads it
 * through AppConstant.showImage. It removes that view again when the pager drops the page.
 */
package com.beltario.farmerselect.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.util.StatusBarUtil;

/**
 * 展示大图
 */
public class ShowImageActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private MyViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_show_image);
        ButterKnife.bind(this);
        setTitleName(R.string.title_all_image);
        backActivity();

        String[] url = getIntent().getStringArrayExtra("url");
        // The position defaults to 0, and ViewPager clamps an out-of-range value into the page
        // range.
        int position = getIntent().getIntExtra("position", 0);
        // An empty array leaves the pager without an adapter, so no pages are shown.
        if (url.length != 0) {
            mViewPager = new MyViewPager(url);
            viewPager.setAdapter(mViewPager);
            viewPager.setCurrentItem(position);
        }
    }

    private class MyViewPager extends PagerAdapter {
        private String[] mUrls;

        MyViewPager(String[] mUrls) {
            this.mUrls = mUrls;
        }

        @Override
        public int getCount() {
            return mUrls.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page's ImageView is also the key object returned to the pager, and
            // isViewFromObject relies on that identity.
            ImageView view = new ImageView(mContext);
            AppConstant.showImage(mContext, mUrls[position], view);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view that was added keeps the container limited to the pages the pager
            // still holds.
            container.removeView((View) object);
        }
    }
}
