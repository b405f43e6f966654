/*
 * Shows a paged, pull-to-refresh list of intent orders for one order type. Each page is loaded by
 * POSTing the type, keyword, page index and page size, and the parsed beans are appended to the
 * adapter. A refresh resets the page index to 1 and clears the adapter before the request.
 * Load-more keeps the current index, which the response handler advances only after a full page
 * arrives. Refreshes come from the pull gesture, the initial autoRefresh, setKeyword and a
 * REFRESH_INTENT_ORDER event, while row buttons open detail, purchaser and logistics screens and a
 * right-side filter popup dims the host window while shown.
 */
package com.beltario.farmerselect.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.order.IntentOrderDetailActivity;
import com.beltario.farmerselect.activity.order.WholesaleLogisticsDetailsActivity;
import com.beltario.farmerselect.adapter.IntentOrderAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.IntentOrderBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.view.dialog.ModifyPurchaserDialog;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.Network;
import com.valravex.library.util.Utils;

import java.lang.reflect.Field;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 意向订单
 */

public class IntentOrderFragment extends BaseFragment {
    @BindView(R.id.tab_screen_tv)
    TextView tabScreenTv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    //筛选弹窗
    private RadioGroup payStatusRg; //支付状态
    private RadioButton payAllRbn;
    private RadioButton payNotRbn;
    private RadioButton paymentRbn;
    private RadioGroup payTypeRg; //付款方式
    private RadioButton supportAllRbn;
    private RadioButton supportRbn;
    private RadioButton supportNotRbn;
    private TextView confirmTv; //确定
    private TextView cancelTv; //取消

    /**
     * Search text sent with every page request; it starts empty and is replaced only through
     * setKeyword.
     */
    private String mKeyword = "";
    /**
     * Next page to request, counted from 1; reset to 1 on refresh and incremented only when a full
     * page comes back.
     */
    private int mPageIndex = 1;
    /**
     * Sent to the server as the page size and also used as the threshold for spotting the last
     * page.
     */
    private int mPageSize = 10;
    /**
     * Stored in the fragment arguments by getInstance and read back in onCreateView, so a
     * recreated instance keeps the same order type.
     */
    private int mOrderType; //订单类型
    private IntentOrderAdapter mAdapter;
    private ModifyPurchaserDialog mDialog;
    /**
     * Created in initPopupWindow; onViewClicked shows it only when it is non-null and not already
     * showing.
     */
    private PopupWindow mFilterWindow;

