/*
 * Shows the user's points total in a list header and a paged list of points records below it,
 * loaded from the server. Pull-to-refresh calls requestData(true), which clears the list and
 * restarts at page 1. Load-more calls requestData(false), which fetches the page held in
 * mPageIndex. mPageIndex moves forward only after a full page arrives, and load-more is switched
 * off once a short or empty page comes back. The total text view sits in a header view that is
 * inflated in code and added to the adapter, not in the activity layout.
 */
package com.beltario.farmerselect.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.IntegralAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.IntegralBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.tkrefreshlayout.Footer.LoadingView;
import com.valravex.library.tkrefreshlayout.RefreshListenerAdapter;
import com.valravex.library.tkrefreshlayout.TwinklingRefreshLayout;
import com.valravex.library.tkrefreshlayout.header.SinaRefreshView;
import com.valravex.library.util.Network;
import com.valravex.library.util.StatusBarUtil;

import okhttp3.Call;

/**
 * 积分入口
 */
public class IntegralActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.twinkling_refresh)
    TwinklingRefreshLayout mRefreshLayout;

    private IntegralAdapter mAdapter;
    /**
     * One-based page number sent as PageIndex. It is reset to 1 on refresh and raised only after a
     * page holding exactly mPageSize items arrives.
     */
    private int mPageIndex = 1;

    /**
     * Sent as PageSize, and also used as the last-page test: a page with fewer items than this
     * ends paging.
     */
    private int mPageSize = 10;

    /**
     * This view lives in the inflated header layout, not the activity layout, so it is looked up
     * with findViewById and not bound by ButterKnife.
     */
    private TextView tvTotalIntegral;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_integral);
        ButterKnife.bind(this);
        setTitleName(getString(R.string.title_integral));
        backActivity();

        // The view is inflated with no parent because it is attached to the adapter as a header
        // further down, not to the activity layout.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.header_integral_layout, null);
        tvTotalIntegral = contentView.findViewById(R.id.tv_total_integral);

        mRefreshLayout.setHeaderView(new SinaRefreshView(this));
        mRefreshLayout.setBottomView(new LoadingView(this));
        mRefreshLayout.setAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                requestData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                requestData(false);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new IntegralAdapter(R.layout.item_integral_into);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);

        //添加了Header和EmptyView后，必须调用
        mAdapter.setHeaderAndEmpty(true);

        //隐藏默认footer
        mRefreshLayout.setEnableLoadmore(false);
        mAdapter.addHeaderView(contentView);

        setEmptyView(mAdapter,114);
        // No direct requestData call is made here; the first page loads through the refresh
        // listener set above, with isClean true.
        mRefreshLayout.startRefresh();
    }

    /**
     * isClean is true for refresh and false for load-more. When offline, both indicators stop and
     * the offline empty state is shown, with mPageIndex left unchanged.
     */
    private void requestData(final boolean isClean) {
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }
        // A refresh empties the list and rewinds paging before the request is sent, so the old
        // records are gone while page 1 loads. It also turns load-more back on in case an earlier
        // last page had turned it off.
        if (isClean) {
            setEmptyVisibility(true);
            mRefreshLayout.setEnableLoadmore(true);
            mAdapter.clear();
            mPageIndex = 1;
        }

        // Builds the URL from the current mPageIndex, so a load-more call requests whatever page
        // the previous success left there.
        String url = "https://api.shop.example/" + HttpHelper.USER_INTEGRAL_LIST + "?PageIndex=" + mPageIndex + "&PageSize=" + mPageSize;
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Both indicators are stopped whichever one started the call, because the same
                // callback serves refresh and load-more.
                setEmptyVisibility(false);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                }
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    IntegralBean bean = JSON.parseObject(fqxdResponse.Data, IntegralBean.class);
                    if (bean != null) {
                        // The total is rewritten from every page's response, not only from page 1.
                        tvTotalIntegral.setText(bean.TotalScore);
                        if (bean.UserScoreList!=null ){
                            mAdapter.addData(bean.UserScoreList);
                            // The header counts as an adapter item, so it is subtracted. Zero or
                            // less means nothing has loaded at all, so the empty hint shows and
                            // paging stops.
                            if (mAdapter.getPureItemCount() - mAdapter.getHeaderLayoutCount() <= 0) {
                                setEmptyViewStatus(R.mipmap.pic_no_data, R.string.integral_empty_hint);
                                mRefreshLayout.setEnableLoadmore(false);
                            } else if (bean.UserScoreList.size() < mPageSize) {
                                //最后一页
                                mRefreshLayout.setEnableLoadmore(false);
                                // mFoot comes from the base activity. The end-of-list footer is
                                // added only when it exists.
                                if (mFoot != null) {
                                    setFooterValue(R.string.integral_footer_hint);
                                    try {
                                        mAdapter.addFooterView(mFoot);
                                    } catch (Exception e) {
                                    }
                                }
                            } else {
                                mRefreshLayout.setEnableLoadmore(true);
                                // Example: with mPageSize 10, a page of 10 items moves mPageIndex
                                // from 1 to 2 and keeps load-more on. A later page of 7 items is
                                // treated as the last page: load-more turns off and the footer is
                                // added.
                                mPageIndex++;
                            }
                        }else {
                            // A response with no UserScoreList gets the same empty hint as an
                            // empty list.
                            setEmptyViewStatus(R.mipmap.pic_no_data, R.string.integral_empty_hint);
                            mRefreshLayout.setEnableLoadmore(false);
                        }
                    }
                } else {
                    // The server's own message is shown when present; otherwise a generic failure
                    // hint is used.
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {//后台提示
                        setEmptyViewStatus(R.mipmap.pic_no_data, R.string.integral_empty_hint);
                        showToast(fqxdResponse.Message);
                    } else {
                        setEmptyViewStatus(R.mipmap.pic_no_data, R.string.integral_empty_hint);
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                setEmptyVisibility(false);
                if (mRefreshLayout != null) {
                    // Load-more is turned off on failure, so after a failed page only a
                    // pull-to-refresh starts loading again.
                    mRefreshLayout.setEnableLoadmore(false);
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                    setEmptyViewStatus(R.mipmap.pic_no_data, R.string.integral_empty_hint);
                }
                showToast(R.string.interface_failure_hint);
            }
        });
    }
}
