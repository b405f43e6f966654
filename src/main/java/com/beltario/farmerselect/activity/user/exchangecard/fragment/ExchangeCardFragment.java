/*
 * Shows the user's bound exchange cards in a pull-to-refresh list. From it the user can open a
 * card's exchange zone, unbind a card, or go to the bind-card screen. Each resume and each
 * pull-down calls requestData(true), which empties the adapter and refills it from
 * GetExchangeCards. The parsed list is kept in infoBeans so click handlers can look cards up by
 * adapter position. Unbinding posts UnBoundExchangeCard and, on success, starts a refresh of the
 * list. An empty result or a server error swaps the list for a default text view.
 */
package com.beltario.farmerselect.activity.user.exchangecard.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.user.exchangecard.ExchangeAreaActivity;
import com.beltario.farmerselect.activity.user.exchangecard.ExchangeBindCardActivity;
import com.beltario.farmerselect.adapter.ExchangeCardFragmentAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.ExchangeCardInfoBean;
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
import com.valravex.library.util.Network;
import com.wc.widget.dialog.IosDialog;

import java.util.List;

import okhttp3.Call;

/**
 * Description : 我的界面兑换卡fragment
 */
public class ExchangeCardFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.twinkling_refresh)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.add_exchange_card)
    TextView addExchangeCard;
    @BindView(R.id.item_default_layout)
    TextView itemDefaultLayout;

    private ExchangeCardFragmentAdapter mAdapter;
    /**
     * Replaced on each successful response and read by position in the click handlers. Because the
     * adapter is cleared before every reload, its positions line up with this list. It stays null
     * until the first successful response.
     */
    private List<ExchangeCardInfoBean> infoBeans;
    /**
     * Set in onCreateView and released once in onDestroyView.
     */
    private Unbinder mUnbinder;

    public static ExchangeCardFragment getInstance() {
        return new ExchangeCardFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_exchange_card, container, false);
        // Must run before initVew, which uses the bound refresh layout and recycler view.
        mUnbinder = ButterKnife.bind(this, rootView);
        initVew();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so a card bound in ExchangeBindCardActivity
        // appears when the user comes back.
        requestData(true);
    }

    private void initVew() {
        mRefreshLayout.setHeaderView(new SinaRefreshView(mContext));
        mRefreshLayout.setBottomView(new LoadingView(mContext));
        // A pull-down reloads the list from scratch. Load-more is disabled below, so onLoadMore
        // does nothing.
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                requestData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ExchangeCardFragmentAdapter(R.layout.item_exchange_card);
        mRefreshLayout.setEnableLoadmore(false);
        mRecyclerView.setAdapter(mAdapter);

        // A tap on the row and a tap on its special-area child both open ExchangeAreaActivity with
        // the card's id in the "ExchangeCardId" extra.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ExchangeAreaActivity.class);
                intent.putExtra("ExchangeCardId", infoBeans.get(position).getId());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.item_special_area:
                        Intent intent = new Intent(mContext, ExchangeAreaActivity.class);
                        intent.putExtra("ExchangeCardId", infoBeans.get(position).getId());
                        startActivity(intent);
                        break;
                    case R.id.item_delete:
                        // Delete first asks for confirmation in a dialog that cannot be dismissed
                        // by touching outside it. Only the positive button unbinds the card; the
                        // negative one just closes the dialog.
                        new IosDialog.Builder(mContext)
                                .setMessage("您确定要删除兑换卡吗？")
                                .setMessageColor(getResources().getColor(R.color.text_dark_color))
                                .setMessageSize(18)
                                .setNegativeButtonColor(getResources().getColor(R.color.text_light_color))
                                .setNegativeButtonSize(17)
                                .setNegativeButton("取消", new IosDialog.OnClickListener() {
                                    @Override
                                    public void onClick(IosDialog dialog, View v) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButtonColor(getResources().getColor(R.color.default_primary_color))
                                .setPositiveButtonSize(17)
                                .setPositiveButton("确定", new IosDialog.OnClickListener() {
                                    @Override
                                    public void onClick(IosDialog dialog, View v) {
                                        dialog.dismiss();
                                        // Uses the position captured when delete was tapped and
                                        // reads the card code from infoBeans at the moment the
                                        // user confirms.
                                        unbound(infoBeans.get(position).getExchangeCardCode());
                                    }
                                })
                                .setDialogCanceledOnTouchOutside(false)
                                .build()
                                .show();
                        break;
                }
            }
        });
    }

    /**
     * Checks connectivity first and, when offline, returns with a toast before any loading dialog
     * is shown. Both callbacks dismiss the loading dialog.
     */
    private void unbound(String ExchangeCardCode) {
        if (!NetworkUtils.isNetAvailable(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }
        showLoadingDialog();
        HttpHelper.getInstance();
        HttpUtils.doPostNew(this, "ExchangeCardManage/UnBoundExchangeCard", HttpHelper.getInstance().getExchangeBindCard(ExchangeCardCode), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String body, int id) {
                JLog.json(body);
                dismissLoadingDialog();
                FqxdResponse response = JSON.parseObject(body, FqxdResponse.class);
                // On success the list is reloaded through the refresh layout. The null check
                // covers a response that arrives after the views have been unbound.
                if (response.Status) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.startRefresh();
                    }
                } else {
                    showToast(response.Message);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
                e.printStackTrace();
            }
        });
    }

    /**
     * When shouldClearList is true, current rows and any header or footer views are dropped before
     * the request, so a failed request leaves the list empty. When offline, it stops any running
     * refresh animation, shows the offline text and returns without sending a request.
     */
    public void requestData(boolean shouldClearList) {
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
            setEmptyViewText("当前网络不可用，请检查网络设置");
            return;
        }
        if (shouldClearList) {
            mAdapter.clear();
            mAdapter.removeAllFooterView();
            mAdapter.removeAllHeaderView();
        }

        HttpHelper.getInstance();
        // The request takes no parameters.
        HttpUtils.doPostNew(mContext, "ExchangeCardManage/GetExchangeCards", new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String body, int id) {
                // Stops the refresh animation first. A null layout means the views were unbound,
                // so the rest of the callback is skipped.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                }
                if (mRefreshLayout == null) {
                    return;
                }
                JLog.json(body);
                FqxdResponse response = JSON.parseObject(body, FqxdResponse.class);
                if (response.isSuccess()) {
                    // Data is parsed as a JSON array. A null or empty result hides the refresh
                    // layout and shows the default text, so after that the list reloads only
                    // through onResume.
                    infoBeans = JSON.parseArray(response.Data, ExchangeCardInfoBean.class);
                    if (infoBeans == null || infoBeans.size() == 0) {
                        mRefreshLayout.setVisibility(View.GONE);
                        itemDefaultLayout.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        mAdapter.addData(infoBeans);
                        itemDefaultLayout.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                    }
                } else if (!TextUtils.isEmpty(response.Message)) {
                    mRefreshLayout.setVisibility(View.GONE);
                    itemDefaultLayout.setVisibility(View.VISIBLE);
                    showToast(response.Message);
                } else {
                    itemDefaultLayout.setVisibility(View.VISIBLE);
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                }
                showToast(R.string.interface_failure_hint);
            }
        });

    }

    /**
     * Opens the bind-card screen; the new card appears on return through the reload in onResume.
     */
    @OnClick(R.id.add_exchange_card)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_exchange_card:
                startActivity(new Intent(mContext, ExchangeBindCardActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so HTTP callbacks that arrive later see a null mRefreshLayout
        // and skip their view updates.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
