/*
 * Shows the available points and the points-to-value proportion above a tab pager of points-detail
 * fragments, with a link to IntegralRuleActivity. onCreate starts two separate requests.
 * getTabData posts a record query only to read IsSystemGive, then initView builds a pager of one
 * or two pages from that flag. getIntegralData fetches the balance and proportion for the two text
 * views. The requests update different views, so they can finish in either order. If the record
 * request fails, initView never runs and the pager gets no adapter.
 */
package com.beltario.farmerselect.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.TabViewPagerAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.IntegralDetailInfoBean;
import com.beltario.farmerselect.bean.IntegralRecordBean;
import com.beltario.farmerselect.fragment.IntegralDetailFragment;
import com.beltario.farmerselect.fragment.IntegralDetailTwoFragment;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.tablayout.SlidingTabLayout;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class IntegralDetailActivity extends BaseActivity {

    @BindView(R.id.tv_integral)
    TextView mIntegralTv;
    @BindView(R.id.integral_tab)
    SlidingTabLayout mIntegralTab;
    @BindView(R.id.integral_viewpager)
    ViewPager mIntegralViewPage;
    @BindView(R.id.tv_proportion)
    TextView mProportionTv;

    /**
     * Built in initView. Its size sets the offscreen page limit, and it must match the number of
     * tab titles.
     */
    private List<Fragment> mFragments;

    /**
     * Only the rule label is wired to this handler.
     */
    @OnClick({R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rule:
                JumpActivity(IntegralRuleActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.transparent));
        setContentView(R.layout.activity_integral_detail);
        ButterKnife.bind(this);
        setTitleName(R.string.title_integral_detail);
        backActivity();
        getTabData();
        getIntegralData();
    }

    /**
     * 获取积分比例和积分
     */
    private void getIntegralData() {
        // When offline it only shows a toast. No loading dialog appears, and the text views keep
        // their layout text.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();
        String url = "https://api.shop.example/" + HttpHelper.INTEGRAL_DETAIL;
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // If the activity has closed before the response arrives, the view updates are
                // skipped.
                if (isDestroyed()) return;
                dismissLoadingDialog();
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                // A success flag with empty Data counts as a failure and goes to the message
                // branch.
                if (fqxdResponse.isSuccess() && !TextUtils.isEmpty(fqxdResponse.Data)) {
                    IntegralDetailInfoBean bean = JSON.parseObject(fqxdResponse.Data, IntegralDetailInfoBean.class);
                    if (bean != null) {
                        mIntegralTv.setText(String.valueOf(bean.AvailableScore));
                        // PermissionValue is formatted into the proportion string resource.
                        mProportionTv.setText(getString(R.string.integral_rule_proportion, bean.PermissionValue));
                    }
                } else {
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {//后台提示
                        showToast(fqxdResponse.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                e.printStackTrace();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * 获取上部是否有(系统给您送的积分)
     */
    private void getTabData() {
        // Only the IsSystemGive flag of this result is read; no records from it are shown here.
        String content = HttpHelper.getInstance().integralDetailRecord(0, 0, 0, 1, 1, 1);
        HttpUtils.doPost(this, HttpHelper.INTEGRAL_DETAIL_RECORD, content, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess() && !TextUtils.isEmpty(fqxdResponse.Data)) {
                    IntegralRecordBean bean = JSON.parseObject(fqxdResponse.Data, IntegralRecordBean.class);
                    if (bean != null) {
                        initView(bean.IsSystemGive);
                    }
                } else {
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {//后台提示
                        showToast(fqxdResponse.Message);
                    } else {
                        // This request falls back to the busy hint, unlike the generic failure
                        // hint used in getIntegralData.
                        showToast(R.string.request_hint_busy);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * Example: isGive false gives one fragment, the one-tab title array and a hidden tab strip.
     * isGive true gives two fragments, the two-tab title array and a visible strip. Each title
     * array must hold as many entries as the pages it labels.
     */
    private void initView(boolean isGive) {
        mFragments = new ArrayList<>();
        mFragments.add(new IntegralDetailFragment());
        String[] titles = getResources().getStringArray(R.array.integral_detail_one_tab);
        if (isGive) {
            mIntegralTab.setVisibility(View.VISIBLE);
            titles = getResources().getStringArray(R.array.integral_detail_tab);
            mFragments.add(new IntegralDetailTwoFragment());
        } else {
            mIntegralTab.setVisibility(View.GONE);
        }
        // 使用viewpager适配器
        TabViewPagerAdapter tabViewPagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager(), mFragments, titles, false);
        mIntegralViewPage.setAdapter(tabViewPagerAdapter);

        // 将ViewPager关联到SlidingTabLayout上
        mIntegralTab.setViewPager(mIntegralViewPage);
        // The limit equals the page count (1 or 2), so every page stays alive when the user swipes
        // between them.
        mIntegralViewPage.setOffscreenPageLimit(mFragments.size());
    }
}
