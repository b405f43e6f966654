/*
 * Shows a two-page screen whose segmented tab bar and swipeable pager are kept in step: tapping a
 * tab moves the pager, and swiping to a page highlights the matching tab. Each page is a fragment
 * created here, and this activity requests no data itself.
 */
package com.beltario.farmerselect.activity.user.helpfarmers;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.user.helpfarmers.fragment.MyBusinessDataFragment;
import com.beltario.farmerselect.activity.user.helpfarmers.fragment.MyBusinessInventoryFragment;
import com.beltario.farmerselect.adapter.TabViewPagerAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.valravex.library.tablayout.SegmentTabLayout;
import com.valravex.library.tablayout.listener.OnTabSelectListener;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;

public class MyBusinessActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    SegmentTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Titles must stay in the same order as mFragments so each tab opens its own page.
     */
    private String[] mTitles = {"数据状况", "助农卡清单"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusTrans(this);
        setContentView(R.layout.activity_my_business);
        ButterKnife.bind(this);
        backActivity();
        mFragments.add(new MyBusinessDataFragment());
        mFragments.add(new MyBusinessInventoryFragment());
        // No start index is set, so the pager opens on the first page.
        viewPager.setAdapter(new TabViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        tabLayout.setTabData(mTitles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
