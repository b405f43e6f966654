/*
 * Shows a paged, sortable list of income records fetched from the server for the shop and time
 * range passed in the launching intent. onCreate reads the intent extras, then initView wires up
 * the pull-to-refresh layout, the adapter and item clicks, and starts an automatic refresh. Every
 * refresh or load-more goes through requestData, which posts the current sort key, page index and
 * page size. Tapping the sales or income header flips that column's direction, rewrites mSort and
 * reloads from page one. requestData and its callbacks share a request sequence counter, so
 * replies to superseded requests are ignored.
 */
package com.beltario.farmerselect.activity.user;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.IncomeListAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.IncomeListBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;

import java.util.List;

import okhttp3.Call;

/**
 * 类介绍：收入明细列表activity
 */
public class IncomeListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.sales_volume_ll)
    LinearLayout salesVolumeLl;
    @BindView(R.id.income_volume_ll)
    LinearLayout incomeVolumeLl;
    @BindView(R.id.sales_volume_tv)
    TextView salesVolumeTv;
    @BindView(R.id.income_volume_tv)
    TextView incomeVolumeTv;
    @BindView(R.id.sore_ll)
    LinearLayout soreLl;
    /**
     * Set to -1 when the launching intent lacks the extra; it is passed unchanged to each request
     * and to the detail screen.
     */
    private int mIdentityID;
    private int ShopID;
    private String startTime;
    private String endTime;
    /**
     * The 1-based page to request next: reset to 1 on refresh, and advanced only after a full page
     * arrives.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;
    /**
     * Sort expression sent with every request. It starts as income descending and is overwritten
     * by header taps.
     */
    private String mSort = "TotalFee DESC";
    private IncomeListAdapter mAdapter;
    /**
     * Direction toggles for the two headers: false means the next tap sorts ascending. Each header
     * keeps its own flag, so switching columns does not reset the other column's last state.
     */
    private boolean mSalesSort = false;
    private boolean mIncomeSort = false;
    /**
     * Incremented on every refresh. Callbacks compare their captured copy against this value and
     * drop replies that belong to an older refresh.
     */
    private int mRequestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_income_list);
        ButterKnife.bind(this);
        setTitleName(getString(R.string.shop_income));
        backActivity();
        if (getIntent() != null) {
            // If an extra is missing, the ids stay -1 and the times stay null, and these values
            // are still sent to the server.
            mIdentityID = getIntent().getIntExtra("IdentityID", -1);
            ShopID = getIntent().getIntExtra("ShopID", -1);
            startTime = getIntent().getStringExtra("StartTime");
            endTime = getIntent().getStringExtra("EndTime");
        }
        initView();
    }

    private void initView() {
        // Load-more fires automatically when the list is scrolled to its end, and it calls
        // requestData(false) with the current mPageIndex.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new IncomeListAdapter(R.layout.item_income_list);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);
        // autoRefresh ends up in onRefresh, so the first page is fetched through
        // requestData(true). It runs after mAdapter is assigned, because a refresh clears the
        // adapter.
        mRefreshLayout.autoRefresh();

        // Opens the detail screen with the tapped row's shopkeeper, plus this screen's shop,
        // identity and time range, so the detail covers the same period.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, IncomeShopDetailActivity.class);
                intent.putExtra("isShopAssistant", true);
                intent.putExtra("ShopkeeperName", mAdapter.getItem(position).ShopkeeperName);
                intent.putExtra("ShopkeeperID", mAdapter.getItem(position).ShopkeeperID);
                intent.putExtra("ShopID", ShopID);
                intent.putExtra("IdentityID", mIdentityID);
                intent.putExtra("StartTime", startTime);
                intent.putExtra("EndTime", endTime);
                startActivity(intent);
            }
        });

        setEmptyView(mAdapter, 160);
    }

    /**
     * Example: on the first tap on sales, mSalesSort is false, so mSort becomes TotalCount ASC
     * with the up arrow and the flag turns true; the next tap gives TotalCount DESC. The other
     * header is reset to the neutral arrow and dark text, and the tapped header gets the primary
     * color.
     */
    @OnClick({R.id.sales_volume_ll, R.id.income_volume_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sales_volume_ll://销量
                if (mSalesSort) {
                    mSort = "TotalCount DESC";
                    Drawable downSort = getResources().getDrawable(R.mipmap.ic_down_sort);
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so each
                    // icon is sized to its intrinsic minimum first.
                    downSort.setBounds(0, 0, downSort.getMinimumWidth(), downSort.getMinimumHeight());
                    salesVolumeTv.setCompoundDrawables(null, null, downSort, null);

                } else {
                    mSort = "TotalCount ASC";
                    Drawable upSort = getResources().getDrawable(R.mipmap.ic_up_sort);
                    upSort.setBounds(0, 0, upSort.getMinimumWidth(), upSort.getMinimumHeight());
                    salesVolumeTv.setCompoundDrawables(null, null, upSort, null);
                }

                Drawable salesSort = getResources().getDrawable(R.mipmap.ic_def_sort);
                salesSort.setBounds(0, 0, salesSort.getMinimumWidth(), salesSort.getMinimumHeight());
                incomeVolumeTv.setCompoundDrawables(null, null, salesSort, null);
                incomeVolumeTv.setTextColor(getResources().getColor(R.color.text_dark_color));
                salesVolumeTv.setTextColor(getResources().getColor(R.color.default_primary_color));
                mSalesSort = !mSalesSort;
                // Reloads from page one so the new order applies to the whole list, not just the
                // pages that follow.
                requestData(true);
                break;
            // This flag also starts false even though the initial sort is TotalFee DESC, so the
            // first tap on income switches to ascending.
            case R.id.income_volume_ll://收入
                if (mIncomeSort) {
                    mSort = "TotalFee DESC";
                    Drawable orderPriceDownSort = getResources().getDrawable(R.mipmap.ic_down_sort);
                    orderPriceDownSort.setBounds(0, 0, orderPriceDownSort.getMinimumWidth(), orderPriceDownSort.getMinimumHeight());
                    incomeVolumeTv.setCompoundDrawables(null, null, orderPriceDownSort, null);
                } else {
                    mSort = "TotalFee ASC";
                    Drawable orderPriceUpSort = getResources().getDrawable(R.mipmap.ic_up_sort);
                    orderPriceUpSort.setBounds(0, 0, orderPriceUpSort.getMinimumWidth(), orderPriceUpSort.getMinimumHeight());
                    incomeVolumeTv.setCompoundDrawables(null, null, orderPriceUpSort, null);
                }

                Drawable defSort = getResources().getDrawable(R.mipmap.ic_def_sort);
                defSort.setBounds(0, 0, defSort.getMinimumWidth(), defSort.getMinimumHeight());
                salesVolumeTv.setCompoundDrawables(null, null, defSort, null);
                salesVolumeTv.setTextColor(getResources().getColor(R.color.text_dark_color));
                incomeVolumeTv.setTextColor(getResources().getColor(R.color.default_primary_color));
                mIncomeSort = !mIncomeSort;
                requestData(true);
                break;
        }

    }

    /**
     * 获取列表数据
     */
    public void requestData(final boolean isRefresh) {
        // When offline, both spinners stop and the no-network empty state is shown without sending
        // anything. The page index and existing rows are left as they were.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }
        // A refresh invalidates outstanding replies, restarts at page 1, clears rows, headers and
        // footers, and re-enables load-more, which an earlier short page may have turned off.
        if (isRefresh) {
            mRequestSeq++;
            mPageIndex = 1;
            setEmptyVisibility(true);
            mAdapter.clear();
            mAdapter.removeAllFooterView();
            mAdapter.removeAllHeaderView();
            mRefreshLayout.setEnableLoadMore(true);
        }

        // Captured so the callback can tell whether a refresh happened after this request was
        // sent. A load-more still in flight when a refresh starts is then discarded.
        final int seq = mRequestSeq;
        HttpUtils.doPost(this, HttpHelper.GET_SHOPKEEPER_FEE_LIST, HttpHelper.getInstance().getMoreShopsIncomeList(mIdentityID,
                ShopID, mSort, startTime, endTime, mPageIndex, mPageSize), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (seq != mRequestSeq) {
                    return;
                }
                setEmptyVisibility(false);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(response);
                // The sort bar is shown on every accepted reply and hidden again only when the
                // whole list turns out to be empty.
                soreLl.setVisibility(View.VISIBLE);
                FqxdResponse res = JSON.parseObject(response, FqxdResponse.class);
                if (res.isSuccess()) {
                    List<IncomeListBean> list = JSON.parseArray(res.DataList, IncomeListBean.class);
                    mAdapter.addData(list);
                    // Checked after adding the page, so it tests the whole list. An empty later
                    // page therefore keeps the existing rows and only turns load-more off below.
                    if (mAdapter.getPureItemCount() <= 0) {
                        soreLl.setVisibility(View.GONE);
                        setEmptyViewStatus(R.mipmap.pic_no_order, R.string.no_income_hint);
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        // Example with page size 10 and 25 rows on the server: pages return 10, 10
                        // and 5 rows. The first two advance mPageIndex to 2 and then 3; the third
                        // is short and turns load-more off.
                        if (list.size() < mPageSize) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mPageIndex++;
                        }
                    }
                } else {
                    // A failed reply shows the server's message when one is present and a generic
                    // failure hint otherwise. The empty view shows the same failure state in both
                    // cases.
                    if (!TextUtils.isEmpty(res.Message)) {
                        setEmptyViewStatus(R.mipmap.pic_no_data, R.string.interface_failure_hint);
                        showToast(res.Message);
                    } else {
                        setEmptyViewStatus(R.mipmap.pic_no_data, R.string.interface_failure_hint);
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Stale errors are dropped just like stale responses. Otherwise the failure empty
                // state is shown and both spinners are stopped.
                if (seq != mRequestSeq) {
                    return;
                }
                setEmptyViewStatus(R.mipmap.pic_no_data, R.string.interface_failure_hint);
                setEmptyVisibility(false);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                showToast(R.string.interface_failure_hint);
            }
        });

    }
}
