/*
 * Shows a paged, pull-to-refresh list of orders filtered by an operation type, an order status and
 * a keyword, and maps taps on each row's two buttons to actions chosen by the order's status code.
 * getOrderList fetches one page at a time using pageIndex and pageSize, and a request sequence
 * number makes it drop any answer that belongs to a superseded refresh. After a successful cancel
 * or receipt confirmation, REFRESH_ORDER is posted on EventBus; this fragment registers in
 * onCreateView and reloads from page one when it receives that event. setOrderType and setKeyword
 * also reload from page one. Buying again first asks the server to validate the order before the
 * confirm screen opens.
 */
package com.beltario.farmerselect.fragment;

import android.content.Intent;
import android.graphics.Color;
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
import com.beltario.farmerselect.activity.order.LogisticsDetailsActivity;
import com.beltario.farmerselect.activity.order.OrderConfirmActivity;
import com.beltario.farmerselect.activity.order.OrderDetailActivity;
import com.beltario.farmerselect.activity.order.OrderPayActivity;
import com.beltario.farmerselect.activity.order.QuickOrderDetailActivity;
import com.beltario.farmerselect.adapter.OrderAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.OrderListBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.beltario.farmerselect.view.dialog.CustomDialog;
import com.beltario.farmerselect.view.dialog.CustomTipDialog;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.tkrefreshlayout.Footer.LoadingView;
import com.valravex.library.tkrefreshlayout.RefreshListenerAdapter;
import com.valravex.library.tkrefreshlayout.TwinklingRefreshLayout;
import com.valravex.library.tkrefreshlayout.header.SinaRefreshView;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.NetworkUtil;
import com.wc.widget.dialog.IosDialog;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单
 */

public class OrderFragment extends BaseFragment {
    /**
     * Filled by OrderFragment_ViewBinding when ButterKnife.bind runs in onCreateView. That class's
     * unbind sets it back to null.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Drives both pull-down refresh and automatic load-more. Its listener calls getOrderList with
     * true for a refresh and false for the next page.
     */
    @BindView(R.id.twinkling_refresh)
    TwinklingRefreshLayout mRefreshLayout;
    /**
     * Holds every page loaded since the last refresh. Each refresh clears it, and each successful
     * page is appended to it.
     */
    private OrderAdapter mAdapter;
    /**
     * 操作类型
     */
    private int mOperaType;
    /**
     * 订单状态
     */
    private int mOrderType = 0;
    /**
     * 关键字
     */
    private String mKeyword = "";
    /**
     * Next page to request, starting at 1. A refresh resets it to 1, and it moves on only after a
     * full page arrives, so a short page leaves it where it was.
     */
    private int pageIndex = 1;
    /**
     * Sent to the server as the page size. It is also the threshold for more data: a page with
     * fewer items than this switches load-more off.
     */
    private int pageSize = 10;
    /**
     * Increased on every refresh. Each request captures the value it was sent with, and its
     * callbacks ignore the result if a newer refresh has started since. Load-more does not
     * increase it, so a load-more answer is dropped only when a later refresh begins.
     */
    private int mRequestSeq = 0;

