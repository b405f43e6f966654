/*
 * Shows a paged, sortable list of sales orders fetched from the server for a date range and shop,
 * along with an order count and an amount total. Host code supplies the range with setFirstTime,
 * which only stores it, or with setTime and setShopID, which store and reload at once. The sort
 * headers change the sort clause and reload. getDataList is the single fetch path: a refresh
 * resets the page and list, a load-more appends the next page, and the response callback updates
 * the totals, the empty view and whether load-more stays enabled.
 */
package com.beltario.farmerselect.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.order.ShopQuickSellDataActivity;
import com.beltario.farmerselect.adapter.HouseItemadapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.HouseDataBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.DateUtil;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.Network;

import okhttp3.Call;

public class HouseSalesFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.amount_tv)
    TextView amountTv;
    @BindView(R.id.time_sort_tv)
    TextView timeSortTv;
    @BindView(R.id.amount_sort_tv)
    TextView amountSortTv;
    /**
     * One-based index of the page to request next; reset to 1 on every refresh and advanced only
     * after a full page arrives.
     */
    private int mPageIndex = 1;
    /**
     * Also serves as the end-of-data test: a page with fewer than 10 rows turns load-more off.
     */
    private int mPageSize = 10;
    /**
     * Sort clause passed unchanged into the request; it starts as newest first.
     */
    private String mSort = "CreateTime desc";
    /**
     * Direction toggles, one per header; false means the next click on that header sorts
     * ascending, then the toggle flips so the following click sorts descending.
     */
    private boolean mSalesSort = false;
    private boolean mTimeSort = false;
    private HouseItemadapter mAdapter;
    private String mStartTime;
    private String mEndTime;
    /**
     * When true, each request overwrites mEndTime with the current datetime, so the range always
     * ends at the moment of the request.
     */
    private boolean isUpdate;
    /**
     * Stays -1 until setShopID is called and is sent in the request as it is.
     */
    private int mShopID = -1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_housekeeper_sales, container, false);
        // Must run before initView, which reads the bound refresh layout and list.
        ButterKnife.bind(this ,view);
        initView();
        return view;
    }

    private void initView() {
        // Load-more stays off until a refresh has run; getDataList(true) turns it back on.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getDataList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDataList(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new HouseItemadapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows with no OrderDetailID are ignored, since the detail screen is opened with
                // that id.
                HouseDataBean.HouseListBean data = mAdapter.getItem(position);
                if (data == null) {
                    return;
                }
                if (TextUtils.isEmpty(data.OrderDetailID)) {
                    return;
                }
                Intent intent = new Intent(mContext, ShopQuickSellDataActivity.class);
                intent.putExtra("type", data.OrderType);
                intent.putExtra("orderId", data.OrderDetailID);
                intent.putExtra("WriteOffNo", data.WriteOffNo);
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The first load uses whatever range and shop were stored before the view was created, for
        // example through setFirstTime.
        getDataList(true);
    }

    /**
     * Stores the range without fetching, so the initial load in initView picks it up.
     */
    public void setFirstTime(String startTime, String endTime, boolean isUpdate){
        mStartTime = startTime;
        mEndTime = endTime;
        this.isUpdate = isUpdate;
    }

    /**
     * Same as setFirstTime, but reloads from page 1 right away.
     */
    public void setTime(String startTime, String endTime, boolean isUpdate){
        mStartTime = startTime;
        mEndTime = endTime;
        this.isUpdate = isUpdate;
        getDataList(true);
    }

    public void setShopID(int shopID){
        mShopID = shopID;
        getDataList(true);
    }

    /**
     * Null check lets the host call this whether or not the view is currently bound.
     */
    public void setEnableRefresh(boolean isEnable) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(isEnable);
        }
    }

    public void setEnableScroll(boolean isEnable) {
        if (mRecyclerView != null) {
            mRecyclerView.setNestedScrollingEnabled(isEnable);
        }
    }

    @OnClick({R.id.amount_sort_tv, R.id.time_sort_tv})
    public void onViewClicked(View view) {
        // Each header picks its direction from its own toggle, resets the other header's icon to
        // the default, flips its own toggle and reloads from page 1. Example: mTimeSort is false,
        // so the clause becomes "CreateTime" with an up arrow and mTimeSort turns true; the next
        // click gives "CreateTime desc". The two toggles are separate, so switching headers keeps
        // each one's last state.
        switch (view.getId()) {
            case R.id.time_sort_tv:
                if (mTimeSort) {
                    mSort = "CreateTime desc";
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_down_sort);
                    // setCompoundDrawables draws with the bounds already set on the drawable, so
                    // they are set to its minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    timeSortTv.setCompoundDrawables(null, null, drawable,null);
                } else {
                    mSort = "CreateTime";
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_up_sort);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    timeSortTv.setCompoundDrawables(null, null, drawable,null);
                }
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_def_sort);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                amountSortTv.setCompoundDrawables(null, null, drawable,null);
                mTimeSort = !mTimeSort;
                getDataList(true);
                break;
            case R.id.amount_sort_tv:
                if (mSalesSort) {
                    mSort = "SalePrice desc";
                    Drawable drawable1 = getResources().getDrawable(R.mipmap.ic_down_sort);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    amountSortTv.setCompoundDrawables(null, null, drawable1,null);
                } else {
                    mSort = "SalePrice";
                    Drawable drawable1 = getResources().getDrawable(R.mipmap.ic_up_sort);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    amountSortTv.setCompoundDrawables(null, null, drawable1,null);
                }
                Drawable drawable1 = getResources().getDrawable(R.mipmap.ic_def_sort);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                timeSortTv.setCompoundDrawables(null, null, drawable1,null);
                mSalesSort = !mSalesSort;
                getDataList(true);
                break;
        }
    }

    /**
     * isClear true restarts from page 1 and replaces the list; false appends the page at
     * mPageIndex.
     */
    public void getDataList(final boolean isClear) {
        // When offline, only the refresh and load-more spinners are stopped; the list and paging
        // state are left unchanged.
        if (!Network.isConnected(mContext)) {
            Toast.makeText(mContext, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            return;
        }

        showLoadingDialog();
        // Clearing happens before the request is sent, so the rows vanish while the first page
        // loads.
        if (isClear) {
            mPageIndex = 1;
            mAdapter.clear();
            mAdapter.removeAllFooterView();
            mAdapter.removeAllHeaderView();
            mRefreshLayout.setEnableLoadMore(true);
        }
        if (isUpdate) {
            mEndTime = DateUtil.currentDatetime();
        }
        // The request reads the current shop, range, sort, page and page size, so any setter
        // called before this line affects it.
        String json = HttpHelper.getInstance()
                .getManageList(mShopID, mStartTime, mEndTime , mSort, mPageIndex, mPageSize);
        JLog.json(json);
        HttpUtils.doPost(this, "ManagerData/AreaDataOrderList", json,
                new HttpUtils.IStringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Results that arrive after the fragment is detached are dropped, so the
                        // views are not touched.
                        if (!isAdded()) {
                            return;
                        }
                        dismissLoadingDialog();
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        // The empty view is shown only for a failed refresh; a failed load-more
                        // keeps the rows already shown.
                        if (isClear) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        showToast(R.string.interface_failure_hint);
                    }

                    @Override
                    public void onResponse(String responseBody, int id) {
                        if (!isAdded()) {
                            return;
                        }
                        // Hidden first and shown again below if the adapter ends up empty.
                        emptyView.setVisibility(View.GONE);
                        dismissLoadingDialog();
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }

                        JLog.json(responseBody);
                        FqxdResponse response;
                        response = JSON.parseObject(responseBody, FqxdResponse.class);
                        if (response.isSuccess()) {
                            HouseDataBean bean = JSON.parseObject(response.Data, HouseDataBean.class);
                            if (bean == null) {
                                return;
                            }

                            // Totals come from each response and overwrite the previous values,
                            // including on load-more.
                            numTv.setText(String.valueOf(bean.TotalCount));
                            amountTv.setText(mContext.getString(R.string.price, bean.TotalBuyPrice));

                            if (bean.OrderList != null && bean.OrderList.size() > 0) {
                                emptyView.setVisibility(View.GONE);
                                mAdapter.addData(bean.OrderList);
                            }

                            // End-of-data decision with mPageSize 10: if the adapter holds
                            // nothing, the empty view is shown and load-more turned off; if a page
                            // brings 10 rows, mPageIndex goes from 1 to 2 and load-more stays on;
                            // if it brings 7 rows, load-more is turned off and the index is not
                            // advanced.
                            if (mAdapter.getPureItemCount() <= 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                mRefreshLayout.setEnableLoadMore(false);
                            } else {
                                if (bean.OrderList == null || bean.OrderList.size() < mPageSize) {
                                    mRefreshLayout.setEnableLoadMore(false);
                                } else {
                                    mPageIndex++;
                                }
                            }
                        } else {
                            // A server-supplied message is preferred over the generic failure
                            // hint; either way the empty view appears only on a refresh.
                            if (!TextUtils.isEmpty(response.Message)) {
                                if (isClear) {
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                                showToast(response.Message);
                            } else {
                                if (isClear) {
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                                showToast(R.string.interface_failure_hint);
                            }
                        }
                    }
                });
    }

}
