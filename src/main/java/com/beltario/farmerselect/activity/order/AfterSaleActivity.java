/*
 * Shows the user's after-sale (refund) orders as a paged list, with search, pull-to-refresh, auto
 * load-more and cancellation of a refund request. Every reload goes through getOrderList: a
 * refresh resets to page 1 and clears the adapter, while load-more appends the next page of
 * mPageSize items. The query reads the search field text at request time. A confirmed cancellation
 * calls cancelRefund, which on success posts REFRESH_ORDER (which reloads this list) and
 * REFRESH_USER_BIND events. The activity also reloads when a REFRESH_ORDER event arrives or a
 * detail screen returns result code 200.
 */
package com.beltario.farmerselect.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.OrderAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.OrderListBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.tkrefreshlayout.Footer.LoadingView;
import com.valravex.library.tkrefreshlayout.RefreshListenerAdapter;
import com.valravex.library.tkrefreshlayout.TwinklingRefreshLayout;
import com.valravex.library.tkrefreshlayout.header.SinaRefreshView;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.wc.widget.dialog.IosDialog;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 售后
 *
 */

public class AfterSaleActivity extends BaseActivity {


    /**
     * The bound view fields are package-visible because AfterSaleActivity_ViewBinding assigns them
     * directly, and it also sets them to null in unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.twinkling_refresh)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.et_search)
    EditText mSearchField;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    /**
     * Created in initView; getOrderList, the item listeners and the empty-view calls all assume it
     * is already set.
     */
    private OrderAdapter mAdapter = null;

    /**
     * The 1-based page to request next; it returns to 1 on refresh and advances only after a full
     * page arrives.
     */
    private int mPageIndex = 1;
    /**
     * Also the last-page test: a page with fewer than 10 items turns load-more off.
     */
    private int mPageSize = 10;
    /**
     * Bumped on every refresh so that replies to requests sent before it are ignored.
     */
    private int mRequestSeq = 0;