    /**
     * Stores operaType both on the field and in the arguments Bundle. The Bundle copy survives
     * when the system recreates the fragment through its no-argument constructor, and onCreateView
     * reads it back from there.
     */
    public static OrderFragment getInstance(int operaType) {
        OrderFragment fragment = new OrderFragment();
        fragment.mOperaType = operaType;
        Bundle args = new Bundle();
        args.putInt("operaType", operaType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.bind(this, view);
        // The argument wins over the field. The field value is used only as the default when the
        // key is missing.
        if (getArguments() != null) {
            mOperaType = getArguments().getInt("operaType", mOperaType);
        }

        // The isRegistered guard keeps a second onCreateView on the same instance from registering
        // twice, which EventBus refuses by throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRefreshLayout.setHeaderView(new SinaRefreshView(mContext));
        mRefreshLayout.setBottomView(new LoadingView(mContext));
        mRefreshLayout.setAutoLoadMore(true);
        mRefreshLayout.startRefresh();
        // Pulling down reloads from page one under the current filters. Reaching the bottom
        // fetches the next page because auto load-more was enabled just above.
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getOrderList(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getOrderList(false);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new OrderAdapter(R.layout.item_order, false);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyView(mAdapter, 116);
        // A row tap opens the detail screen for that order. If the adapter returns no item for the
        // position, a parameter-error toast is shown instead.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListBean bean = mAdapter.getItem(position);
                if (bean != null) {
                    onDetail(bean);
                } else {
                    showToast(R.string.hint_parameter_error);
                }
            }
        });
        // Both row buttons share this handler, and isLeftOne tells operationOrderBt which one was
        // pressed. Taps on other child views, or on a position with no item, do nothing.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListBean bean = mAdapter.getItem(position);
                if (bean != null) {
                    switch (view.getId()) {
                        case R.id.order_left_btn:
                            operationOrderBt(true, bean);
                            break;
                        case R.id.order_right_btn:
                            operationOrderBt(false, bean);
                            break;
                    }
                }
            }
        });

        return view;
    }

    /**
     * Runs on the main thread because it touches the adapter and the refresh layout. REFRESH_ORDER
     * reloads from page one, and every other message type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.messageType) {
            case REFRESH_ORDER:
                getOrderList(true);
                break;
        }
    }

    /**
     * Changing the status filter discards the loaded pages and starts again at page one. Any
     * request still in flight is then dropped through mRequestSeq.
     */
    public void setOrderType(int orderType) {
        mOrderType = orderType;
        getOrderList(true);
    }

    /**
     * 操作订单按钮
     */
    private void operationOrderBt(boolean isLeftOne, OrderListBean bean) {
        if (bean == null) {
            showToast(R.string.hint_parameter_error);
            return;
        }
        // The same button means different things for each status code. For 100, left cancels and
        // right goes to payment. For 101, 102 and 105, left cancels and right does nothing. For
        // 103, left shows logistics and right confirms receipt. For 104, left shows logistics. For
        // 199, right checks the order for buying again. Any other status does nothing.
        switch (bean.OrderStatus) {
            case 100://待付款
                if (isLeftOne) {
                    // Only commodity type 0 reaches the cancel dialog here. Every other type gets
                    // the redemption-card toast instead.
                    if (bean.OrderCommodityType == 0) {
                        new IosDialog.Builder(mContext)
                                .setMessage("您确定要取消该订单吗？")
                                .setMessageColor(getResources().getColor(R.color.text_dark_color))
                                .setMessageSize(18)
                                .setNegativeButtonColor(getResources().getColor(R.color.text_light_color))
                                .setNegativeButtonSize(17)
                                .setNegativeButton("取消", new IosDialog.OnClickListener() {
                                    @Override
                                    public void onClick(IosDialog dialog, View which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButtonColor(getResources().getColor(R.color.default_primary_color))
                                .setPositiveButtonSize(17)
                                .setPositiveButton("确定", new IosDialog.OnClickListener() {
                                    @Override
                                    public void onClick(IosDialog dialog, View which) {
                                        dialog.dismiss();
                                        // The cancel request is sent only after the user taps the
                                        // positive button. The listener reads bean from the
                                        // enclosing method's parameter.
                                        onCancelOrder(bean.OrderID);
                                    }
                                })
                                .setDialogCanceledOnTouchOutside(false)
                                .build().show();
                    } else {
                        showToast("当前订单为兑换卡兑换订单，请前往‘我的兑换记录’中，取消兑换即可！");
                    }
                } else {
                    //去支付
                    Intent intent = new Intent(mContext, OrderPayActivity.class);
                    // The payment screen receives the order id, the amount to pay and the sale
                    // order code, under these extra keys.
                    intent.putExtra("orderId", bean.OrderID);
                    intent.putExtra("payPrice", bean.TotalPayPrice);
                    intent.putExtra("queryId", bean.SaleOrderCode);
                    startActivity(intent);
                }
                break;
            case 101:
            case 105:
            case 102:
                if (isLeftOne) {
                    //取消订单
                    if (TextUtils.isEmpty(bean.OrderID)) {
                        showToast(R.string.hint_parameter_error);
                        return;
                    }
                    // Here only type 1 is turned away. Every other commodity type goes on to the
                    // confirmation dialog.
                    if (bean.OrderCommodityType == 1) {//订单类型(0:普通单，1:兑换卡兑换)
                        showToast("当前订单为兑换卡兑换订单，请前往‘我的兑换记录’中，取消兑换即可！");
                        return;
                    }
                    new IosDialog.Builder(mContext)
                            .setMessage("您确定要取消该订单吗？")
                            .setMessageColor(getResources().getColor(R.color.text_dark_color))
                            .setMessageSize(18)
                            .setNegativeButtonColor(getResources().getColor(R.color.text_light_color))
                            .setNegativeButtonSize(17)
                            .setNegativeButton("取消", new IosDialog.OnClickListener() {
                                @Override
                                public void onClick(IosDialog dialog, View which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButtonColor(getResources().getColor(R.color.default_primary_color))
                            .setPositiveButtonSize(17)
                            .setPositiveButton("确定", new IosDialog.OnClickListener() {
                                @Override
                                public void onClick(IosDialog dialog, View which) {
                                    dialog.dismiss();
                                    onCancelOrder(bean.OrderID);
                                }
                            })
                            .setDialogCanceledOnTouchOutside(false)
                            .build().show();
                }
                break;
            case 103:
                if (isLeftOne) {
                    //查看物流
                    if (!TextUtils.isEmpty(bean.OrderID)) {
                        Intent intent = new Intent(mContext, LogisticsDetailsActivity.class);
                        intent.putExtra("orderId", bean.OrderID);
                        startActivity(intent);
                    }
                } else {
                    //确认收货
                    if (!TextUtils.isEmpty(bean.OrderID)) {
                        // A positive TotalScore selects the dialog that also shows the score
                        // through the order_present_score format string. Zero or a negative value
                        // uses the plain confirmation dialog. Both paths end in onConfirmDelivery
                        // with the same id.
                        if (bean.TotalScore > 0) {
                            new CustomTipDialog(mContext).builder()
                                    .setTitleText("您确认已经收到货吗？")
                                    .setTitleType(Typeface.defaultFromStyle(Typeface.BOLD))
                                    .setTitleMargin(DisplayUtil.dip2px(mContext, 20),
                                            DisplayUtil.dip2px(mContext, 35),
                                            DisplayUtil.dip2px(mContext, 20), 0)
                                    .setMsg1Gravity(Gravity.CENTER)
                                    .setMsg1Text(mContext.getString(R.string.order_present_score, bean.TotalScore))
                                    .setMsg1TextColor(Color.parseColor("#666666"))
                                    .setMsg1Margin(DisplayUtil.dip2px(mContext, 20),
                                            DisplayUtil.dip2px(mContext, 12),
                                            DisplayUtil.dip2px(mContext, 20),
                                            DisplayUtil.dip2px(mContext, 20))
                                    .setNegativeButton(R.string.cancel, new CustomTipDialog.OnClickListener() {
                                        @Override
                                        public void onClick(CustomTipDialog dialog, View v) {
                                            dialog.dismiss();
                                        }
                                    }).setPositiveButton(R.string.bt_affirm_text, new CustomTipDialog.OnClickListener() {
                                @Override
                                public void onClick(CustomTipDialog dialog, View v) {
                                    onConfirmDelivery(bean.OrderID);
                                    dialog.dismiss();
                                }
                            })
                                    .setCanceledOnTouchOutside(false)
                                    .show();
                        } else {
                            new IosDialog.Builder(mContext)
                                    .setMessage("您确定已经收到货吗？")
                                    .setMessageColor(getResources().getColor(R.color.text_dark_color))
                                    .setMessageSize(18)
                                    .setNegativeButtonColor(getResources().getColor(R.color.text_light_color))
                                    .setNegativeButtonSize(17)
                                    .setNegativeButton("取消", new IosDialog.OnClickListener() {
                                        @Override
                                        public void onClick(IosDialog dialog, View which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButtonColor(getResources().getColor(R.color.default_primary_color))
                                    .setPositiveButtonSize(17)
                                    .setPositiveButton("确定", new IosDialog.OnClickListener() {
                                        @Override
                                        public void onClick(IosDialog dialog, View which) {
                                            dialog.dismiss();
                                            onConfirmDelivery(bean.OrderID);
                                        }
                                    })
                                    .setDialogCanceledOnTouchOutside(false)
                                    .build().show();
                        }
                    }
                }
                break;
            case 104:
                if (isLeftOne) {
                    //查看物流
                    if (!TextUtils.isEmpty(bean.OrderID)) {
                        Intent intent = new Intent(mContext, LogisticsDetailsActivity.class);
                        intent.putExtra("orderId", bean.OrderID);
                        startActivity(intent);
                    }
                }
                break;
            case 199:
                // Only the right button acts for this status. An empty id returns silently,
                // without starting the validation request.
                if (!isLeftOne) {
                    if (TextUtils.isEmpty(bean.OrderID))
                        return;
                    onVaildOrder(bean.OrderID);
                }
                break;
        }
    }

    /**
     * Shows a one-button notice for onVaildOrder when the server flags the order. The server's
     * message is the title, and a built-in purchase-limit or sold-out text is used when that
     * message is empty.
     */
    private void showDialog(String msg) {
        CustomDialog customDialog = new CustomDialog(mContext);
        customDialog.builder().setPositiveButton("我知道了", new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog, View v) {
                dialog.dismiss();
            }
        }).setCanceledOnTouchOutside(false);

        customDialog.setTitleText(TextUtils.isEmpty(msg) ? "订单内商品限购/卖光啦，您不可购买哟～" : msg);
        customDialog.setTitleSize(16);
        customDialog.setTitleGravity(Gravity.CENTER);
        // Margins are given in dp and converted to pixels for the current screen density, so the
        // layout looks the same on different displays.
        customDialog.setTitleMargin(DisplayUtil.dip2px(mContext, 40), DisplayUtil.dip2px(mContext, 30),
                DisplayUtil.dip2px(mContext, 40), DisplayUtil.dip2px(mContext, 30));
        customDialog.setPositiveMargin(0, 0, 0, DisplayUtil.dip2px(mContext, 24));
        customDialog.show();
    }

    /**
     * 查询分页订单列表
     */
    private void getOrderList(boolean isRefresh) {
        // Without a network, both indicators are stopped and the empty view switches to the
        // offline image. The page counter, mRequestSeq and the loaded items are left as they were.
        if (!NetworkUtils.isNetAvailable(getContext())) {
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }
        // A refresh resets paging and increases mRequestSeq so older callbacks are ignored. It
        // also empties the list and footers, and re-enables load-more that an earlier short page
        // may have switched off.
        if (isRefresh) {
            pageIndex = 1;
            mRequestSeq++;
            mAdapter.clear();
            mAdapter.removeAllFooterView();
            mRefreshLayout.setAutoLoadMore(true);
            mRefreshLayout.setEnableLoadmore(true);
            setEmptyVisibility(true);
        }

        // Captured once per request and compared in both callbacks against the field's current
        // value.
        final int requestSeq = mRequestSeq;
        HttpUtils.doPostNew(this, HttpHelper.GET_ORDER_LIST, HttpHelper.getInstance().getOrderList(0, mKeyword, mOperaType,
                mOrderType, pageIndex, pageSize), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Drops the result if the fragment is detached or a newer refresh started after
                // this request. For example, refresh A is sent with sequence 3 and is slow; the
                // user changes the filter, so refresh B goes out with sequence 4. When A answers,
                // 3 differs from 4 and its page is discarded rather than mixed into B's list.
                if (!isAdded() || requestSeq != mRequestSeq)
                    return;

                // The indicators are stopped before parsing, so they stop whether the server
                // reports success or failure.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                }
                setEmptyVisibility(false);
                JLog.json(response);
                // FqxdResponse is the common envelope. isSuccess, ResponseCode, Message and
                // DataList are read from it here and in the order-action requests.
                FqxdResponse baseResponse = JSON.parseObject(response, FqxdResponse.class);
                if (baseResponse.isSuccess()) {
                    // DataList is itself a JSON array string, so it is parsed a second time into
                    // order beans.
                    List<OrderListBean> list = JSON.parseArray(baseResponse.DataList, OrderListBean.class);
                    mAdapter.addData(list);
                    // This checks the adapter's total, not just this page. An empty result after a
                    // refresh shows the no-order image and stops further load-more calls.
                    if (mAdapter.getPureItemCount() <= 0) {//没有数据
                        setEmptyViewStatus(R.mipmap.pic_no_order, R.string.no_order);
                        mRefreshLayout.setEnableLoadmore(false);
                    } else {
                        // Example with pageSize 10: a page of 10 moves pageIndex from 1 to 2 for
                        // the next load-more. A page of 7, or a null list, leaves pageIndex at 1
                        // and switches load-more off.
                        if (list == null || list.size() < pageSize) {
                            //不足一页时不再加载更多
                            mRefreshLayout.setEnableLoadmore(false);
                        } else {
                            pageIndex++;
                        }
                    }
                } else {
                    // On a server-side failure, any message is shown as a toast. Either way, the
                    // empty view shows the busy image and text.
                    if (!TextUtils.isEmpty(baseResponse.Message)) {
                        showToast(baseResponse.Message);
                        setEmptyViewStatus(R.mipmap.pic_dentity, R.string.request_hint_busy);
                    } else {
                        setEmptyViewStatus(R.mipmap.pic_dentity, R.string.request_hint_busy);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Same staleness guard as onResponse, so an old refresh's error cannot overwrite
                // the state of the current list.
                if (!isAdded() || requestSeq != mRequestSeq)
                    return;

                setEmptyVisibility(false);
                e.printStackTrace();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                    setEmptyViewStatus(R.mipmap.pic_dentity, R.string.request_hint_busy);
                }
                // The generic failure toast follows any transport error, after the empty view has
                // switched to the busy state.
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * OrderType 4 opens the quick-order detail screen with only the order id. Every other type
     * opens the regular detail screen with the refund id and isRefund false, started for result
     * with request code 1 so onActivityResult can reload the list.
     */
    private void onDetail(OrderListBean bean) {
        if (bean.OrderType == 4) {//4：快速下单
            Intent intent = new Intent(mContext, QuickOrderDetailActivity.class);
            intent.putExtra("orderId", bean.OrderID);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, OrderDetailActivity.class);
            intent.putExtra("orderId", bean.OrderID);
            intent.putExtra("refundOrderId", bean.OrderRefundID);
            intent.putExtra("isRefund", false);//是否退货
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 订单有效性验证
     */
    public void onVaildOrder(final String orderID) {
        // When offline, only a toast is shown, and neither the loading dialog nor a request
        // starts.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        // Both callbacks dismiss this dialog, but only while the fragment is still attached.
        showLoadingDialog();
        // A GET to the ORDER_VALID path, with the order id appended as the orderID query
        // parameter.
        HttpUtils.doWXGetNew("https://api.shop.example/" + HttpHelper.ORDER_VALID + "?orderID=" + orderID, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String json, int id) {
                if (!isAdded())
                    return;
                JLog.json(json);
                dismissLoadingDialog();
                FqxdResponse baseResponse = JSON.parseObject(json, FqxdResponse.class);
                if (baseResponse.isSuccess()) {
                    // A success with ResponseCode 1 and a non-empty message shows that message in
                    // showDialog and opens no screen. Any other success opens OrderConfirmActivity
                    // in buy-again mode with this order id under the key OrderId.
                    if (baseResponse.ResponseCode == 1 && !TextUtils.isEmpty(baseResponse.Message)) {
                        //显示弹出框
                        showDialog(baseResponse.Message);
                    } else {
                        Intent intent = new Intent(mContext, OrderConfirmActivity.class);
                        intent.putExtra("isBuyAgain", true);
                        intent.putExtra("OrderId", orderID);
                        startActivity(intent);
                    }
                } else {
                    // A failure shows the server's message if there is one, and the generic
                    // failure text otherwise.
                    if (!TextUtils.isEmpty(baseResponse.Message)) {
                        showToast(baseResponse.Message);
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
                e.printStackTrace();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * 取消订单
     *
     * @param orderId 订单号
     */
    public void onCancelOrder(String orderId) {
        // Same request shape as onVaildOrder, against the ORDER_CANCEL path. It is called only
        // from the confirmation dialogs in operationOrderBt.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        loadingDialog.show();
        HttpUtils.doWXGetNew("https://api.shop.example/" + HttpHelper.ORDER_CANCEL + "?orderID=" + orderId, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String json, int id) {
                if (!isAdded())
                    return;
                JLog.json(json);
                loadingDialog.dismiss();
                FqxdResponse baseResponse = JSON.parseObject(json, FqxdResponse.class);
                if (baseResponse.isSuccess()) {
                    // REFRESH_ORDER comes back to this fragment's onMessageEvent and reloads the
                    // list from page one. REFRESH_USER_BIND is not handled in this class.
                    EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_ORDER));
                    EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_USER_BIND));
                } else {
                    if (!TextUtils.isEmpty(baseResponse.Message)) {
                        showToast(baseResponse.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isAdded())
                    return;
                loadingDialog.dismiss();
                e.printStackTrace();
                showToast(R.string.interface_failure_hint);
            }
        });
    }


    /**
     * 确认收货
     *
     * @param orderId 订单号
     */
    public void onConfirmDelivery(String orderId) {
        // Mirrors onCancelOrder, using the ORDER_CONFIRM_DELIVEY path. On success it posts the
        // same two events, so the list reloads in the same way.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        loadingDialog.show();
        HttpUtils.doWXGetNew("https://api.shop.example/" + HttpHelper.ORDER_CONFIRM_DELIVEY + "?orderID=" + orderId, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String json, int id) {
                if (!isAdded())
                    return;
                JLog.json(json);
                loadingDialog.dismiss();
                FqxdResponse baseResponse = JSON.parseObject(json, FqxdResponse.class);
                if (baseResponse.isSuccess()) {
                    EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_ORDER));
                    EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_USER_BIND));
                } else {
                    if (!TextUtils.isEmpty(baseResponse.Message)) {
                        showToast(baseResponse.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isAdded())
                    return;
                loadingDialog.dismiss();
                e.printStackTrace();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * Same pattern as setOrderType: stores the filter, then reloads from page one. The keyword is
     * passed to HttpHelper.getOrderList exactly as given.
     */
    public void setKeyword(String keyword) {
        mKeyword = keyword;
        getOrderList(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 triggers a reload, and any request code is accepted. startRefresh
        // shows the header, and the listener set in onCreateView then calls getOrderList(true).
        if (resultCode == 200) {
            mRefreshLayout.startRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so EventBus stops delivering REFRESH_ORDER
        // to this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
