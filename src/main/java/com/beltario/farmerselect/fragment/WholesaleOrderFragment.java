/*
 * Shows a paged list of wholesale purchase orders for one order type and search keyword, fetched
 * by POST and appended to WholesaleOrderAdapter page by page. Pull-to-refresh, setKeyword and
 * refresh messages restart from page 1 through getOrderList(true), while load-more asks for the
 * page held in mPageIndex. Row buttons open logistics details or the payment page; for orders in
 * status 1, the right button confirms the order after a dialog. A successful confirmation updates
 * that row in place and posts an event so other list instances reload. The fragment registers with
 * EventBus when its view is created and unregisters when the view is destroyed.
 */
package com.beltario.farmerselect.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.order.BulkPurchasePayActivity;
import com.beltario.farmerselect.activity.order.WholesaleLogisticsDetailsActivity;
import com.beltario.farmerselect.activity.order.WholesaleOrderDetailActivity;
import com.beltario.farmerselect.adapter.WholesaleOrderAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.IntentOrderBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.beltario.farmerselect.view.dialog.CustomTipDialog;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.Network;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 批发订单列表
 */
public class WholesaleOrderFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private WholesaleOrderAdapter mAdapter;

    /**
     * Sent with every list request, and also decides whether this list reacts to
     * REFRESH_OTHER_WHOLESALE_ORDER.
     */
    private int mOrderType = 0;             //订单类型
    private String mKeyword = "";           //搜索关键字
    /**
     * Starts at 1, goes back to 1 on every refresh, and advances only after a full page arrives.
     */
    private int mPageIndex = 1;             //第几页
    private int mPageSize = 10;             //每页数

    /**
     * Stores the type both in the field and in the arguments Bundle. The framework keeps arguments
     * when it recreates a fragment, and onCreateView reads them back, so a recreated fragment does
     * not fall back to the field default of 0.
     */
    public static WholesaleOrderFragment getInstance(int orderType) {
        WholesaleOrderFragment fragment = new WholesaleOrderFragment();
        // 设置订单类型
        fragment.mOrderType = orderType;
        Bundle args = new Bundle();
        args.putInt("orderType", orderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intent_order, container, false);
        if (getArguments() != null) {
            // The current field value is the fallback when the key is absent.
            mOrderType = getArguments().getInt("orderType", mOrderType);
        }
        ButterKnife.bind(this, view);
        // The guard avoids registering twice, since onCreateView can run again for the same
        // fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        return view;
    }

    private void initView() {
        //设置刷新和加载监听
        mRefreshLayout.setEnableAutoLoadMore(true);
        // Load-more continues from mPageIndex, while refresh resets it to 1 and clears the rows
        // before requesting.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getOrderList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getOrderList(true);
            }
        });

        //设置RecyclerView相关参数
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);

        mAdapter = new WholesaleOrderAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转订单详情页
                Intent intent = new Intent(mContext, WholesaleOrderDetailActivity.class);
                // The detail screen receives the order ID under the key "Intent_OrderID".
                intent.putExtra("Intent_OrderID", mAdapter.getItem(position).IntentOrderID);
                mContext.startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                IntentOrderBean intentOrderBean = mAdapter.getItem(position);
                if (intentOrderBean == null) {
                    showToast(R.string.hint_parameter_error);
                    return;
                }
                // The left button always opens logistics details, and the right button's meaning
                // depends on the order status.
                switch (view.getId()) {
                    case R.id.order_left_btn:
                        if (TextUtils.isEmpty(intentOrderBean.IntentOrderID)) {
                            showToast(R.string.hint_parameter_error);
                            return;
                        }
                        //物流详情
                        Intent intent = new Intent(mContext, WholesaleLogisticsDetailsActivity.class);
                        //订单ID
                        intent.putExtra("intentOrderID", intentOrderBean.IntentOrderID);
                        startActivity(intent);
                        break;
                    // Status 1 is awaiting confirmation and gets a confirm dialog. Any other
                    // status opens payment, keyed by order code rather than order ID.
                    case R.id.order_right_btn:
                        if (intentOrderBean.IntentOrderStatus != 1) {
                            //跳转批发支付页面
                            if (TextUtils.isEmpty(intentOrderBean.IntentOrderCode)) {
                                showToast(R.string.hint_parameter_error);
                                return;
                            }
                            Intent intent3 = new Intent(mContext, BulkPurchasePayActivity.class);
                            intent3.putExtra("orderCode", intentOrderBean.IntentOrderCode);
                            startActivity(intent3);
                        } else {
                            //待确认，确定订单
                            if (TextUtils.isEmpty(intentOrderBean.IntentOrderID)) {
                                showToast(R.string.hint_parameter_error);
                                return;
                            }
                            //添加确认操作的弹窗
                            new CustomTipDialog(mContext)
                                    .builder()
                                    .setTitleText("确认提示")
                                    .setTitleType(Typeface.defaultFromStyle(Typeface.BOLD))
                                    .setMsg1Gravity(Gravity.CENTER)
                                    .setMsg1Text("该订单将被确认，你确定要继续吗？")
                                    .setMsg1Margin(DisplayUtil.dip2px(mContext, 28), DisplayUtil.dip2px(mContext, 16), DisplayUtil.dip2px(mContext, 28), DisplayUtil.dip2px(mContext, 26))
                                    .setNegativeButton(R.string.cancel, new CustomTipDialog.OnClickListener() {
                                        @Override
                                        public void onClick(CustomTipDialog dialog, View v) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton(R.string.bt_affirm_text, new CustomTipDialog.OnClickListener() {
                                        @Override
                                        public void onClick(CustomTipDialog dialog, View v) {
                                            // The request runs asynchronously, so the dialog
                                            // closes at once and the row is updated later in
                                            // onConfirmOrder's callback.
                                            onConfirmOrder(intentOrderBean, position);
                                            dialog.dismiss();
                                        }
                                    })
                                    .setCanceledOnTouchOutside(false)
                                    .show();
                        }
                        break;
                }
            }
        });
        // The adapter is attached before the auto refresh, whose listener calls getOrderList(true)
        // to load page 1.
        mRecyclerView.setAdapter(mAdapter);
        //初始化数据
        mRefreshLayout.autoRefresh();
        setEmptyView(mAdapter);
    }

    /**
     * 设置关键字，刷新数据
     */
    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
        // A new keyword always starts from page 1, dropping rows loaded for the old keyword.
        getOrderList(true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.messageType) {
            case REFRESH_WHOLESALE_ORDER:
                getOrderList(true);
                break;
            // Posted by onConfirmOrder after a confirmation. Lists of type 0 and 1 keep their
            // rows, while every other type reloads from page 1.
            case REFRESH_OTHER_WHOLESALE_ORDER:
                if (mOrderType != 0 && mOrderType != 1)                 //刷新类型0和1以外的订单列表
                    getOrderList(true);
                break;
            default:
                break;
        }
    }


    /**
     * 获取订单列表
     */
    public void getOrderList(final boolean isRefresh) {
        // Offline, both indicators are stopped so the spinner does not keep running. The page
        // index and the loaded rows stay unchanged.
        if (!Network.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            return;
        }
        // A refresh empties rows, header and footer, and re-enables load-more, which an earlier
        // short last page may have switched off.
        if (isRefresh) {
            mPageIndex = 1;
            setEmptyVisibility(true);
            mAdapter.clear();
            mAdapter.removeAllFooterView();
            mAdapter.removeAllHeaderView();
            mRefreshLayout.setEnableLoadMore(true);
        }
        String params = HttpHelper.getInstance().getIntentOrderList(mOrderType, mKeyword, mPageIndex, mPageSize);
        HttpUtils.doPost(this, "PurchaseCommodity/PurchaseOrderList", params,
                new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The response can arrive after the fragment is detached. Returning early
                        // keeps it from touching views and resources it no longer has.
                        if (!isAdded())
                            return;
                        setEmptyVisibility(false);
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        setEmptyVisibility(false);
                        JLog.json(response);
                        FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                        if (fqxdResponse.isSuccess()) {
                            List<IntentOrderBean> list = JSON.parseArray(fqxdResponse.DataList, IntentOrderBean.class);
                            // Only a non-empty page is appended. An empty or missing list leaves
                            // the rows as they were.
                            if (list != null && list.size() > 0) {
                                //显示加载过的数据
                                mAdapter.setChange(-1);
                                mAdapter.addData(list);
                            }
                            // With a page size of 10, there are three outcomes. With no rows at
                            // all, the empty image shows and paging stops. A page of 7, or an
                            // empty page after earlier ones, ends paging and adds the end footer
                            // once more than 2 rows are shown. A full page of 10 moves mPageIndex
                            // from 1 to 2 for the next load-more.
                            if (mAdapter.getPureItemCount() <= 0) {
                                setEmptyViewText(R.string.no_wholesale_order);
                                setEmptyViewImage(R.mipmap.pic_no_order);
                                mRefreshLayout.setEnableLoadMore(false);

                            } else if (list == null || list.size() < mPageSize) {
                                mRefreshLayout.setEnableLoadMore(false);
                                //添加加载完成布局
                                if (mFoot != null && mAdapter.getPureItemCount() > 2) {
                                    try {
                                        setFooterValue(R.string.foot_red_packet_values);
                                        mAdapter.addFooterView(mFoot);
                                    } catch (Exception e) {
                                    }
                                }
                            } else {
                                mPageIndex++;
                            }
                        } else {
                            // A server message is shown when present, otherwise a generic failure
                            // text. Both paths prepare the empty view.
                            if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                                showToast(fqxdResponse.Message);
                                setEmptyViewText(R.string.no_wholesale_order);
                                setEmptyViewImage(R.mipmap.pic_no_order);
                            } else {
                                showToast(R.string.interface_failure_hint);
                                setEmptyViewText(R.string.no_wholesale_order);
                                setEmptyViewImage(R.mipmap.pic_no_order);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // mPageIndex is left unchanged here, so the next load-more asks for the
                        // same page again.
                        if (!isAdded())
                            return;
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        setEmptyViewText(R.string.no_wholesale_order);
                        setEmptyViewImage(R.mipmap.pic_no_order);
                        showToast(R.string.interface_failure_hint);
                    }
                });
    }


    /**
     * 确定订单的请求
     */
    private void onConfirmOrder(final IntentOrderBean intentOrderBean, final int position) {
        // Checked before any request, so offline the dialog's confirmation only shows a toast.
        if (!NetworkUtils.isNetAvailable(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }
        // The order ID travels as the IntentOrderID query parameter of a GET request.
        String params = "https://appapi.shop.example/PurchaseCommodity/SurePurchaseOrder?IntentOrderID=" + intentOrderBean.IntentOrderID;
        HttpUtils.doWXGet(params, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (!isAdded())
                    return;
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                // On success the row is updated locally instead of reloading: status becomes 2
                // with its label, so the right button no longer takes the confirm branch for it.
                if (fqxdResponse.isSuccess()) {
                    intentOrderBean.IntentOrderStatus = 2;
                    intentOrderBean.IntentOrderStatusStr = "已确认";
                    mAdapter.setChange(position);
                    mAdapter.notifyDataSetChanged();
                    // EventBus delivers this to every registered instance, including this one, and
                    // onMessageEvent decides by order type which lists reload.
                    EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_OTHER_WHOLESALE_ORDER));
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
                if (!isAdded())
                    return;
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so a destroyed view no longer receives
        // refresh messages.
        EventBus.getDefault().unregister(this);
    }

}
