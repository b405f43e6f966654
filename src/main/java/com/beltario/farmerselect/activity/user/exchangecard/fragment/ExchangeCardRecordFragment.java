/*
 * Shows the signed-in user's exchange-card records in a pull-to-refresh list, and lets them open a
 * record's details or cancel it. requestData posts to the exchange-record endpoint and parses the
 * reply with fastjson. It keeps the parsed list in recordInfoBean and appends it to the adapter.
 * The click listeners look up rows in that same list by position, so the list and the adapter rows
 * must stay in step. Data is reloaded on every onResume and on pull-down, and load-more is
 * switched off. A successful cancel calls startRefresh, which reloads the list through the
 * onRefresh listener.
 */
package com.beltario.farmerselect.activity.user.exchangecard.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.user.exchangecard.ExchangeCardDetailsActivity;
import com.beltario.farmerselect.activity.user.exchangecard.adapter.ExchangeCardRecordFragmentAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.ExchangeCardRecordInfoBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.tkrefreshlayout.Footer.LoadingView;
import com.valravex.library.tkrefreshlayout.RefreshListenerAdapter;
import com.valravex.library.tkrefreshlayout.TwinklingRefreshLayout;
import com.valravex.library.tkrefreshlayout.header.SinaRefreshView;
import com.valravex.library.util.Network;
import com.valravex.library.util.NetworkUtil;

import java.util.List;

import okhttp3.Call;

/**
 * Fragment hosting the record list, with the RecyclerView and refresh layout injected by
 * ButterKnife.
 */
public class ExchangeCardRecordFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.twinkling_refresh)
    TwinklingRefreshLayout mRefreshLayout;
    /**
     * Adapter created in initVew with the item_exchange_record row layout; its rows mirror
     * recordInfoBean.
     */
    private ExchangeCardRecordFragmentAdapter mAdapter;
    //兑换记录数据
    private List<ExchangeCardRecordInfoBean> recordInfoBean;

    /**
     * Factory returning a new fragment; no arguments are passed.
     */
    public static ExchangeCardRecordFragment getInstance() {
        return new ExchangeCardRecordFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exchange_card_record, container, false);
        ButterKnife.bind(this, view);
        // Must run after ButterKnife.bind, since it uses mRefreshLayout and mRecyclerView, which
        // are only set by the bind.
        initVew();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the details screen or another activity always
        // shows fresh records.
        requestData(true);
    }

    private void initVew() {
        mRefreshLayout.setHeaderView(new SinaRefreshView(mContext));
        mRefreshLayout.setBottomView(new LoadingView(mContext));

        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                requestData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // load more is disabled
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ExchangeCardRecordFragmentAdapter(R.layout.item_exchange_record);
        // Load-more is disabled, so the empty onLoadMore below is never reached and only full
        // refreshes happen.
        mRefreshLayout.setEnableLoadmore(false);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyView(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ExchangeCardDetailsActivity.class);
                // Passes every order id of the tapped record to the details screen. position
                // indexes recordInfoBean, which matches the adapter only because a refresh clears
                // the adapter before the new list is added.
                intent.putStringArrayListExtra("ExchangeCardIds", recordInfoBean.get(position).OrderIds);
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.order_left_btn) {
                    // Only the left button of a row cancels, and only the record's first order id
                    // is sent; an empty OrderIds list would throw here.
                    onCancelOrder(recordInfoBean.get(position).OrderIds.get(0));
                }
            }
        });
    }

    /**
     * With isRefresh true, the adapter and its header and footer are emptied first; with false,
     * new records are appended to what is shown.
     */
    public void requestData(boolean isRefresh) {
        // When offline, this stops both refresh animations, shows a toast and empty-view text, and
        // returns without sending a request.
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
            setEmptyViewText("当前网络不可用，请检查网络设置");
            return;
        }
        if (isRefresh) {
            mAdapter.clear();
            mAdapter.removeAllFooterView();
            mAdapter.removeAllHeaderView();
        }
        // Posts with no body parameters; both callbacks first stop the refresh animations so the
        // spinner never stays up.
        HttpUtils.doPostNew(mContext, "ExchangeCardManage/GetMyExchangeRecord", new HttpUtils.IStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The layout field is checked because the view binding may have been cleared
                // before the reply arrives.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                }
                showToast(R.string.interface_failure_hint);
            }

            @Override
            public void onResponse(String response, int id) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                }
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    // Replaces the stored list with the parsed Data array; a null result shows the
                    // no-order empty state, and nothing is added.
                    recordInfoBean = JSON.parseArray(fqxdResponse.Data, ExchangeCardRecordInfoBean.class);
                    if (recordInfoBean == null) {
                        setEmptyViewStatus(R.mipmap.pic_no_order, R.string.no_order);
                    } else {
                        mAdapter.addData(recordInfoBean);
                    }
                    // The footer is added only when the adapter has real items and a footer view
                    // exists; any exception from adding it, for example if it is already attached,
                    // is swallowed.
                    if (mAdapter.getPureItemCount() > 0 && mFoot != null) {
                        try {
                            mAdapter.addFooterView(mFoot);
                        } catch (Exception ignored) {
                        }
                    }
                } else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                    // A failed status with a message shows the no-order empty state and the
                    // server's text; a failure without a message only shows the generic toast.
                    setEmptyViewStatus(R.mipmap.pic_no_order, R.string.no_order);
                    showToast(fqxdResponse.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }
        });

    }

    /***
     * 取消订单
     */
    public void onCancelOrder(String orderID) {

        // Uses NetworkUtil rather than the Network helper used in requestData; offline means a
        // toast and no request.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        // The loading dialog is dismissed in both callbacks, but only while the fragment is still
        // attached.
        loadingDialog.show();
        // GET request with the order id appended as the orderID query parameter.
        HttpUtils.doWXGetNew("https://api.service.example/"+HttpHelper.ORDER_CANCEL+"?orderID="+orderID, new HttpUtils.IStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // If the fragment is no longer attached, this returns before touching the dialog
                // or showing toasts.
                if (!isAdded()) return;
                loadingDialog.dismiss();
                e.printStackTrace();
                showToast(R.string.interface_failure_hint);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!isAdded()) return;
                JLog.json(response);
                loadingDialog.dismiss();
                FqxdResponse baseBean = JSON.parseObject(response, FqxdResponse.class);
                if (baseBean.isSuccess()) {
                    // Triggers the layout's refresh, which calls onRefresh and so
                    // requestData(true) to reload the list without the cancelled record.
                    mRefreshLayout.startRefresh();
                    showToast("取消兑换成功");
                } else if (!TextUtils.isEmpty(baseBean.Message)) {
                    showToast(baseBean.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }
        });

    }
}
