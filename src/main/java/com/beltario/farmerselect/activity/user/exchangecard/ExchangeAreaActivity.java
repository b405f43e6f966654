/*
 * Shows a two-column grid of items that can be obtained with an exchange card, plus a banner image
 * loaded from system config. onCreate reads the card id from the launching intent, and initView
 * wires the pull-to-refresh layout, grid and adapter. A refresh calls requestData(true), which
 * clears the adapter and posts the card id to the server. A successful response is parsed into
 * areaBeans, which both item click handlers index by position to open a detail screen for the
 * chosen item. When that screen returns RESULT_OK, the list is refreshed again.
 */
package com.beltario.farmerselect.activity.user.exchangecard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.user.exchangecard.adapter.ExchangeAreaAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.ExchangeAreaBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.widget.SpaceItemDecoration;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.tkrefreshlayout.Footer.LoadingView;
import com.valravex.library.tkrefreshlayout.RefreshListenerAdapter;
import com.valravex.library.tkrefreshlayout.TwinklingRefreshLayout;
import com.valravex.library.tkrefreshlayout.header.SinaRefreshView;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.Network;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;

import java.util.List;

import okhttp3.Call;

/**
 * 兑换区
 */

public class ExchangeAreaActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.twinkling_refresh)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.img_thumb)
    ImageView imgThumb;
    private ExchangeAreaAdapter mAdapter;
    /**
     * Card id from the launching intent; it is sent with the list request and passed on to the
     * detail screen.
     */
    private String exchangeCardId;
    /**
     * Last list parsed from the server. Item clicks index it by adapter position, so it must line
     * up with the adapter's rows, which requestData keeps true by clearing the adapter before
     * adding it.
     */
    private List<ExchangeAreaBean> areaBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_exchange_area);
        ButterKnife.bind(this);
        backActivity();
        setTitleName("我的兑换");
        // Null if the launcher did not supply the extra; it is passed on unchanged to both the
        // request and the detail intent.
        exchangeCardId = getIntent().getStringExtra("ExchangeCardId");
        initView();
    }

    private void initView() {
        mRefreshLayout.setHeaderView(new SinaRefreshView(this));
        mRefreshLayout.setBottomView(new LoadingView(this));
        mRefreshLayout.setAutoLoadMore(true);
        mRefreshLayout.startRefresh();
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                requestData(true);
            }

            // Left empty: the request carries no page, and load-more is switched off below.
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });
        // Two columns; the decoration's gap is 10 dp converted to pixels for this device.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        int margin = DisplayUtil.dip2px(mContext, 10);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(margin, 0, true, true, 1));
        mAdapter = new ExchangeAreaAdapter(R.layout.item_exchange_area);
        mRefreshLayout.setEnableLoadmore(false);
        mRecyclerView.setAdapter(mAdapter);
        // The empty view comes from the base activity; its text is set later by setEmptyViewText
        // for no data, no network or a failed call.
        setEmptyView(mAdapter);
        // A tap on the item and a tap on its confirm button open the same detail screen with the
        // same extras. Request code 0 is never checked, because onActivityResult looks only at the
        // result code.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(mContext, ExchangeGoodsDetailsActivity.class);
                intent.putExtra("Id", areaBeans.get(position).Id);
                intent.putExtra("ExchangeCardId", exchangeCardId);
                startActivityForResult(intent, 0);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on other child views of the item are ignored.
                if (view.getId() == R.id.item_confirm) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ExchangeGoodsDetailsActivity.class);
                    intent.putExtra("Id", areaBeans.get(position).Id);
                    intent.putExtra("ExchangeCardId", exchangeCardId);
                    startActivityForResult(intent, 0);
                }
            }
        });
        // The banner loads independently of the list request and has its own network check.
        getSystemConfig();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen started for a result that returns RESULT_OK triggers a full reload through
        // the refresh listener.
        if (resultCode == RESULT_OK) {
            mRefreshLayout.startRefresh();
        }
    }

    /**
     * With isFirst true, the adapter's rows, header and footer are removed before the request, so
     * the response replaces the list; with false it would be appended. Without a network, the
     * refresh indicators stop, the empty view shows a network message, and no request is made.
     */
    public void requestData(boolean isFirst) {
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
            setEmptyViewText("当前网络不可用，请检查网络设置");
            return;
        }
        if (isFirst) {
            mAdapter.clear();
            mAdapter.removeAllFooterView();
            mAdapter.removeAllHeaderView();
        }

        HttpUtils.doPostNew(this,
                "ExchangeCardManage/GetExchangeZoneCommoditys",
                HttpHelper.getInstance().getExchangeCardId(exchangeCardId),
                new HttpUtils.IStringCallback() {

                    @Override
                    public void onResponse(String response, int i) {
                        // Guards against the layout field having been cleared before the response
                        // arrived.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefreshing();
                            mRefreshLayout.finishLoadmore();
                        }
                        JLog.json(response);
                        // The wrapper carries a success flag, a message, and Data as a JSON string
                        // that is parsed a second time into the item list.
                        FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                        if (fqxdResponse.isSuccess()) {
                            areaBeans = JSON.parseArray(fqxdResponse.Data, ExchangeAreaBean.class);
                            mAdapter.addData(areaBeans);
                            // getPureItemCount counts data rows without header and footer. With
                            // none, the no-order text is shown; otherwise the base activity's
                            // footer view is appended, and any exception from adding it is
                            // ignored.
                            if (mAdapter.getPureItemCount() <= 0) {
                                setEmptyViewText(R.string.no_order);
                            } else {
                                if (mFoot != null) {
                                    try {
                                        mAdapter.addFooterView(mFoot);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        } else {
                            // Both branches set the same empty text; only the toast differs, using
                            // the server message when there is one.
                            if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                                setEmptyViewText(R.string.no_order);
                                showToast(fqxdResponse.Message);
                            } else {
                                setEmptyViewText(R.string.no_order);
                                showToast(R.string.interface_failure_hint);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefreshing();
                            mRefreshLayout.finishLoadmore();
                            setEmptyViewText(R.string.no_order);
                        }
                        showToast(R.string.interface_failure_hint);
                    }
                });
    }

    /**
     * 获取系统配置
     */
    private void getSystemConfig() {
        // Uses another connectivity helper and message than requestData; without a network the
        // banner is simply not loaded.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        // GET by config key; on success, Data is handed to showImageXY, which fills imgThumb.
        HttpUtils.doWXGetNew("https://mobileapi.example/" + "SysConfig/GetSysConfigByKey" + "?key=ExchangeZoneBanner", new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int i) {
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    AppConstant.showImageXY(mContext, fqxdResponse.Data, imgThumb, 12);

                } else {
                    // A failure only shows a toast; imgThumb keeps what the layout gave it.
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        showToast(fqxdResponse.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                showToast(R.string.interface_failure_hint);
            }
        });
    }

}