    public static IntentOrderFragment getInstance(int orderType) {
        IntentOrderFragment fragment = new IntentOrderFragment();
        Bundle args = new Bundle();
        args.putInt("orderType", orderType);
        fragment.setArguments(args);
        fragment.mOrderType = orderType;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intent_order, container, false);
        if (getArguments() != null) {
            mOrderType = getArguments().getInt("orderType", mOrderType);
        }
        // Views must be bound before initView, which dereferences mRefreshLayout and mRecyclerView
        // right away.
        ButterKnife.bind(this, view);
        // Subscribes this fragment so onMessageEvent can trigger refreshes.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        return view;
    }

    private void initView() {
        // One dialog is built and reused; each left-button click re-initialises it with that row's
        // order ID.
        mDialog = new ModifyPurchaserDialog(mContext).builder();
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests the page at the current mPageIndex without clearing the rows
                // already shown.
                getOrderList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getOrderList(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new IntentOrderAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, IntentOrderDetailActivity.class);
                // The detail screen receives the order ID under the key Intent_OrderID.
                intent.putExtra("Intent_OrderID", mAdapter.getItem(position).IntentOrderID);
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.order_left_btn: //修改采购商
                        mDialog.initData(mAdapter.getItem(position).IntentOrderID).show();
                        break;
                    case R.id.order_right_btn: //查看物流
                        IntentOrderBean bean = mAdapter.getItem(position);
                        // A missing item or empty ID shows a parameter-error toast instead of
                        // opening the logistics screen.
                        if (bean != null && !TextUtils.isEmpty(bean.IntentOrderID)) {
                            Intent intent = new Intent(mContext, WholesaleLogisticsDetailsActivity.class);
                            intent.putExtra("intentOrderID", bean.IntentOrderID);
                            startActivity(intent);
                        } else {
                            showToast(R.string.hint_parameter_error);
                        }
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // autoRefresh fires onRefresh, so the first page loads as soon as the list is set up.
        mRefreshLayout.autoRefresh();
        setEmptyView(mAdapter);
    }

    private void initPopupWindow() {
        //TODO 完善筛选
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_drawer_tab_layout, null);
        payStatusRg = view.findViewById(R.id.pay_status_rg);
        payAllRbn = view.findViewById(R.id.pay_all_rbn);
        payNotRbn = view.findViewById(R.id.pay_not_rbn);
        paymentRbn = view.findViewById(R.id.payment_rbn);
        payTypeRg = view.findViewById(R.id.pay_type_rg);
        supportAllRbn = view.findViewById(R.id.support_all_rbn);
        supportRbn = view.findViewById(R.id.support_rbn);
        supportNotRbn = view.findViewById(R.id.support_not_rbn);
        confirmTv = view.findViewById(R.id.confirm_tv);
        cancelTv = view.findViewById(R.id.cancel_tv);

        // Width is a fixed fraction of the screen width, e.g. 1080 px gives (int) 892.836 = 892;
        // height fills the parent, and the true flag makes the popup focusable.
        mFilterWindow = new PopupWindow(view, (int) (Utils.mScreenWidth * 0.8267), ViewGroup.LayoutParams.MATCH_PARENT, true);
        mFilterWindow.setTouchable(true);
        // Measuring with unspecified specs computes the content size before the first show.
        mFilterWindow.getContentView().measure(0, 0);

        // From Lollipop on, the private mLayoutInScreen field is set by reflection so the window
        // is laid out against the whole screen; older versions turn clipping off instead. A
        // missing field or access failure is only printed, leaving the default layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field mLayoutInScreenOST = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreenOST.setAccessible(true);
                mLayoutInScreenOST.set(mFilterWindow, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            mFilterWindow.setClippingEnabled(false);
        }
        mFilterWindow.setOutsideTouchable(true);
        //设置动画
        mFilterWindow.setAnimationStyle(R.style.AnimationLeftFade);
        // A non-null background lets outside touches dismiss the popup, after which the dismiss
        // listener restores the host window's alpha.
        mFilterWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mFilterWindow.setOnDismissListener(new PopupDismissListener());

        payStatusRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });

        payTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // REFRESH_INTENT_ORDER is handled by onMessageEvent, which reloads from page 1;
                // the popup is then closed.
                EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_INTENT_ORDER));
                mFilterWindow.dismiss();
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears both radio groups and posts REFRESH_ORDER; the popup stays open.
                payStatusRg.clearCheck();
                payTypeRg.clearCheck();
                EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_ORDER));
            }
        });
    }

    /**
     * Restores full opacity when the filter popup closes, undoing the 0.5 dim applied when it
     * opened.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the host activity's window attributes, so the fragment must be attached because
        // getActivity is dereferenced directly.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Exactly 1 clears the dim-behind flag; any other value, such as 0.5 from onViewClicked,
        // sets it.
        if (bgAlpha == 1) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(lp);
    }

    @OnClick(R.id.tab_screen_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_screen_tv:
                // Showing only when not already visible keeps repeated taps from re-showing the
                // popup and dimming again.
                if (mFilterWindow != null && !mFilterWindow.isShowing()) {
                    // Anchored to the decor view with right gravity, so the popup sits against the
                    // right edge of the screen.
                    mFilterWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
                    backgroundAlpha(0.5f);
                }
                break;
        }
    }

    /**
     * Stores the keyword and reloads from page 1 so the list matches the new search.
     */
    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
        getOrderList(true);
    }

    /**
     * Delivered on the main thread because it touches the adapter and refresh layout; other
     * message types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.messageType) {
            case REFRESH_INTENT_ORDER:
                getOrderList(true);
                break;
        }
    }

    public void getOrderList(final boolean isRefresh) {
        // Without a connection no request is sent, and both refresh and load-more indicators are
        // stopped so neither spinner keeps running.
        if (!Network.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            return;
        }
        // A refresh starts from page 1, empties the list, drops header and footer views and
        // re-enables load-more, which the previous last page may have disabled.
        if (isRefresh) {
            mPageIndex = 1;
            //隐藏空视图的文字和图片
            setEmptyVisibility(true);
            mAdapter.clear();
            mAdapter.removeAllFooterView();//清除底部

            mAdapter.removeAllHeaderView();//清除头部
            mRefreshLayout.setEnableLoadMore(true); //如果未加载完，允许上拉加载
        }
        // On refresh the body always asks for page 1; on load-more it asks for the index left by
        // the last full page.
        String bodyUrl = HttpHelper.getInstance().getIntentOrderList(mOrderType, mKeyword, mPageIndex, mPageSize);
        HttpUtils.doPost(this, HttpHelper.getInstance().PUR_GET_INTENT_ORDER, bodyUrl, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String result, int tag) {
                // Responses arriving after the fragment is detached are dropped, since the UI
                // calls below need an attached fragment.
                if (!isAdded()) {
                    return;
                }
                //显示空视图的文字和图片
                setEmptyVisibility(false);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                setEmptyVisibility(false);
                JLog.json(result);
                // The envelope is parsed first; its DataList string is parsed again into beans
                // only when the response reports success.
                FqxdResponse response = JSON.parseObject(result, FqxdResponse.class);
                if (response.isSuccess()) {
                    List<IntentOrderBean> list = JSON.parseArray(response.DataList, IntentOrderBean.class);

                    if (list != null && list.size() > 0) {
                        mAdapter.addData(list);
                    }
                    //是否是最后一页
                    if (mAdapter.getPureItemCount() <= 0) {
                        setEmptyViewText(R.string.no_wholesale_order);
                        setEmptyViewImage(R.mipmap.pic_no_order);
                        mRefreshLayout.setEnableLoadMore(false);
                    } else if (list == null || list.size() < mPageSize) { //在加载到最底部时显示底部已加载完全
                        mRefreshLayout.setEnableLoadMore(false);
                        if (null != mFoot) {
                            // The end footer is added only when more than two rows exist; any
                            // exception while adding it is swallowed.
                            if (mAdapter.getPureItemCount() > 2) {
                                try {
                                    setFooterValue(R.string.foot_red_packet_values);
                                    mAdapter.addFooterView(mFoot);
                                } catch (Exception e) {
                                    // 忽略添加底部视图时的异常
                                }
                            }
                        }
                    } else {
                        // Only a full page advances the index, e.g. page 1 returning 10 rows makes
                        // the next load-more ask for page 2.
                        mPageIndex++;
                    }
                } else {
                    // On failure the server message is shown when present, otherwise a generic
                    // hint; rows already loaded stay, and the empty-state text and image are set
                    // for when the list is empty.
                    if (!TextUtils.isEmpty(response.Message)) {
                        showToast(response.Message);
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
            public void onError(Call call, Exception e, int tag) {
                if (!isAdded()) {
                    return;
                }
                // Errors stop both indicators and show the generic failure hint; mPageIndex is
                // unchanged, so a later load-more asks for the same page again.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
