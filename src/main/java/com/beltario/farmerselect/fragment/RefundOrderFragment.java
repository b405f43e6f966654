/*
 * Shows a paged list of refund orders with pull-to-refresh and load-more. getInstance stores the
 * start and end dates in the arguments, and onCreate reads them back. onCreateView finds the
 * views, and initView wires the refresh listener, the adapter and an item click that opens
 * SalesOrderDetailActivity; it then starts a refresh that calls requestData(true). setData
 * replaces the keyword and date filter and refreshes. requestData posts the filter with the page
 * index and size; its callback appends the parsed orders and either moves to the next page or
 * turns off load-more.
 */
package com.beltario.farmerselect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.order.SalesOrderDetailActivity;
import com.beltario.farmerselect.adapter.RefundAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.RefundOrderList;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 *退货单列表
 */
public class RefundOrderFragment extends BaseFragment {
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    private RefundAdapter mAdapter;
    /**
     * The next page to request, starting at 1. It is reset to 1 on each refresh and is raised only
     * after a full page comes back.
     */
    private int mPageIndex = 1;
    /**
     * Also marks the last page: a response with fewer than 10 rows turns off load-more.
     */
    private int mPageSize = 10;
    /**
     * Stays null until setData supplies a keyword.
     */
    private String searchKeyword = null;
    private String startTime;
    private String endTime;

    public static RefundOrderFragment getInstance(String startTime,String endTime) {
        RefundOrderFragment fragment = new RefundOrderFragment();
        Bundle args = new Bundle();
        args.putString("startTime", startTime);
        args.putString("endTime", endTime);
        fragment.setArguments(args);
        // The dates are set directly too, so they are there even before onCreate; onCreate then
        // reads them again from the arguments, which the system keeps when it recreates the
        // fragment.
        fragment.startTime = startTime;
        fragment.endTime = endTime;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are null when the fragment was built without getInstance; in that case the
        // date fields keep whatever they held.
        if (getArguments() != null) {
            startTime = getArguments().getString("startTime");
            endTime = getArguments().getString("endTime");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmen_refund_order, container, false);
        mRefreshLayout=view.findViewById(R.id.refreshLayout);
        mRecyclerView=view.findViewById(R.id.recyclerView);
        initView();
        return view;
    }

    private void initView() {
        // Makes the layout call onLoadMore, and so requestData(false), when the list is scrolled
        // to its end.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new RefundAdapter(R.layout.item_refund_order_list);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, SalesOrderDetailActivity.class);
                // Sends the clicked order's OrderRefundID along with an IsRefund flag set to true.
                intent.putExtra("RefundOrderId", mAdapter.getItem(position).OrderRefundID);
                intent.putExtra("IsRefund",true);
                startActivity(intent);
            }
        });
        // Starts a refresh, which calls onRefresh above and so loads page 1.
        mRefreshLayout.autoRefresh();
        setEmptyView(mAdapter,50);
    }

    @Override
    public void setData(String key,String startTime,String endTime) {
        this.searchKeyword = key;
        this.startTime = startTime;
        this.endTime = endTime;
        mRefreshLayout.autoRefresh();
    }

    public void requestData(final boolean isPull) {
        // When offline, both spinners are stopped and the network empty state is shown; the page
        // index and the loaded data are left as they were.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }
        // A refresh starts again at page 1, empties the list and turns load-more back on, since an
        // earlier last page may have turned it off.
        if (isPull) {
            mPageIndex = 1;
            mAdapter.clear();
            setEmptyVisibility(true);
            mRefreshLayout.setEnableLoadMore(true);
        }
        // On load-more, mPageIndex was already raised by the previous full page, so this request
        // asks for the next page.
        HttpUtils.doPost(this, HttpHelper.REFUND_ORDERS_LIST,
                HttpHelper.getInstance().onQueryRefundOrders(searchKeyword,startTime,endTime,mPageIndex,mPageSize),
                new HttpUtils.IStringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The response can arrive after the fragment has been detached; in that
                        // case the UI is not touched.
                        if (!isAdded()) return;
                        setEmptyViewStatus(R.mipmap.pic_no_order, R.string.interface_failure_hint);
                        setEmptyVisibility(false);
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        showToast(R.string.interface_failure_hint);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Same detachment guard as in onError.
                        if (!isAdded()) return;
                        setEmptyVisibility(false);
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        JLog.json(response);
                        FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                        if (fqxdResponse.isSuccess()) {
                            // DataList holds a JSON array string. A null parse result becomes an
                            // empty list, so that addData and the size checks below still work.
                            List<RefundOrderList> orders = JSON.parseArray(fqxdResponse.DataList, RefundOrderList.class);
                            if (orders == null) orders = new ArrayList<>();
                            mAdapter.addData(orders);
                            // With page size 10: if no items are loaded at all, the empty state is
                            // shown and load-more is turned off; if 7 orders arrive, this is the
                            // last page and load-more is turned off; if 10 arrive, mPageIndex goes
                            // from 1 to 2.
                            if (mAdapter.getPureItemCount() <= 0) {
                                setEmptyViewStatus(R.mipmap.pic_no_order, R.string.no_order);
                                mRefreshLayout.setEnableLoadMore(false);
                            }else if (orders.size() < mPageSize) {//不足一页
                                mRefreshLayout.setEnableLoadMore(false);
                            }else {
                                mPageIndex++;
                            }
                            if(mAdapter.getItemCount()!=0) setEmptyViewStatus(R.mipmap.pic_no_order, R.string.no_order);
                        } else {
                            // A failure reported by the server shows the server's Message, or the
                            // generic failure hint when Message is empty. The page index and the
                            // loaded data stay unchanged.
                            if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                                mAdapter.notifyDataSetChanged();
                                setEmptyViewStatus(R.mipmap.pic_no_order, R.string.no_order);
                                showToast(fqxdResponse.Message);
                            } else {
                                mAdapter.notifyDataSetChanged();
                                setEmptyViewStatus(R.mipmap.pic_no_order, R.string.no_order);
                                showToast(R.string.interface_failure_hint);
                            }
                        }
                    }
                });
    }
}
