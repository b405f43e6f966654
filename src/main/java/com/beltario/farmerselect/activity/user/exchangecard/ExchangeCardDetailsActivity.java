/*
 * Shows the orders placed with a set of exchange cards whose ids arrive in the intent. initView
 * sets up the pull-to-refresh layout and the list, and the refresh listener calls
 * getOrderList(true). getOrderList posts the card ids to the server and fills the adapter from the
 * JSON list that comes back. Tapping a row opens the order detail screen for that row's order id.
 * Load-more is switched off and its handler does nothing, so each refresh loads the whole list in
 * one request that carries only the card ids.
 */
package com.beltario.farmerselect.activity.user.exchangecard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.order.OrderDetailActivity;
import com.beltario.farmerselect.activity.user.exchangecard.adapter.ExchangeCardDetailsAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.ExchangeCardDetailsBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.tkrefreshlayout.Footer.LoadingView;
import com.valravex.library.tkrefreshlayout.RefreshListenerAdapter;
import com.valravex.library.tkrefreshlayout.TwinklingRefreshLayout;
import com.valravex.library.tkrefreshlayout.header.SinaRefreshView;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ExchangeCardDetailsActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.twinkling_refresh)
    TwinklingRefreshLayout mRefreshLayout;
    private ExchangeCardDetailsAdapter mAdapter;
    /**
     * Card ids from the intent. This is null if the sender did not put the extra.
     */
    private ArrayList<String> exchangeCardIds;
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Rows from the last successful response. The item click looks rows up here by position, so it
     * must match what the adapter shows.
     */
    private List<ExchangeCardDetailsBean> detailsBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_exchange_card_details);
        ButterKnife.bind(this);
        setTitleName("商品兑换详情");
        backActivity();
        // This key must match the one used by the activity that starts this screen.
        exchangeCardIds = getIntent().getStringArrayListExtra("ExchangeCardIds");
        initView();
    }

    private void initView() {
        //初始化刷新控件
        mRefreshLayout.setHeaderView(new SinaRefreshView(this));
        mRefreshLayout.setBottomView(new LoadingView(this));
        mRefreshLayout.setAutoLoadMore(true);
        mRefreshLayout.startRefresh();
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getOrderList(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new ExchangeCardDetailsAdapter(R.layout.item_exchange_card_details);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Load-more is turned off here even though auto load-more was set above. Paging stays off
        // unless this is changed.
        mRefreshLayout.setEnableLoadmore(false);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyView(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                // The position only indexes detailsBeans correctly because a refresh clears the
                // adapter before the new list is added, so both hold the same rows in the same
                // order.
                intent.putExtra("orderId", detailsBeans.get(position).OrderId);
                // An empty refund order id with isRefund false opens the plain order view, not a
                // refund view.
                intent.putExtra("refundOrderId", "");
                intent.putExtra("isRefund", false);
                startActivityForResult(intent, 1);
            }
        });
    }

    private void getOrderList(final boolean isRefresh) {
        // When offline, both refresh indicators are stopped so the spinner does not keep running,
        // and the empty view shows the no-network message.
        if (!NetworkUtils.isNetAvailable(this)) {
            //无网络
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }

        // A refresh resets paging and removes the old rows and footers before the request, so the
        // result replaces the list instead of being appended to it.
        if (isRefresh) {
            pageIndex = 1;
            mAdapter.clear();
            mAdapter.removeAllFooterView();
            mRefreshLayout.setAutoLoadMore(true);
            setEmptyVisibility(true);
        }

        String prams = HttpHelper.getInstance().getOrderIds(exchangeCardIds);
        HttpUtils.doPostNew(this, "ExchangeCardManage/GetExchangeCardOrderDetail", prams, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (mRefreshLayout != null) {
                    // Both indicators are stopped, because the same callback handles the end of
                    // either a refresh or a load-more.
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                }
                setEmptyVisibility(false);
                JLog.json(response);
                // The reply is an envelope whose Data field holds the row list as JSON text, which
                // is parsed on the next step only on success.
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    detailsBeans = JSON.parseArray(fqxdResponse.Data, ExchangeCardDetailsBean.class);
                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.addData(detailsBeans);
                    // For example, 0 rows shows the no-order empty view; 4 rows, being fewer than
                    // pageSize 10, keeps load-more off; exactly 10 rows moves pageIndex from 1 to
                    // 2.
                    if (mAdapter.getPureItemCount() <= 0) {
                        setEmptyViewStatus(R.mipmap.pic_no_order, R.string.no_order);
                        mRefreshLayout.setEnableLoadmore(false);
                    } else {
                        if (detailsBeans.size() < pageSize) {
                            mRefreshLayout.setEnableLoadmore(false);
                        } else {
                            pageIndex++;
                        }
                    }
                } else {
                    // The server message, if any, is shown as a toast. The busy hint is shown in
                    // the empty view in both cases.
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        showToast(fqxdResponse.Message);
                        setEmptyViewStatus(R.mipmap.pic_dentity, R.string.request_hint_busy);
                    } else {
                        setEmptyViewStatus(R.mipmap.pic_dentity, R.string.request_hint_busy);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                setEmptyVisibility(false);
                e.printStackTrace();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                    setEmptyViewStatus(R.mipmap.pic_dentity, R.string.request_hint_busy);
                }
                showToast(R.string.interface_failure_hint);
            }

        });
    }
}
