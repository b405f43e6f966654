/*
 * Shows the user's orders in two modes picked from a drop-down popup under the title. One mode is
 * a tabbed pager of five OrderFragment pages. The other is a single paged list that this activity
 * loads itself through HttpUtils into an OrderAdapter. The search box sends its trimmed text to
 * every fragment and jumps to the first tab. Popup choices either send an order type to every
 * fragment or switch to the paged list and reload it. Tab badge counts arrive as EventBus
 * messages, so the activity registers in onCreate and unregisters in onDestroy.
 */
package com.beltario.farmerselect.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.OrderAdapter;
import com.beltario.farmerselect.adapter.TabViewPagerAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.OrderListBean;
import com.beltario.farmerselect.bean.OrderNumBean;
import com.beltario.farmerselect.fragment.OrderFragment;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.beltario.farmerselect.view.floatingview.FloatingCustomerView;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.tablayout.SlidingTabLayout;
import com.valravex.library.tkrefreshlayout.Footer.LoadingView;
import com.valravex.library.tkrefreshlayout.RefreshListenerAdapter;
import com.valravex.library.tkrefreshlayout.TwinklingRefreshLayout;
import com.valravex.library.tkrefreshlayout.header.SinaRefreshView;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Which of allOrderLl (tab pager) and mRefreshLayout (paged list) is visible is switched only by
 * the popup's radio buttons.
 */
