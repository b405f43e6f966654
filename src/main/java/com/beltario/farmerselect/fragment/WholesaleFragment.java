/*
 * Shows a paged list of wholesale goods for one category and activity id, and lets the user add an
 * item to the shopping cart through a specification dialog. A pull-to-refresh or load-more gesture
 * calls searchGoods, which posts the page request and appends the parsed items to mAdapter,
 * keeping mPageIndex in step with what has loaded. Tapping a row opens the detail screen. Tapping
 * a child view in a row calls getGoodsDetail, which fills and shows dialogAdd, and the dialog's
 * callback then calls addShoppingCart. Every network callback returns early once the fragment is
 * no longer added, so views and context are not touched after detachment.
 */
package com.beltario.farmerselect.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.GoodsDetailVipActivity;
import com.beltario.farmerselect.adapter.WholesaleGoodsAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.WholesaleGoodsBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.sku.DialogVipAddGoodsSpu;
import com.beltario.farmerselect.sku.GoodsSkuBean;
import com.beltario.farmerselect.sku.GoodsSpuBean;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.NetworkUtil;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class WholesaleFragment extends BaseFragment {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreateView, which reads them
     * back.
     */
    private static final String ArgCategoryId = "categoryId";
    private static final String ArgActivityId = "activityId";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private WholesaleGoodsAdapter mAdapter;
    /**
     * One-based page number of the next page to request. It is reset to 1 on refresh and advanced
     * only after a full page arrives.
     */
    private int mPageIndex = 1;
    /**
     * Items asked for per page. A page shorter than this marks the end of the list.
     */
    private int mPageSize = 10;
    private int mCategoryId;
    private String mActivityId;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * A single dialog reused for every row. Each detail response replaces its data.
     */
    private DialogVipAddGoodsSpu dialogAdd;

    /**
     * The ids go into the argument Bundle rather than into fields, so onCreateView can read them
     * back from getArguments().
     */
    public static Fragment newInstance(int cateId, String activityId) {
        WholesaleFragment fragment = new WholesaleFragment();
        Bundle args = new Bundle();
        args.putInt(ArgCategoryId, cateId);
        args.putString(ArgActivityId, activityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_layout, container, false);

        // Without arguments, mCategoryId stays 0 and mActivityId stays null, and those values are
        // still sent in the list request.
        if (getArguments() != null) {
            mCategoryId = getArguments().getInt(ArgCategoryId);
            mActivityId = getArguments().getString(ArgActivityId);
        }

        unbinder = ButterKnife.bind(this, view);

        dialogAdd = new DialogVipAddGoodsSpu(mContext);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new WholesaleGoodsAdapter(R.layout.item_goods_wholesale);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);

        // Load-more stays off until the first refresh has reset paging. searchGoods(true) turns it
        // on, and it is turned off again when the last page arrives.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                searchGoods(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                searchGoods(true);
            }
        });

        setEmptyView(mAdapter, 160);
        // Starts the first load. The refresh listener receives this as onRefresh, so the list is
        // fetched through searchGoods(true).
        mRefreshLayout.autoRefresh();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WholesaleGoodsBean bean = (WholesaleGoodsBean) adapter.getItem(position);
                if (null != bean) {
                    GoodsDetailVipActivity.jumpToDetail(mContext, bean.CommodityID);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                WholesaleGoodsBean bean = (WholesaleGoodsBean) adapter.getItem(position);
                if (null != bean) {
                    // The child click fetches the full SPU detail first because the list bean is
                    // not passed to the dialog. Only its CommodityID is used.
                    getGoodsDetail(bean.CommodityID);
                } else {
                    showToast(R.string.hint_parameter_error);
                }
            }
        });

        return view;
    }

    /**
     * Loads the product's specifications by id and opens dialogAdd with them. Choosing a SKU and
     * quantity in the dialog leads on to addShoppingCart.
     */
    private void getGoodsDetail(int commodityID) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();

        String url = "https://api.shop.example/MemberCommodity/GetCommodityDetail?commodityID=" + commodityID;
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (!isAdded()) {
                    return;
                }
                // The loading dialog is dismissed before parsing, so both the success and failure
                // branches below leave it closed.
                dismissLoadingDialog();
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    // Showing a dialog on a destroyed activity would fail, so the response is
                    // dropped in that case.
                    if (getActivity().isDestroyed()) {
                        return;
                    }
                    GoodsSpuBean bean = JSON.parseObject(fqxdResponse.Data, GoodsSpuBean.class);

                    // A Data that parses to null is treated as the goods being unavailable, and no
                    // dialog is shown.
                    if (bean == null) {
                        showToast(R.string.no_sold_out_hint);
                        return;
                    }

                    // The callback sends the chosen SKU's CommodityID, the quantity and the
                    // dialog's prepared JSON straight to addShoppingCart.
                    dialogAdd.setData(bean, new DialogVipAddGoodsSpu.Callback() {
                        @Override
                        public void onAdded(GoodsSkuBean skuBean, int qty, String jsonData) {
                            addShoppingCart(skuBean.CommodityID, qty, jsonData);
                        }
                    }, commodityID);

                    // If the dialog is already open, only its data is replaced. setCurrentSku runs
                    // after show() and only when the dialog was just opened.
                    if (!dialogAdd.isShowing()) {
                        dialogAdd.show();
                        dialogAdd.setCurrentSku(commodityID, null);
                    }
                } else {
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        showToast(fqxdResponse.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isAdded()) {
                    return;
                }
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * Posts the dialog's JSON body to the cart endpoint. The server's ResponseCode picks the
     * message shown to the user.
     */
    private void addShoppingCart(int goods_id, int qty, String jsonData) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();
        JLog.json(jsonData);
        HttpUtils.doPostNew(this, HttpHelper.SHOPPING_CART_ADD, jsonData, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (!isAdded()) {
                    return;
                }
                dismissLoadingDialog();
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);

                if (fqxdResponse.isSuccess()) {
                    // Codes 0 to 3 each show a message. Any other code on a successful response
                    // shows nothing.
                    switch (fqxdResponse.ResponseCode) {
                        case 0:
                            // Code 0 shows a custom centred toast with the success text and posts
                            // REFRESH_SHOP_LIST on the default EventBus so that subscribers can
                            // reload the cart.
                            View layout = getLayoutInflater().inflate(R.layout.share_succeed_toast,
                                    (ViewGroup) getActivity().findViewById(R.id.ll_toast));
                            TextView textView = layout.findViewById(R.id.tvTextToast);
                            textView.setText(R.string.goods_detail_add_succeed);
                            Toast toast = new Toast(mContext);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.setDuration(Toast.LENGTH_SHORT);
                            toast.setView(layout);
                            toast.show();

                            EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_SHOP_LIST));
                            break;

                        case 1:
                            showToast(R.string.goods_detail_add_fail);
                            break;

                        case 2:
                            showToast(R.string.goods_detail_add_invalid);
                            break;

                        case 3:
                            showToast(R.string.goods_detail_add_stockout);
                            break;
                    }
                } else {
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        showToast(fqxdResponse.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isAdded()) {
                    return;
                }
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * Fetches one page of goods. With isRefresh true it first clears the list and restarts from
     * page 1, and otherwise it requests mPageIndex.
     */
    private void searchGoods(boolean isRefresh) {
        if (!NetworkUtil.isConnected(mContext)) {
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            showToast(R.string.no_network_connection);
            // Both finish calls are made because this method serves both gestures and does not
            // know which one started it.
            if (null != mRefreshLayout) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            return;
        }

        // On refresh the adapter is emptied and its headers and footers are removed, so stale rows
        // never mix with the new page 1.
        if (isRefresh) {
            hideSoftInputFromWindow();
            mPageIndex = 1;
            mRefreshLayout.setEnableLoadMore(true);
            if (null != mAdapter) {
                mAdapter.removeAllFooterView();
                mAdapter.removeAllHeaderView();
                mAdapter.clear();
            }
            // The empty view is switched on for the duration of the request and switched off when
            // any response or error arrives.
            setEmptyVisibility(true);
        }

        String param = HttpHelper.getInstance().searchVipGoodsParam(mCategoryId, mActivityId, mPageIndex,
                mPageSize);

        HttpUtils.doPost(this, "MemberCommodity/MemberCommodityList", param, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (!isAdded()) {
                    return;
                }
                setEmptyVisibility(false);
                if (null != mRefreshLayout) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                // A successful response with an empty DataList is handled like a failure and shows
                // the no-goods state.
                if (fqxdResponse.isSuccess() && !TextUtils.isEmpty(fqxdResponse.DataList)) {
                    List<WholesaleGoodsBean> list = JSON.parseArray(fqxdResponse.DataList, WholesaleGoodsBean.class);
                    mAdapter.addData(list);

                    // For example, with mPageSize 10, a first page of 10 items moves mPageIndex to
                    // 2, and a second page of 4 turns load-more off with mPageIndex left at 2. A
                    // list still empty after adding gets the no-goods state.
                    if (mAdapter.getPureItemCount() <= 0) {
                        setEmptyViewStatus(R.mipmap.pic_no_search, R.string.goods_empty_hint);
                        mRefreshLayout.setEnableLoadMore(false);
                    } else if (list.size() < mPageSize) {
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mPageIndex++;
                    }
                } else {
                    setEmptyViewStatus(R.mipmap.pic_no_search, R.string.goods_empty_hint);
                    mRefreshLayout.setEnableLoadMore(false);
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        showToast(fqxdResponse.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isAdded()) {
                    return;
                }
                setEmptyVisibility(false);
                // A request error shows the busy state and keeps the items already loaded, so
                // load-more can be tried again.
                setEmptyViewStatus(R.mipmap.pic_no_search, R.string.request_hint_busy);
                if (null != mRefreshLayout) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released so that the view fields do not keep the destroyed view hierarchy
        // alive.
        if (null != unbinder) {
            unbinder.unbind();
        }
    }
}
