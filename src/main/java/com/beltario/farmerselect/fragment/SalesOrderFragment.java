/*
 * Shows a paged, pull-to-refresh list of sales orders filtered by an order status, an optional
 * keyword and a time range, and lets the user sort it by submit time or by total amount. Every
 * fetch goes through requestData: a refresh restarts at page 1 and clears the adapter, while
 * load-more asks for the next page using the shared mPageIndex, mSort and filter fields. The
 * server reply fills the adapter and decides whether more pages may load, or swaps the list for an
 * empty or error view. initView must run after the views are bound, because it wires the callbacks
 * and starts the first refresh. Tapping a row opens one of two detail screens, chosen by the order
 * type.
 */
package com.beltario.farmerselect.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.order.QuickOrderDetailActivity;
import com.beltario.farmerselect.activity.order.SalesOrderDetailActivity;
import com.beltario.farmerselect.adapter.SalesOrderAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.SalesOrderListBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.NetworkUtil;

import java.util.List;

import okhttp3.Call;

public class SalesOrderFragment extends BaseFragment {
    @BindView(R.id.order_price_sort_tv)
    TextView orderPriceSortTv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.order_time_sort_tv)
    TextView orderTimeSortTv;
    /**
     * Set by ButterKnife.bind and released in onDestroyView; the four views below are looked up
     * with findViewById instead, so unbind does not clear them.
     */
    Unbinder unbinder;
    LinearLayout containerView;
    LinearLayout emptyView;
    ImageView emptyImage;
    TextView emptyHint;

    private SalesOrderAdapter mAdapter;
    /**
     * One-based page number sent with the next query; reset to 1 on refresh and advanced only
     * after a full page arrives.
     */
    private int mPageIndex = 1;
    /**
     * A reply shorter than this ends paging, for example 10 requested and 7 returned turns
     * load-more off.
     */
    private int mPageSize = 10;
    /**
     * Counts requests sent; only the reply to the latest one is applied.
     */
    private int mRequestSeq = 0;
    private int mOrderStatus;
    /**
     * Sort clause passed unchanged to the query; it starts as newest submit time first, and
     * onViewClicked replaces it with one of four values.
     */
    private String mSort = "SubmitTime DESC";
    /**
     * True means the amount sort now in use is ascending, so the next tap on that header switches
     * to descending.
     */
    private boolean mSalesSort = false;//销售金额当前是否为升序排列
    private boolean mTime = false;//时间当前是否为升序排列
    /**
     * Stays null until setData supplies a keyword.
     */
    private String searchKeyword = null;
    private String startTime;
    private String endTime;

    /**
     * Stores the status and the initial time range in fields and in the arguments, which onCreate
     * reads back; searchKeyword stays null until setData is called.
     */
    public static SalesOrderFragment getInstance(int orderStatus, String startTime, String endTime) {
        SalesOrderFragment fragment = new SalesOrderFragment();
        fragment.startTime = startTime;
        fragment.endTime = endTime;
        fragment.mOrderStatus = orderStatus;
        Bundle args = new Bundle();
        args.putInt("orderStatus", orderStatus);
        args.putString("startTime", startTime);
        args.putString("endTime", endTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mOrderStatus = getArguments().getInt("orderStatus", mOrderStatus);
            startTime = getArguments().getString("startTime");
            endTime = getArguments().getString("endTime");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sales_order, container, false);
        // Binding must come before initView, which uses mRefreshLayout and mRecyclerView.
        unbinder = ButterKnife.bind(this, rootView);
        containerView = rootView.findViewById(R.id.container_view);
        emptyView = rootView.findViewById(R.id.empty_view);
        emptyImage = rootView.findViewById(R.id.empty_image);
        emptyHint = rootView.findViewById(R.id.empty_hint);
        // initView ends with autoRefresh, so the first page load starts here.
        initView();
        return rootView;
    }

    private void initView() {
        mRefreshLayout.setEnableAutoLoadMore(true);
        // Both gestures end up in requestData: refresh restarts at page 1, load-more appends the
        // next page.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SalesOrderAdapter(R.layout.item_sales_order_list);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);
        // Passes the row's order ID as the "orderId" extra; a row with no item or an empty ID only
        // shows a parameter-error toast.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SalesOrderListBean orderListBean = mAdapter.getItem(position);
            if (orderListBean == null || TextUtils.isEmpty(orderListBean.OrderID)) {
                showToast(R.string.hint_parameter_error);
                return;
            }
            // Orders of type 4 open the quick order detail screen; every other type opens the
            // sales order detail screen.
            if (orderListBean.OrderType == 4) {
                Intent intent = new Intent(mContext, QuickOrderDetailActivity.class);
                intent.putExtra("orderId", orderListBean.OrderID);
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, SalesOrderDetailActivity.class);
                intent.putExtra("orderId", orderListBean.OrderID);
                startActivity(intent);
            }
        });
        // Paging through the refresh layout is turned off, so further pages are fetched by the
        // adapter's own load-more listener on the next line.
        mRefreshLayout.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(() -> requestData(false), mRecyclerView);
        // Fires onRefresh, which calls requestData(true).
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void setData(String searchKeyword, String startTime, String endTime) {
        this.searchKeyword = searchKeyword;
        this.startTime = startTime;
        this.endTime = endTime;
        mRefreshLayout.autoRefresh();
    }

    @OnClick({R.id.order_price_sort_tv, R.id.order_time_sort_tv})
    public void onViewClicked(View view) {
        Drawable rightDrawable;
        switch (view.getId()) {
            case R.id.order_time_sort_tv:
                if (mTime) {
                    //时间降序
                    mSort = "SubmitTime DESC";
                    rightDrawable = getResources().getDrawable(R.mipmap.ic_down_sort);
                    // setCompoundDrawables draws a drawable at its own bounds, so the bounds are
                    // set to its intrinsic minimum size first; otherwise the icon would have no
                    // size.
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    orderTimeSortTv.setCompoundDrawables(null, null, rightDrawable, null);
                } else {
                    //时间升序
                    mSort = "SubmitTime ASC";
                    rightDrawable = getResources().getDrawable(R.mipmap.ic_up_sort);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    orderTimeSortTv.setCompoundDrawables(null, null, rightDrawable, null);
                }
                //重置销售金额排序图标
                rightDrawable = getResources().getDrawable(R.mipmap.ic_def_sort);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                orderPriceSortTv.setCompoundDrawables(null, null, rightDrawable, null);
                orderPriceSortTv.setTextColor(getResources().getColor(R.color.text_dark_color));
                orderTimeSortTv.setTextColor(getResources().getColor(R.color.default_primary_color));
                // Flipped after the clause is chosen, so the flag records the direction now in
                // use.
                mTime = !mTime;
                // A new sort order must start again from page 1, so this is a refresh rather than
                // a load-more.
                requestData(true);
                break;
            case R.id.order_price_sort_tv:
                if (mSalesSort) {
                    //销售金额降序
                    mSort = "TotalAmount DESC";
                    rightDrawable = getResources().getDrawable(R.mipmap.ic_down_sort);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    orderPriceSortTv.setCompoundDrawables(null, null, rightDrawable, null);
                } else {
                    //销售金额升序
                    mSort = "TotalAmount ASC";
                    rightDrawable = getResources().getDrawable(R.mipmap.ic_up_sort);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    orderPriceSortTv.setCompoundDrawables(null, null, rightDrawable, null);
                }
                //重置时间排序图标
                rightDrawable = getResources().getDrawable(R.mipmap.ic_def_sort);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                orderTimeSortTv.setCompoundDrawables(null, null, rightDrawable, null);
                orderTimeSortTv.setTextColor(getResources().getColor(R.color.text_dark_color));
                orderPriceSortTv.setTextColor(getResources().getColor(R.color.default_primary_color));
                mSalesSort = !mSalesSort;
                requestData(true);
                break;
        }
    }

    public void requestData(boolean isRefresh) {
        // When offline, any running refresh or load-more spinner is stopped, the list is hidden
        // and the network-unavailable empty view is shown; nothing is fetched and mPageIndex stays
        // as it was.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAdapter.loadMoreComplete();
            }
            containerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.mipmap.home_pic_netless);
            emptyHint.setText(getString(R.string.network_unavailable));
            return;
        }
        //是否刷新
        if (isRefresh) {
            // A refresh restarts at page 1 on an empty adapter and re-enables load-more, which an
            // earlier short page may have turned off.
            mPageIndex = 1;
            mAdapter.clear();
            mAdapter.removeAllFooterView();
            mAdapter.removeAllHeaderView();
            mAdapter.setEnableLoadMore(true);
        }
        final int seq = ++mRequestSeq;
        // The query reads the keyword, status, sort, time range and page fields at call time, so
        // changes made before this call take effect.
        HttpUtils.doPost(this, HttpHelper.QUERY_SALES_ORDERS,
                HttpHelper.getInstance().onQueryOrders(searchKeyword, mOrderStatus, mSort, startTime, endTime, mPageIndex, mPageSize), new HttpUtils.IStringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply can arrive after the fragment is detached, when getString and
                        // resource lookups would fail, so it is dropped; a reply to a superseded
                        // request is dropped too.
                        if (!isAdded() || seq != mRequestSeq)
                            return;
                        if (emptyView != null)
                            emptyView.setVisibility(View.GONE);
                        // Spinners are stopped whatever the outcome, so the list is not left in a
                        // loading state.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                            mAdapter.loadMoreComplete();
                        }
                        JLog.json(response);
                        FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                        if (fqxdResponse.isSuccess()) {
                            // DataList is parsed as an array of SalesOrderListBean and appended
                            // after any earlier pages.
                            List<SalesOrderListBean> list = JSON.parseArray(fqxdResponse.DataList, SalesOrderListBean.class);
                            mAdapter.addData(list);
                            // No items even after appending means the first page was empty: the
                            // no-order view is shown and paging stops.
                            if(mAdapter.getPureItemCount() <= 0){
                                if (isAdded()) {
                                    containerView.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                    emptyImage.setImageResource(R.mipmap.pic_no_order);
                                    emptyHint.setText(getString(R.string.commission_empty_hint));
                                }
                                mAdapter.setEnableLoadMore(false);
                            } else {
                                // A short page is the last one; only a full page moves mPageIndex
                                // on. Example: page 1 returns 10 rows and the index becomes 2;
                                // page 2 returns 4 rows and paging stops.
                                if (list == null || list.size() < mPageSize) {
                                    mAdapter.setEnableLoadMore(false);
                                } else {
                                    mPageIndex++;
                                }
                            }
                            // Shows the list again if an earlier empty or error state had hidden
                            // it.
                            if(mAdapter.getItemCount() != 0)
                                containerView.setVisibility(View.VISIBLE);
                        } else {
                            // On a server-reported failure the list is hidden and the server's
                            // message is shown when present, otherwise a generic failure hint.
                            if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                                containerView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                                showToast(fqxdResponse.Message);
                            } else {
                                containerView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                                showToast(R.string.interface_failure_hint);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!isAdded() || seq != mRequestSeq)
                            return;
                        // The empty view is shown without changing its image or hint, so it keeps
                        // whatever an earlier state put there.
                        containerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                            mAdapter.loadMoreComplete();
                        }
                        showToast(R.string.interface_failure_hint);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the four bound fields and the two click listeners; the views found by
        // findViewById stay referenced.
        unbinder.unbind();
    }
}
