/*
 * Hosts two fragment pages, exchange cards and exchange records, in a ViewPager under a segment
 * tab bar. A tab selection moves the pager and a page swipe moves the tab highlight, so both
 * always show the same position.
 */
package com.beltario.farmerselect.activity.user.exchangecard;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.user.exchangecard.fragment.ExchangeCardFragment;
import com.beltario.farmerselect.activity.user.exchangecard.fragment.ExchangeCardRecordFragment;
import com.beltario.farmerselect.adapter.TabViewPagerAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.valravex.library.tablayout.SegmentTabLayout;
import com.valravex.library.tablayout.listener.OnTabSelectListener;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;

/**
 * 我的兑换
 */
public class MyExchangeActivity extends BaseActivity {

    @BindView(R.id.default_title_back)
    ImageView defaultTitleBack;
    @BindView(R.id.tab_layout)
    SegmentTabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * The fragments' order must match mTitles, because the adapter and the tab bar both index by
     * position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    // 选项卡文字
    private String[] mTitles = new String[]{"我的兑换卡",
            "我的兑换记录"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.color_f5f5f7));
        setContentView(R.layout.activity_my_exchange);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mFragments.add(ExchangeCardFragment.getInstance());
        mFragments.add(ExchangeCardRecordFragment.getInstance());
        // The adapter receives both the fragments and the titles, so page 0 is the card list and
        // page 1 the record list.
        viewPager.setAdapter(new TabViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        tabLayout.setTabData(mTitles);
        // A tab tap moves the pager to the same index, and reselecting the current tab does
        // nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // A swipe or programmatic page change updates the highlighted tab, keeping the tab bar in
        // step with the pager.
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

    /**
     * The title back arrow just closes the screen.
     */
    @OnClick(R.id.default_title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.default_title_back://返回
                finish();
                break;
        }
    }
}
