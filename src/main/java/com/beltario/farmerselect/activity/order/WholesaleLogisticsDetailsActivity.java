/*
 * Loads the logistics packages of one intent order and shows each package as a tab page. onCreate
 * wires an empty fragment list and title list into the pager adapter and tab strip, then calls
 * getLogisticsDetail with the intentOrderID extra. The request callback fills those same two
 * lists, one WholesaleLogisticsFragment and one numbered title per package, and then notifies the
 * adapter and tab strip. The lists must therefore stay the instances that were handed to the
 * adapter.
 */
package com.beltario.farmerselect.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.TabViewPagerAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.PurchaseLogisticsBean;
import com.beltario.farmerselect.fragment.WholesaleLogisticsFragment;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.tablayout.SlidingTabLayout;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 批发物流详情
 */
public class WholesaleLogisticsDetailsActivity extends BaseActivity {


    @BindView(R.id.order_tab)
    SlidingTabLayout mOrderTab;
    @BindView(R.id.order_viewpager)
    ViewPager mOrderViewPage;
    private List<String> mTitles;
    private ArrayList<Fragment> mFragments;
    private TabViewPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_wholesale_logistics_detail_layout);
        ButterKnife.bind(this);
        setTitleName(R.string.title_logistics_details);//物流详情
        backActivity();

        // Both lists start empty, so the pager shows nothing until the response adds pages.
        mFragments = new ArrayList<Fragment>();
        mTitles = new ArrayList<String>();
        mAdapter = new TabViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles, false);
        mOrderViewPage.setAdapter(mAdapter);
        mOrderTab.setViewPager(mOrderViewPage);

        String intentOrderId = getIntent().getStringExtra("intentOrderID");
        // A missing or empty order id closes the screen before any request is made.
        if (TextUtils.isEmpty(intentOrderId)) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }
        getLogisticsDetail(intentOrderId);
    }

    private void getLogisticsDetail(String intentOrderId) {
        // With no network an empty view with the netless image is shown and no request is made.
        if (!NetworkUtil.isConnected(mContext)) {
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            showToast(R.string.no_network_connection);
            return;
        }

        // The loading dialog is shown only when the window has focus, yet both callbacks dismiss
        // it.
        if (hasWindowFocus()) showLoadingDialog();
        String url = "https://appapi.example/" + HttpHelper.ORDER_LOGISTICS_PURCHASE + "?intentOrderID=" + intentOrderId;
        // Cleared before each request so a reload doesn't append a second copy of the tabs.
        mFragments.clear();
        mTitles.clear();
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                JLog.json(response);
                FqxdResponse responseInfo = JSON.parseObject(response, FqxdResponse.class);
                if (responseInfo.isSuccess() && !TextUtils.isEmpty(responseInfo.Data)) {
                    PurchaseLogisticsBean bean = JSON.parseObject(responseInfo.Data, PurchaseLogisticsBean.class);
                    // Titles are numbered from 1 in list order, so three packages give titles
                    // formatted with 1, 2 and 3.
                    int i = 1;
                    for (PurchaseLogisticsBean.PurchaseLogisticsInfoBean item : bean.TabList) {
                        mTitles.add(getString(R.string.logistics_title_format, i));
                        mFragments.add(WholesaleLogisticsFragment.getInstance(item));
                        i++;
                    }

                    // Both the pager adapter and the tab strip are notified so that pages and tabs
                    // stay in step.
                    mAdapter.notifyDataSetChanged();
                    mOrderTab.notifyDataSetChanged();
                    // With a single package the tab strip is hidden and only its page shows.
                    mOrderTab.setVisibility(mTitles.size() > 1 ? View.VISIBLE : View.GONE);
                } else if (!TextUtils.isEmpty(responseInfo.Message)) {
                    showToast(responseInfo.Message);
                    // Only a failure that carries a message shows the no-logistics empty view; a
                    // failure without a message just shows a toast.
                    setEmptyViewStatus(R.mipmap.pic_no_logistics, R.string.logistics_details_no);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                JLog.e(TAG, "------" + e.toString());

                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });
    }
}
