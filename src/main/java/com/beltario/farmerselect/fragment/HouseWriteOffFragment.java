/*
 * Shows a paged, sortable list of write-off orders for one shop and time range, with the total
 * count and amount above it. Callers set the shop and time window through setShopID, setFirstTime
 * or setTime. setTime and the sort headers reload from page one, while pull-to-refresh and
 * load-more call getDataList with clear true or false. getDataList posts the shop, times, sort
 * clause and page to the WriteOffOrderList endpoint and appends each returned page to the adapter,
 * advancing mPageIndex only when a full page arrives. Tapping a row opens
 * ShopQuickSellDataActivity for that order.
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

/**
 * 管理——已核销的数据列表界面
 */
public class HouseWriteOffFragment extends BaseFragment {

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

    private HouseItemadapter mAdapter;

    /**
     * Next page to request, starting at 1; a clearing load resets it to 1, and it advances only
     * after a full page arrives, so a short page ends paging.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;
    /**
     * Sort clause sent to the server; it starts as newest first by creation time, and the sort
     * headers switch it between ascending and descending time or sale price.
     */
    private String mSort = "CreateTime desc";
    /**
     * Per-header toggle: false means the next tap on that header sorts ascending, true means it
     * sorts descending.
     */
    private boolean mSalesSort = false;
    private boolean mTimeSort = false;
    private String mStartTime;
    private String mEndTime;
    /**
     * When true, each load replaces mEndTime with the current datetime, so the range always ends
     * at the moment of the request.
     */
    private boolean isUpdate;
    /**
     * Stays -1 until setShopID is called, and is sent as is in every request.
     */
    private int mShopID = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_housekeeper_write_off, container, false);
        // Views must be bound before initView, which uses them and starts the first load.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Load-more stays off until a clearing load turns it on, so paging cannot start before
        // page one has been requested.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getDataList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDataList(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new HouseItemadapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HouseDataBean.HouseListBean item = mAdapter.getItem(position);
                // Rows without an order detail id can't be opened; the tap is ignored.
                if (item == null || TextUtils.isEmpty(item.OrderDetailID)) {
                    return;
                }
                Intent intent = new Intent(mContext, ShopQuickSellDataActivity.class);
                // A row with no write-off number opens with type 4; any other row passes its own
                // OrderType.
                intent.putExtra("type", TextUtils.isEmpty(item.WriteOffNo) ? 4 : item.OrderType);
                intent.putExtra("write", true);
                intent.putExtra("orderId", item.OrderDetailID);
                intent.putExtra("WriteOffNo", item.WriteOffNo);
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // First load runs with whatever times and shop id were stored before the view was created.
        getDataList(true);
    }

    /**
     * Stores the range without loading, so values set before onCreateView are used by the first
     * load in initView; setTime stores the same values and reloads at once.
     */
    public void setFirstTime(String startTime, String endTime, boolean update) {
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        this.isUpdate = update;
    }

    public void setTime(String startTime, String endTime, boolean update) {
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        this.isUpdate = update;
        getDataList(true);
    }

    public void setShopID(int shopID) {
        this.mShopID = shopID;
    }

    public void setEnableRefresh(boolean isEnable) {
        // Without the null check this could not run before the view is bound; in that case the
        // setting is dropped, not kept for later.
        if (null != mRefreshLayout) {
            mRefreshLayout.setEnableRefresh(isEnable);
        }
    }

    public void setEnableScroll(boolean isEnable) {
        if (null != mRecyclerView) {
            mRecyclerView.setNestedScrollingEnabled(isEnable);
        }
    }

    /**
     * Each tap flips that header between ascending and descending, resets the other header's icon
     * to the neutral one, and reloads from page one. For example, the first tap on the time header
     * sends "CreateTime" with an up arrow, and the second sends "CreateTime desc" with a down
     * arrow. The other header's flag is left as it is, so going back to that header continues its
     * own alternation.
     */
    @OnClick({R.id.time_sort_tv, R.id.amount_sort_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_sort_tv:
                if (mTimeSort) {
                    mSort = "CreateTime desc";
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_down_sort);
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so they
                    // are set to its natural size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    timeSortTv.setCompoundDrawables(null, null, drawable, null);
                } else {
                    mSort = "CreateTime";
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_up_sort);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    timeSortTv.setCompoundDrawables(null, null, drawable, null);
                }
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_def_sort);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                amountSortTv.setCompoundDrawables(null, null, drawable, null);
                mTimeSort = !mTimeSort;
                getDataList(true);
                break;
            case R.id.amount_sort_tv:
                if (mSalesSort) {
                    mSort = "SalePrice desc";
                    Drawable drawable2 = getResources().getDrawable(R.mipmap.ic_down_sort);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    amountSortTv.setCompoundDrawables(null, null, drawable2, null);
                } else {
                    mSort = "SalePrice";
                    Drawable drawable3 = getResources().getDrawable(R.mipmap.ic_up_sort);
                    drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                    amountSortTv.setCompoundDrawables(null, null, drawable3, null);
                }
                Drawable drawable4 = getResources().getDrawable(R.mipmap.ic_def_sort);
                drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                timeSortTv.setCompoundDrawables(null, null, drawable4, null);
                mSalesSort = !mSalesSort;
                getDataList(true);
                break;
        }
    }

    /**
     * With clear true, this restarts at page one and empties the list, including header and footer
     * views; with false, it appends the next page.
     */
    public void getDataList(final boolean clear) {
        // When offline, no request is made, but the refresh and load-more spinners are finished so
        // the layout doesn't stay in a loading state.
        if (!Network.isConnected(mContext)) {
            Toast.makeText(mContext, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            return;
        }

        showLoadingDialog();
        if (clear) {
            mPageIndex = 1;
            mAdapter.clear();
            mAdapter.removeAllFooterView();
            mAdapter.removeAllHeaderView();
            mRefreshLayout.setEnableLoadMore(true);
        }
        if (isUpdate) {
            // Moves the end of the range to now on every load while isUpdate is set.
            mEndTime = DateUtil.currentDatetime();
        }

        String json = HttpHelper.getInstance().getManageList(mShopID, mStartTime, mEndTime, mSort, mPageIndex, mPageSize);
        HttpUtils.doPost(this, "ManagerData/WriteOffOrderList", json, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Ignores the response if the fragment is no longer attached, because its views
                // and resources may no longer be usable.
                if (!isAdded()) {
                    return;
                }
                emptyView.setVisibility(View.GONE);
                dismissLoadingDialog();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    HouseDataBean data = JSON.parseObject(fqxdResponse.Data, HouseDataBean.class);
                    if (data == null) {
                        return;
                    }

                    // 列表
                    numTv.setText(String.valueOf(data.TotalCount));
                    // Total amount is formatted through the price string resource, not shown as a
                    // raw number.
                    amountTv.setText(mContext.getString(R.string.price, data.TotalBuyPrice));
                    if (data.OrderList != null && data.OrderList.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        mAdapter.addData(data.OrderList);
                    }

                    // If the list is still empty after merging, the empty view is shown and paging
                    // stops. Otherwise a page shorter than mPageSize, say 7 of 10, marks the last
                    // page, and a full page of 10 advances mPageIndex, so the next load-more asks
                    // for the following page.
                    if (mAdapter.getPureItemCount() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        if (data.OrderList == null || data.OrderList.size() < mPageSize) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mPageIndex++;
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        // The empty view is shown on failure only for clearing loads, so pages
                        // already loaded stay visible when a load-more fails.
                        if (clear) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        // The server's own message is preferred, and the generic failure text is
                        // used only when that message is empty.
                        showToast(fqxdResponse.Message);
                    } else {
                        if (clear) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network errors follow the same rules as a failed response: spinners stop, the
                // empty view appears only for clearing loads, and a generic toast is shown.
                if (!isAdded()) {
                    return;
                }
                dismissLoadingDialog();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                if (clear) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                showToast(R.string.interface_failure_hint);
            }
        });
    }
}