    /**
     * ButterKnife.bind must run before initView and the search-field setup, which use the bound
     * views. The EventBus registration here is paired with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_after_sale);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTitleName(getString(R.string.after_sale_order));
        backActivity();
        initView();

        // Single-line text input with a search IME action makes the keyboard's action key fire
        // onEditorAction instead of inserting a newline.
        mSearchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchField.setInputType(InputType.TYPE_CLASS_TEXT);
        mSearchField.setSingleLine(true);
        mSearchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                // Covers both the soft-keyboard search action and a hardware Enter key; event can
                // be null for IME actions, hence the check. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hideSoftInputFromWindow();
                    // A refresh rather than load-more, so results for the new search text start
                    // again from page 1.
                    getOrderList(true);
                    return true;
                }
                return false;
            }
        });

        mSearchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the field holds text.
                if (TextUtils.isEmpty(s)) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Delivered on the main thread, so the list reload here may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.messageType) {
            case REFRESH_ORDER:
                getOrderList(true);
                break;
            default:
                break;
        }
    }

    /**
     * Wires the refresh layout's pull-down to a full reload and its bottom load-more to the next
     * page, then attaches the adapter and its click handlers.
     */
    private void initView() {
        //刷新相关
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
                getOrderList(false);
            }
        });

        //========  RecyclerView 部分 ========
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new OrderAdapter(R.layout.item_order, true);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        setEmptyView(mAdapter, 116);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can yield null for a position outside the data, so the bean is checked
                // before opening details.
                OrderListBean bean = mAdapter.getItem(position);
                if (bean != null) {
                    onDetail(bean);
                } else {
                    showToast(R.string.hint_parameter_error);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListBean bean = mAdapter.getItem(position);
                if (bean != null) {
                    // Both buttons route to operationOrderBt, but only the left one leads to an
                    // action there.
                    switch (view.getId()) {
                        case R.id.order_left_btn:
                            operationOrderBt(true, bean);
                            break;
                        case R.id.order_right_btn:
                            operationOrderBt(false, bean);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * A non-null bean and the left button open a confirmation dialog; choosing the positive button
     * dismisses it and cancels the refund by OrderRefundID. The right button does nothing here.
     */
    private void operationOrderBt(boolean isLeft, final OrderListBean bean) {
        if (bean == null){
            showToast(R.string.hint_parameter_error);
            return;
        }
        if (isLeft) {
            // refund status 5 and 7 cannot be cancelled
            if (bean.RefundStatus == 5 || bean.RefundStatus == 7) return;
            // Touching outside cannot close the dialog, so the user must pick one of the two
            // buttons.
            IosDialog dialog = new IosDialog.Builder(mContext)
                    .setMessage("您确定要取消售后申请吗？")
                    .setMessageColor(getResources().getColor(R.color.text_dark_color))
                    .setMessageSize(18)
                    .setNegativeButtonColor(getResources().getColor(R.color.text_light_color))
                    .setNegativeButtonSize(17)
                    .setNegativeButton("取消", new IosDialog.OnClickListener() {
                        @Override
                        public void onClick(IosDialog dialog, View iv) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButtonColor(getResources().getColor(R.color.default_primary_color))
                    .setPositiveButtonSize(17)
                    .setPositiveButton("确定", new IosDialog.OnClickListener() {
                        @Override
                        public void onClick(IosDialog dialog, View iv) {
                            dialog.dismiss();
                            // The dialog is dismissed first; cancelRefund then shows its own
                            // loading dialog.
                            cancelRefund(bean.OrderRefundID);
                        }
                    })
                    .setDialogCanceledOnTouchOutside(false)
                    .build();
            dialog.show();
        }
    }

    /**
     * isReFresh=true replaces the list starting at page 1; false appends page mPageIndex to what
     * is already shown.
     */
    private void getOrderList(boolean isReFresh) {
        // With no network, both refresh indicators are stopped so they do not spin forever, and
        // the empty view shows the no-network state. Any items already shown are kept.
        if (!NetworkUtils.isNetAvailable(this)) {
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
            setEmptyView(mAdapter, 116);
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }

        if (isReFresh) {
            setEmptyVisibility(true);
            mPageIndex = 1;
            mRequestSeq++;
            // Clearing before the request means page 1's results replace the old list instead of
            // being appended to it.
            mAdapter.clear();
            mAdapter.removeAllFooterView();
            // Load-more may have been turned off by an earlier short page, so a refresh turns it
            // back on.
            mRefreshLayout.setAutoLoadMore(true);
            mRefreshLayout.setEnableLoadmore(true);
        }

        // Read at request time, so load-more pages keep using whatever text is in the field then.
        // Surrounding whitespace is trimmed.
        final String searchText = mSearchField.getText()
                .toString()
                .trim();
        final int requestSeq = mRequestSeq;

        HttpUtils.doPostNew(this, HttpHelper.GET_AFTER_ORDER_LIST, HttpHelper.getAfterOrderList(0, searchText,
                mPageIndex, mPageSize), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int errorCode) {
                if (requestSeq != mRequestSeq) return;
                setEmptyVisibility(false);
                // mRefreshLayout becomes null once the binding's unbind runs, so it is checked
                // before the indicators are stopped.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                }
                JLog.json(response);
                FqxdResponse listResponse = JSON.parseObject(response, FqxdResponse.class);
                if (listResponse.isSuccess()) {
                    List<OrderListBean> listBeans = JSON.parseArray(listResponse.DataList, OrderListBean.class);
                    mAdapter.addData(listBeans);
                    // Example with size 10: an empty result on a fresh list shows the no-order
                    // view and stops load-more; 7 items means a last page, so load-more stops and
                    // mPageIndex stays; 10 items advances mPageIndex from 1 to 2 for the next
                    // load.
                    if (mAdapter.getPureItemCount() <= 0) {
                        setEmptyViewStatus(R.mipmap.pic_no_order, R.string.no_order);
                        mRefreshLayout.setEnableLoadmore(false);
                    } else if (listBeans.size() < mPageSize) {
                        mRefreshLayout.setEnableLoadmore(false);
                    } else {
                        mPageIndex++;
                    }
                } else {
                    // A failed status leaves the items already loaded and only sets the empty-view
                    // message.
                    setEmptyViewStatus(R.mipmap.pic_no_order, R.string.request_hint_busy);
                }
            }

            @Override
            public void onError(Call call, Exception e, int errorCode) {
                if (requestSeq != mRequestSeq) return;
                setEmptyVisibility(false);
                e.printStackTrace();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                    setEmptyView(mAdapter, 116);
                    setEmptyViewStatus(R.mipmap.pic_no_order, R.string.request_hint_busy);
                }
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * Opens the order details in refund mode, passing both the order id and the refund id, with
     * request code 200. onActivityResult checks resultCode, not this request code.
     */
    private void onDetail(OrderListBean bean) {
        Intent intent = new Intent(mContext, OrderDetailActivity.class);
        intent.putExtra("orderId", bean.OrderID);
        intent.putExtra("refundOrderId", bean.OrderRefundID);
        intent.putExtra("isRefund", true);
        startActivityForResult(intent, 200);
    }

    /**
     * Sends a GET request with the refund id as a query parameter and shows a loading dialog until
     * it succeeds or fails. Without a connection it only shows a toast.
     */
    private void cancelRefund(String orderRefundID) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        loadingDialog.show();
        String url = "https://api.store.example/" + HttpHelper.ORDER_CANCEL_REFUND + "?OrderRefundID=" + orderRefundID;
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int errorCode) {
                loadingDialog.dismiss();
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    // Tells the subscribers, this list among them, to reload their order and user-binding data.
                    EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_ORDER));
                    EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_USER_BIND));
                } else {
                    // A server-supplied message takes priority over the generic failure text.
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        showToast(fqxdResponse.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int errorCode) {
                e.printStackTrace();
                loadingDialog.dismiss();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200) {
            //自动触发刷新
            mRefreshLayout.startRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in onCreate, so events stop reaching this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.iv_clear)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Emptying the field fires the TextWatcher, which hides this icon; it does not
                // reload the list.
                mSearchField.setText("");
                break;
        }
    }
}
