/*
 * Hosts two pages in a ViewPager driven by a two-segment tab bar: the enterprise list and the
 * performance page. It also offers an add-enterprise button. A "SaleDisabledFlag" extra of 1 hides
 * that button for good. When the flag is 0, the tab listener and the page listener keep each other
 * in step and show the button only on the first page. At start the activity also fetches a region
 * flag from a system config entry and stores it in regionFlag, which is passed along when adding
 * an enterprise.
 */
package com.beltario.farmerselect.activity.user.business;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.user.business.fragment.BusinessListOneFragment;
import com.beltario.farmerselect.activity.user.business.fragment.BusinessListTwoFragment;
import com.beltario.farmerselect.adapter.TabViewPagerAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.tablayout.SegmentTabLayout;
import com.valravex.library.tablayout.listener.OnTabSelectListener;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * TabLayout 切换 ViewPager
 * 功能：文字 + 文字
 */

public class BusinessListActivity extends BaseActivity {

    @BindView(R.id.default_title_back)
    ImageView defaultTitleBack;
    @BindView(R.id.tab_layout)
    SegmentTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.business_add_layout)
    LinearLayout businessAddLayout;

    /**
     * Fragment order must match mTitles: index 0 is "企业" (enterprise) and index 1 is "业绩"
     * (performance). Both listeners rely on these positions.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"企业", "业绩"};
    /**
     * Stays 0 until the config request succeeds. Tapping add before that passes 0.
     */
    private int regionFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark1(this, true);
        setContentView(R.layout.activity_business_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Only 1 hides the button at start, but the listeners toggle it only when the flag is
        // exactly 0. A value such as 2 therefore leaves the button visible on both pages.
        int saleDisabledFlag = getIntent().getIntExtra("SaleDisabledFlag", 0);
        if (saleDisabledFlag == 1) {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when pages change.
            businessAddLayout.setVisibility(View.INVISIBLE);
        }
        // The request is asynchronous, so the pages are set up without waiting for regionFlag.
        getSystemConfigNew();
        mFragments.add(BusinessListOneFragment.getInstance());
        mFragments.add(BusinessListTwoFragment.getInstance());
        TabViewPagerAdapter myPagerAdapter = new TabViewPagerAdapter(this.getSupportFragmentManager(), this.mFragments, this.mTitles);
        viewPager.setAdapter(myPagerAdapter);

        // Tab titles come from the same array as the pager adapter, so tab index and page index
        // always match.
        tabLayout.setTabData(mTitles);
        //TabLayout点击，
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Sets the button visibility, then moves the pager. When the page changes,
                // onPageSelected applies the same rule again, so both paths end in the same state.
                if (position == 0) {
                    if (saleDisabledFlag == 0) {
                        businessAddLayout.setVisibility(View.VISIBLE);
                    }
                } else if (position == 1) {
                    if (saleDisabledFlag == 0) {
                        businessAddLayout.setVisibility(View.INVISIBLE);
                    }
                }
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //ViewPage滑动切换TabLayout
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same visibility rule as the tab path, so a swipe and a tap leave the button
                // identical.
                if (saleDisabledFlag == 0) {
                    if (position == 0) {
                        businessAddLayout.setVisibility(View.VISIBLE);
                    } else {
                        businessAddLayout.setVisibility(View.INVISIBLE);
                    }
                }
                // Keeps the tab bar in step when the user swipes instead of tapping.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.default_title_back, R.id.business_add_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.default_title_back:
                finish();
                break;
            case R.id.business_add_layout:
                Intent intent = new Intent(mContext, BusinessAddNewActivity.class);
                // isUpdate false with no id opens the add screen for a new enterprise. The region
                // flag goes under "region".
                intent.putExtra("isUpdate", false);
                intent.putExtra("region", regionFlag);
                startActivity(intent);
                break;
        }
    }

    private void getSystemConfigNew() {
        // With no connection the request is skipped, so regionFlag stays 0.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        // The key query parameter selects which config entry the server returns.
        String url = "https://api.backend.example/" + "SysConfig/GetSysConfigByKey" + "?key=GetRegionsFlag";
        HttpUtils.doWXGetNew(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String result, int id) {
                FqxdResponse response;
                JLog.json(result);
                response = JSON.parseObject(result, FqxdResponse.class);
                if (response.isSuccess()) {
                    // Data is read as a decimal integer, e.g. "2" sets regionFlag to 2.
                    regionFlag = Integer.parseInt(response.Data);
                } else {
                    // Prefers the server's message. A null or blank message falls back to the
                    // generic failure hint.
                    if (!TextUtils.isEmpty(response.Message)) {
                        showToast(response.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request leaves regionFlag at its previous value.
                showToast(R.string.interface_failure_hint);
            }
        });
    }
}