public class AllOrderActivity extends BaseActivity {
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.order_tab)
    SlidingTabLayout mOrderTab;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.order_viewpager)
    ViewPager mOrderViewPage;
    @BindView(R.id.default_title_text)
    TextView defaultTitleText;
    @BindView(R.id.all_order_ll)
    LinearLayout allOrderLl;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.twinkling_refresh)
    TwinklingRefreshLayout mRefreshLayout;
    private ArrayList<Fragment> mFragments;
    private FloatingCustomerView mCustomerFloatingView;
    private int mOrderType = 0;
    /**
     * Search text sent with every getOrderList request of the paged list.
     */
    private String mKeyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_all_order);
        ButterKnife.bind(this);

        // Must be registered before a REFRESH_ORDER_NUMBER event can arrive; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        setTitleName("全部订单");
        backActivity();
        defaultTitleText.setCompoundDrawablePadding(DisplayUtil.dip2px(mContext, 3));
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_order_down);
        // setCompoundDrawables draws nothing unless the drawable's bounds were set first, so the
        // bounds come from its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        defaultTitleText.setCompoundDrawables(null, null, drawable, null);

        // Read before initView because initView selects this tab; onActivityResult relaunches with
        // this extra to restore the tab. Without the extra it stays 0.
        if (getIntent().getExtras() != null) {
            mCurrentIndex = getIntent().getExtras().getInt("CurrentIndex", 0);
        }

        initView();

        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter press arrives as ACTION_DOWN and then ACTION_UP. The up event
                // is consumed here so the search runs once, on the down event or on the IME search
                // action.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hideSoftInputFromWindow();
                    // Switches to the first tab before pushing the keyword, so the search result
                    // shows on that page.
                    mOrderTab.setCurrentTab(0);
                    for (Fragment fragment : mFragments) {
                        ((OrderFragment) fragment).setKeyword(v.getText().toString().trim());
                    }
                    return true;
                }
                return false;
            }
        });
        mRefreshLayout.setHeaderView(new SinaRefreshView(mContext));
        mRefreshLayout.setBottomView(new LoadingView(mContext));
        // With auto load-more, reaching the bottom of the list fires onLoadMore without a pull.
        mRefreshLayout.setAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-down restarts from page 1 and clears the list; load-more asks for the page
                // held in pageIndex.
                getOrderList(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getOrderList(false);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new OrderAdapter(R.layout.item_order, false);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyView(mAdapter, 116);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, QuickOrderDetailActivity.class);
                // Opens the detail screen for the OrderID of the tapped row in the paged list.
                intent.putExtra("orderId", mAdapter.getItem(position).OrderID);
                startActivity(intent);
            }
        });
        initFloatWindow();
        initPopupWindow();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The floating view is attached only while the activity is started and detached in onStop;
        // both calls are skipped when it is null.
        if (mCustomerFloatingView != null)
            mCustomerFloatingView.attach(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mCustomerFloatingView != null)
            mCustomerFloatingView.detach(this);
    }

    /**
     * Tab selected when the pager is built.
     */
    private int mCurrentIndex = 0;

    private void initView() {
        mFragments = new ArrayList<>();
        // Five pages with indexes 0 to 4, whose count must match the titles array. The badge
        // indexes 1 to 3 in onMessageEvent refer to these positions.
        mFragments.add(OrderFragment.getInstance(0));
        mFragments.add(OrderFragment.getInstance(1));
        mFragments.add(OrderFragment.getInstance(2));
        mFragments.add(OrderFragment.getInstance(3));
        mFragments.add(OrderFragment.getInstance(4));

        String[] titles = getResources().getStringArray(R.array.all_order_info_title);
        mOrderViewPage.setAdapter(new TabViewPagerAdapter(getSupportFragmentManager(), mFragments, titles, false));
        mOrderTab.setViewPager(mOrderViewPage);
        mOrderTab.setCurrentTab(mCurrentIndex);
        // A limit equal to the page count (5) keeps every page from being torn down when it is off
        // screen.
        mOrderViewPage.setOffscreenPageLimit(mFragments.size());
    }

    /**
     * MAIN thread mode delivers on the UI thread, which lets it touch the tab views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.messageType) {
            case REFRESH_ORDER_NUMBER:
                try {
                    String content = event.getData();
                    // An empty payload is ignored. A parse failure is caught and printed, and the
                    // badges keep their old values.
                    if (!TextUtils.isEmpty(content)) {
                        OrderNumBean orderNum = JSON.parseObject(content, OrderNumBean.class);
                        if (orderNum != null) {
                            // Tabs 1, 2 and 3 get PayCount, BackOrderCount and ReceiptCount. Tabs
                            // 0 and 4 get no badge.
                            mOrderTab.showMsg(1, orderNum.PayCount);
                            mOrderTab.setMsgMargin(1, 0, 10);
                            mOrderTab.showMsg(2, orderNum.BackOrderCount);
                            mOrderTab.setMsgMargin(2, 0, 10);
                            mOrderTab.showMsg(3, orderNum.ReceiptCount);
                            mOrderTab.setMsgMargin(3, 0, 10);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private PopupWindow mPopupWindow;
    private RadioGroup mRadioGroup;

    /**
     * Builds the order-type popup once. Each later title tap reuses it through showPopupWindow.
     */
    private void initPopupWindow() {
        // 1.加载要显示的popupView布局
        popupView = getLayoutInflater().inflate(R.layout.view_order_type_layout, null);
        mRadioGroup = popupView.findViewById(R.id.radio_group);
        shadowRl = popupView.findViewById(R.id.shadow_rl);
        // 2.创建popupWindow
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 3.设置全局监听，当点外面，popupView也消失
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 设置空的背景，点击外面才会消失
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 4.设置动画效果
        mPopupWindow.setAnimationStyle(R.style.AnimPopupWindow);
        // 5.消失时恢复背景和标题箭头
        mPopupWindow.setOnDismissListener(new PopupDismissListener());
        // RadioGroup fires only when the checked button changes, so tapping the option already
        // checked neither closes the popup nor reloads. The first two options show the pager and
        // push type 0 or 1 to every fragment. The third shows the paged list and reloads it.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.all_order_rb:
                        allOrderLl.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.GONE);
                        setTitleName("全部订单");
                        mPopupWindow.dismiss();
                        for (int index = 0; index < mFragments.size(); index++) {
                            ((OrderFragment) mFragments.get(index)).setOrderType(0);
                        }
                        break;
                    case R.id.normal_order_rb:
                        allOrderLl.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.GONE);
                        setTitleName("普通订单");
                        mPopupWindow.dismiss();
                        for (int index = 0; index < mFragments.size(); index++) {
                            ((OrderFragment) mFragments.get(index)).setOrderType(1);
                        }
                        break;
                    case R.id.payment_rb:
                        allOrderLl.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        setTitleName("快捷付款");
                        mPopupWindow.dismiss();
                        // Passing true resets to page 1 and empties the adapter before the
                        // request.
                        getOrderList(true);
                        break;
                }
            }
        });

        // A tap on the shaded area inside the popup layout closes it like an outside touch.
        shadowRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Runs whenever the popup closes, whether by option, shadow tap, outside touch or back key. It
     * restores full window alpha and the down arrow that onViewClicked flipped up.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_order_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            defaultTitleText.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * 设置屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Exactly 1 means fully opaque, so the dim flag is cleared. Any other value, for example
        // 0.5f, adds FLAG_DIM_BEHIND with that alpha.
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    private void showPopupWindow() {
        // Anchored just below the title bar with no offset; the popup's width is MATCH_PARENT.
        mPopupWindow.showAsDropDown(titleView, 0, 0);
    }

    private RelativeLayout shadowRl;
    private View popupView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // On RESULT_OK for request code 3 or 0, the same intent is restarted with the current
            // tab and this instance finishes, so all fragments are rebuilt. For example, when tab
            // 2 is current, the new onCreate reads CurrentIndex 2 and initView opens tab 2.
            if (requestCode == 3 || requestCode == 0) {
                int currentTab = mOrderTab.getCurrentTab();
                startActivity(getIntent().putExtra("CurrentIndex", currentTab));
                finish();// 销毁当前activity
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it the bus would keep delivering to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Wired by the view binding's debounced click listener. The arrow flips up here and back down
     * in PopupDismissListener.
     */
    @OnClick(R.id.default_title_text)
    public void onViewClicked() {
        showPopupWindow();
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_order_up);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        defaultTitleText.setCompoundDrawables(null, null, drawable, null);
    }
    private OrderAdapter mAdapter;
    /**
     * pageIndex is the 1-based page the next request asks for, and it advances only after a full
     * page arrives. pageSize is the rows requested per page.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private void getOrderList(boolean reload) {
        // When offline, no request is sent: both spinners stop, the no-network empty state shows,
        // and pageIndex is left unchanged.
        if (!NetworkUtils.isNetAvailable(this)) {
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
            setEmptyViewStatus(R.mipmap.home_pic_netless,R.string.network_unavailable);
            return;
        }
        // A reload drops the old rows and footers and turns auto load-more back on, since a short
        // last page may have switched it off.
        if(reload){
            pageIndex = 1;
            mAdapter.clear();
            mAdapter.removeAllFooterView();
            mRefreshLayout.setAutoLoadMore(true);
            setEmptyVisibility(true);
        }
        // The request carries mKeyword, pageIndex and pageSize; the response is parsed below as
        // FqxdResponse.
        HttpUtils.doPost(this, HttpHelper.GET_ORDER_LIST, HttpHelper.getInstance().getOrderList(0,
                mKeyword,0,2, pageIndex, pageSize), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Guards the view field, which can be cleared by the time a late response arrives.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                }
                setEmptyVisibility(false);
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    // On success, DataList holds the JSON array of rows for this page, which are
                    // appended to any rows already loaded.
                    List<OrderListBean> orderListBeans = JSON.parseArray(fqxdResponse.DataList, OrderListBean.class);
                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.addData(orderListBeans);
                    // An adapter with no rows at all shows the no-order state and stops further
                    // load-more.
                    if (mAdapter.getPureItemCount() <= 0) {
                        setEmptyViewStatus(R.mipmap.pic_no_order, R.string.no_order);
                        mRefreshLayout.setEnableLoadmore(false);
                    } else {
                        // A full page (10 rows) may have more after it, so pageIndex advances. A
                        // shorter page is the last one. For example, page 1 with 10 rows sets
                        // pageIndex to 2; if page 2 then returns 4 rows, load-more is turned off
                        // and pageIndex stays 2.
                        if(orderListBeans.size()<pageSize){
                            mRefreshLayout.setEnableLoadmore(false);
                        }else{
                            pageIndex++;
                        }
                    }

                } else {
                    // A server message, when present, is shown as a toast. Either way the busy
                    // empty state replaces the list hint.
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

    private void initFloatWindow() {
    }

    @Override
    protected boolean isHideKeyboard() {
        return true;
    }
}
