/*
 * Shows the shopping cart as warehouse groups, each holding activity groups of goods lines, with a
 * grid of recommended goods in the list footer. getShopList fetches the cart, marks every goods
 * line, activity group and warehouse as enabled or disabled, and gathers invalid goods into one
 * trailing expired group. All selection state lives as flags on the beans in mList: the warehouse
 * checkbox handler, onChildCheck and the select-all box keep nature-1 warehouses selectable
 * together while any other warehouse must be selected alone, clearing other selections and showing
 * the tip dialog. After each change getAllGoods recomputes the bottom bar, and the pay button
 * turns the checked lines into a JSON list for order confirmation. EventBus messages trigger
 * reloads, price refreshes and recommendation status updates.
 */
package com.beltario.farmerselect.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.GoodsDetailActivity;
import com.beltario.farmerselect.activity.order.OrderConfirmActivity;
import com.beltario.farmerselect.adapter.SearchGoodsListAdapter;
import com.beltario.farmerselect.adapter.WarehouseAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.HomeGoodsBean;
import com.beltario.farmerselect.bean.ShopCartDataBean;
import com.beltario.farmerselect.bean.ShopCartGoodsBean;
import com.beltario.farmerselect.bean.WarehouseActivityBean;
import com.beltario.farmerselect.bean.WarehouseBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.sku.DialogAddGoodsAllSpu;
import com.beltario.farmerselect.utils.NotLoggedUtils;
import com.beltario.farmerselect.utils.Utils;
import com.beltario.farmerselect.widget.SpaceItemDecoration;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.Network;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 购物车首页
 */
public class ShoppingCartFragment extends BaseFragment implements WarehouseAdapter.OnParentItemViewClick {
    /**
     * The views below are injected by ButterKnife.bind in onCreateView and stay null before it
     * runs, which is why setUserVisibleHint and the HTTP callbacks check payFoyBtn and
     * mRefreshLayout for null.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Select-all box; every selection pass ends by copying isCheckAll into it, and onViewClicked
     * reads it to decide the new state.
     */
    @BindView(R.id.check_all)
    CheckBox checkAll;
    /**
     * Bottom settlement bar; hidden in initData and shown only when a cart response leaves at
     * least one data row.
     */
    @BindView(R.id.pay_ll)
    LinearLayout payLl;
    @BindView(R.id.shop_total_price_tv)
    TextView shopTotalPrice;
    /**
     * Points total; made visible by getAllGoods only when the checked points-purchase goods add up
     * to more than zero.
     */
    @BindView(R.id.shop_total_integral_tv)
    TextView shopTotalIntegralTv;
    /**
     * Checkout button; its text shows the checked quantity, or a fixed string once the quantity
     * passes 99.
     */
    @BindView(R.id.pay_foy_btn)
    TextView payFoyBtn;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Warehouse list adapter; this fragment is its parent callback, so onChildCheck, onDelete and
     * onNotify are driven by taps inside the rows.
     */
    private WarehouseAdapter mAdapter;
    /**
     * Released in onDestroyView; the bound views must not be used after that.
     */
    Unbinder unbinder;
    /**
     * Both inflated once in initData. The header is shown whenever the cart is empty or fails to
     * load; the footer carries the recommendation grid and is attached only when getCommodity
     * receives goods.
     */
    private View mHeaderView, mFooterView;
    /**
     * Cart model: one WarehouseBean per warehouse, each with MainShopCart activity groups whose
     * CommodityList holds the goods lines. Selection, enabled and expired flags are changed in
     * place on these beans and the adapter is redrawn with notifyDataSetChanged.
     */
    private List<WarehouseBean> mList = new ArrayList<>();
    /**
     * totalAmount, totalPrice and totalIntegral are reset and rebuilt from mList by every
     * getAllGoods call, so they never carry values over between calls.
     */
    private int totalAmount = 0;
    private double totalPrice;
    /**
     * Scratch flag for the selection passes: set true at the start of a pass, lowered by any rule
     * that forbids select-all, then written into checkAll.
     */
    private boolean isCheckAll = false;
    private int totalIntegral;
    /**
     * The single tip dialog built by initTipDialog; each caller checks isShowing first, so a pass
     * that drops several selections shows it only once.
     */
    private Dialog mDialog;
    private RecyclerView recommendRecyclerView;
    private SearchGoodsListAdapter recommedAdapter;
    /**
     * Created in onCreateView before any click can reach it; the recommendation child-click
     * listener loads goods specs through it.
     */
    private DialogAddGoodsAllSpu dialogAdd;


    /**
     * 获取Fragment
     */
    public static ShoppingCartFragment newInstance() {
        // Takes no arguments; all state is built in onCreateView.
        return new ShoppingCartFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating and binding must come before initData, which reads the bound views straight
        // away. initTipDialog runs afterwards because mDialog is only touched from click
        // listeners, which cannot fire before this method returns.
        View view = inflater.inflate(R.layout.fragment_shopping_cart, container, false);
        unbinder = ButterKnife.bind(this, view);
        dialogAdd = new DialogAddGoodsAllSpu(mContext);
        initData();
        initTipDialog();
        return view;
    }


    /**
     * When the page becomes visible and the user is logged in, the cart reloads only if the
     * adapter holds no data rows: item count minus header and footer counts equal to zero, e.g. 1
     * item that is just the header gives 1 - 1 - 0 = 0 and triggers a reload. A non-empty cart is
     * left as it is. mAdapter is null when this runs before onCreateView, so nothing is fetched
     * then.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (payFoyBtn != null)
                payFoyBtn.setBackgroundResource(R.drawable.shape_cart_bottom_btn_bg);
            //刷新购物车
            if (NotLoggedUtils.isLogin(mContext)) {
                if (mAdapter != null && mAdapter.getPureItemCount() - mAdapter.getHeaderLayoutCount() - mAdapter.getFooterLayoutCount() == 0) {
                    // After reloading, the home screen is asked to refresh its cart count badge.
                    getShopList(true);
                    EventBus.getDefault().post(new MessageEvent(MessageType.HOME_REFRESH_SHOP_NUM));
                }
            }
        }
    }

    /**
     * Sets up the refresh layout, the recommendation grid and the cart list. The isRegistered
     * check keeps EventBus from registering twice when the view is recreated, since unregistering
     * happens only in onDestroy.
     */
    private void initData() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Stays hidden until a cart response with rows makes it visible.
        payLl.setVisibility(View.GONE);
        mRefreshLayout.setEnableAutoLoadMore(true);
        // Pull-to-refresh reloads the cart from scratch, reloads recommendations and refreshes the
        // home badge; load-more calls getShopList(false), which keeps the rows already in mList.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getShopList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getShopList(true);
                getCommodity(true);
                EventBus.getDefault().post(new MessageEvent(MessageType.HOME_REFRESH_SHOP_NUM));
            }
        });
        // Inflated without a parent because the adapter attaches them as header or footer later.
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.footer_shopcart_layout, null);
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.header_shopcart_layout, null);

        // Two-column grid with 10dp spacing, held inside the cart footer.
        recommendRecyclerView = mFooterView.findViewById(R.id.recommend_recyclerView);
        GridLayoutManager gm = new GridLayoutManager(mContext, 2);
        recommendRecyclerView.setLayoutManager(gm);
        int dp = DisplayUtil.dip2px(mContext, 10);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(dp, 0, true, true, 1);
        recommendRecyclerView.addItemDecoration(spaceItemDecoration);

        recommedAdapter = new SearchGoodsListAdapter(R.layout.item_goods_search);
        recommedAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Recommendations arrive in one response from getCommodity, so paging is switched off.
        recommedAdapter.setEnableLoadMore(false);
        // Tapping a recommended item opens its detail page by CommodityID; a null item is ignored.
        recommedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeGoodsBean bean = (HomeGoodsBean) adapter.getItem(position);
                if (bean != null) {
                    GoodsDetailActivity.jumpToDetail(mContext, bean.CommodityID);
                }
            }
        });
        // A child tap on a recommended item needs a login: otherwise the tip dialog opens and
        // nothing else happens. When logged in, dialogAdd fetches the goods details for its
        // CommodityID.
        recommedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NotLoggedUtils.isLogin(mContext)) {
                    if (!mDialog.isShowing())
                        mDialog.show();
                    return;
                }
                HomeGoodsBean bean = (HomeGoodsBean) adapter.getItem(position);
                if (bean != null)
                    dialogAdd.getGoodsDetailInfo(bean.CommodityID, false);
            }
        });
        recommendRecyclerView.setAdapter(recommedAdapter);

        // Vertical list; nested scrolling is off and up to 20 row views are kept cached.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setItemViewCacheSize(20);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // mAdapter is created here before autoRefresh below, so getShopList always has an adapter
        // to clear even though setAdapter comes after.
        mAdapter = new WarehouseAdapter(R.layout.item_warehousegoods_list);
        mAdapter.setParentOnItemViewClick(this);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        // autoRefresh fires the onRefresh listener above, which loads both the cart and the
        // recommendations; guests get neither request.
        if (NotLoggedUtils.isLogin(mContext))
            mRefreshLayout.autoRefresh();
        mRecyclerView.setAdapter(mAdapter);
        // Row children: clear_btn asks the server to remove expired goods; check_tv toggles a
        // whole warehouse and then applies the same exclusivity rules as onChildCheck.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.clear_btn:
                        clearExpireGoods();
                        break;
                    case R.id.check_tv:
                        // isFlag is the warehouse's new state; isCheckAll starts true and is
                        // lowered by the checks further down.
                        boolean isFlag = !mList.get(position).isChecked;
                        isCheckAll = true;
                        mList.get(position).isChecked = isFlag;

                        // Only enabled activity groups and enabled goods follow the toggle;
                        // disabled ones keep their current flag.
                        for (WarehouseActivityBean warehouseActivityBean : mList.get(position).MainShopCart) {
                            if (warehouseActivityBean.isEnabled) {
                                warehouseActivityBean.isChecked = isFlag;
                            }
                            for (ShopCartGoodsBean shopCartGoodsBean : warehouseActivityBean.CommodityList) {
                                if (shopCartGoodsBean.isEnabled) {
                                    shopCartGoodsBean.isChecked = isFlag;
                                }
                            }
                        }
                        // Nature-1 warehouse: every checked goods in any warehouse of another
                        // nature is unchecked together with its activity group and warehouse.
                        // Example: selecting a nature-1 warehouse while one goods in a nature-2
                        // warehouse is checked clears that goods and shows the tip dialog once.
                        if (mList.get(position).WarehouseNatureID == 1) {
                            for (WarehouseBean bean : mList) {
                                if (bean.WarehouseNatureID != 1) {
                                    for (WarehouseActivityBean warehouseActivityBean : bean.MainShopCart) {
                                        for (ShopCartGoodsBean shopCartGoodsBean : warehouseActivityBean.CommodityList) {
                                            if (shopCartGoodsBean.isChecked) {
                                                shopCartGoodsBean.isChecked = false;
                                                bean.isChecked = false;
                                                warehouseActivityBean.isChecked = false;
                                                if (!mDialog.isShowing())
                                                    mDialog.show();
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Any other nature: select-all cannot stay on, and every checked goods
                            // in a warehouse with a different WarehouseID is unchecked the same
                            // way, so such a warehouse is only ever selected on its own.
                            isCheckAll = false;
                            for (WarehouseBean bean : mList) {
                                if (bean.WarehouseID != mList.get(position).WarehouseID) {
                                    for (WarehouseActivityBean warehouseActivityBean : bean.MainShopCart) {
                                        for (ShopCartGoodsBean shopCartGoodsBean : warehouseActivityBean.CommodityList) {
                                            if (shopCartGoodsBean.isChecked) {
                                                bean.isChecked = false;
                                                shopCartGoodsBean.isChecked = false;
                                                warehouseActivityBean.isChecked = false;
                                                if (!mDialog.isShowing())
                                                    mDialog.show();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Select-all is lowered if any other non-expired, enabled nature-1
                        // warehouse still has an enabled goods left unchecked.
                        for (int i = 0; i < mList.size(); i++) {
                            if (i != position) {
                                if (mList.get(i).WarehouseNatureID == 1 &&
                                    !mList.get(i).IsExpire &&
                                    mList.get(i).isEnabled) {
                                    for (WarehouseActivityBean activityBean : mList.get(i).MainShopCart) {
                                        for (ShopCartGoodsBean shopCartGoodsBean : activityBean.CommodityList) {
                                            if (!shopCartGoodsBean.isChecked &&
                                                shopCartGoodsBean.isEnabled) {
                                                isCheckAll = false;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The tapped warehouse itself also lowers select-all when it ends up
                        // unchecked while being an enabled nature-1 warehouse.
                        if (!mList.get(position).isChecked && mList.get(position).WarehouseNatureID == 1 && mList.get(position).isEnabled) {
                            isCheckAll = false;
                        }
                        // Redraw first, then recompute totals from the updated flags, then sync
                        // the select-all box.
                        mAdapter.notifyDataSetChanged();
                        getAllGoods();
                        checkAll.setChecked(isCheckAll);
                        break;
                }
            }
        });
    }

    /**
     * Runs on the main thread, so the handlers can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.messageType) {
            // Totals changed elsewhere; recompute only, without reloading.
            case REFRESH_SHOP_PRIRCE:
                getAllGoods();
                break;
            // Cart contents changed elsewhere; reload from scratch and refresh the home badge.
            case REFRESH_SHOP_LIST:
                getShopList(true);
                EventBus.getDefault().post(new MessageEvent(MessageType.HOME_REFRESH_SHOP_NUM));
                break;
            // The cache key "putawayId" holds a JSON array of SPU ids; matching recommended goods
            // get IsShop = 1. A null or empty id list is ignored by changeGoodsStatus.
            case PUTAWAY_GOODS: {
                String putawayJson = mCache.getAsString("putawayId");
                List<Integer> spuIds = JSON.parseArray(putawayJson, Integer.class);
                if (recommedAdapter != null)
                    changeGoodsStatus(recommedAdapter, spuIds, 1);
                break;
            }
            // Same id list, but matching goods get IsShop = 0; an empty cached string skips the
            // update.
            case DELETE_SHOP_GOODS: {
                String putawayJson = mCache.getAsString("putawayId");
                List<Integer> spuIds = JSON.parseArray(putawayJson, Integer.class);
                if (!TextUtils.isEmpty(putawayJson) && recommedAdapter != null)
                    changeGoodsStatus(recommedAdapter, spuIds, 0);
                break;
            }
        }
    }

    /**
     * 获取购物车列表数据
     */
    public void getShopList(boolean isClear) {
        // Offline: stop both spinners and show the empty-cart header. Rows already loaded stay in
        // place and no request is made.
        if (!Network.isConnected(mContext)) {
            Toast.makeText(mContext, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            mAdapter.removeAllHeaderView();
            mAdapter.addHeaderView(mHeaderView);
            return;
        }

        // A clearing load wipes the adapter and model before the request and re-enables load-more;
        // each successful response switches it off again.
        if (isClear) {
            mAdapter.clear();
            mList.clear();
            mAdapter.removeAllHeaderView();
            mRefreshLayout.setEnableLoadMore(true);
        }

        // GET_SHOPCART_LIST is appended to the base address of the mobile API.
        String url = "https://mobileapi.shop.example/" + HttpHelper.GET_SHOPCART_LIST;
        HttpUtils.doWXGetNew(url, new HttpUtils.IStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The callback can arrive after the fragment is detached; isAdded stops it from
                // touching views or resources then.
                if (!isAdded()) return;
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    mAdapter.removeAllHeaderView();
                    mAdapter.addHeaderView(mHeaderView);
                }
                showToast(R.string.interface_failure_hint);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!isAdded()) return;
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(response);
                // The envelope's Data field holds the cart as a second JSON string, parsed below
                // into ShopCartDataBean.
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                try {
                    if (fqxdResponse.isSuccess()) {
                        // Two separate parses of the same Data: the first is used only for the
                        // null and emptiness checks, while the rows placed in mList come from the
                        // second.
                        ShopCartDataBean shopCartDataBean = JSON.parseObject(fqxdResponse.Data, ShopCartDataBean.class);
                        ShopCartDataBean shopCartDataBean1 = JSON.parseObject(fqxdResponse.Data, ShopCartDataBean.class);
                        if (shopCartDataBean == null)
                            return;
                        checkAll.setChecked(false);
                        // For a clearing load the model is wiped again here, so the list is built
                        // from this response alone.
                        if (isClear) {
                            mAdapter.clear();
                            mList.clear();
                            mAdapter.removeAllHeaderView();
                        }
                        if (shopCartDataBean.ShopCartList != null
                            && shopCartDataBean.ShopCartList.size() > 0) {

                            // Enablement pass for each warehouse. set collects 0 for every enabled
                            // goods and 1 for every disabled goods, and decides the warehouse flag
                            // below.
                            for (WarehouseBean itemList : shopCartDataBean1.ShopCartList) {
                                itemList.IsExpire = false;
                                Set<Integer> set = new HashSet<>();
                                for (WarehouseActivityBean bean : itemList.MainShopCart) {
                                    // Activity type 1 groups are enabled exactly when IsCanBuy is
                                    // true, and each of their goods follows the group.
                                    if (bean.ActivityType == 1) {
                                        bean.isEnabled = bean.IsCanBuy;
                                    } else {
                                        bean.isEnabled = true;
                                    }
                                    for (ShopCartGoodsBean bean1 : bean.CommodityList) {
                                        if (bean.ActivityType == 1) {
                                            if (bean.IsCanBuy) {
                                                bean1.isEnabled = true;
                                                set.add(0);
                                            } else {
                                                bean1.isEnabled = false;
                                                set.add(1);
                                            }
                                        } else {
                                            // For other groups the test reduces to IsCanScore ||
                                            // BuyType != 1, so a points-purchase goods (BuyType 1)
                                            // that cannot use points is disabled.
                                            if (bean1.IsCanScore ||
                                                (!bean1.IsCanScore && bean1.BuyType != 1)) {
                                                // Sale activity types 7 and 8 are enabled only when
                                                // the goods itself has IsCanBuy.
                                                if (bean1.SaleActivityType == 7 ||
                                                    bean1.SaleActivityType == 8) {
                                                    if (bean1.IsCanBuy) {
                                                        bean1.isEnabled = true;
                                                        set.add(0);
                                                    } else {
                                                        bean1.isEnabled = false;
                                                        set.add(1);
                                                    }
                                                } else {
                                                    // Otherwise the quantity must be a whole multiple of
                                                    // BaseBuyNum. Example: BaseBuyNum 6 with Amount 12
                                                    // gives 12 % 6 = 0 and stays enabled; Amount 10
                                                    // gives 4 and is disabled. A BaseBuyNum of zero or
                                                    // less skips the modulo and enables the goods.
                                                    if (bean1.BaseBuyNum > 0) {
                                                        boolean flag = bean1.Amount % bean1.BaseBuyNum == 0;
                                                        if (flag) {
                                                            bean1.isEnabled = true;
                                                            set.add(0);
                                                        } else {
                                                            bean1.isEnabled = false;
                                                            set.add(1);
                                                        }
                                                    } else {
                                                        bean1.isEnabled = true;
                                                        set.add(0);
                                                    }
                                                }
                                            } else {
                                                bean1.isEnabled = false;
                                                set.add(1);
                                            }
                                        }
                                    }
                                }
                                // The warehouse is disabled only when set is exactly {1}, i.e.
                                // every goods is disabled. {0, 1} or {0} keep it enabled, as does
                                // a warehouse with no goods (empty set).
                                if (set.contains(1)) {
                                    if (set.size() > 1) {
                                        itemList.isEnabled = true;
                                    } else {
                                        itemList.isEnabled = false;
                                    }
                                } else {
                                    itemList.isEnabled = true;
                                }
                                // Normal warehouses go in with IsExpire false, so selection,
                                // totals and checkout all consider them.
                                mList.add(itemList);
                            }
                        }
                        //无效商品列表
                        if (shopCartDataBean1.InvalidList != null && shopCartDataBean1.InvalidList.size() > 0) {
                            //将无效商品数据添加到购物车列表中去
                            WarehouseBean warehouseBean = new WarehouseBean();
                            // The synthetic expired group takes its name, ID and nature from the
                            // first invalid goods and holds all invalid goods in one activity
                            // group of type 0. Because IsExpire is true, the selection passes,
                            // getAllGoods and checkout skip it.
                            warehouseBean.WarehouseName = shopCartDataBean1.InvalidList.get(0).WarehouseName;
                            warehouseBean.WarehouseID = shopCartDataBean1.InvalidList.get(0).WarehouseID;
                            warehouseBean.WarehouseNatureID = shopCartDataBean1.InvalidList.get(0).WarehouseNatureID;
                            warehouseBean.IsExpire = true;

                            WarehouseActivityBean warehouseActivityBean = new WarehouseActivityBean();
                            warehouseActivityBean.ActivityType = 0;
                            warehouseActivityBean.CommodityList = new ArrayList<>();
                            warehouseActivityBean.CommodityList.addAll(shopCartDataBean1.InvalidList);

                            warehouseBean.MainShopCart = new ArrayList<>();
                            warehouseBean.MainShopCart.add(warehouseActivityBean);

                            mList.add(warehouseBean);
                        }
                        // The adapter is re-attached, then the whole rebuilt model is handed to
                        // it.
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.addData(mList);
                        // An empty cart scrolls back to the top.
                        if (mList.size() == 0) {
                            mRecyclerView.smoothScrollToPosition(0);
                        }

                        // 重置总价和结算数量
                        shopTotalPrice.setText("0");
                        // New rows arrive unselected, so the bar is reset to zero directly rather
                        // than through getAllGoods.
                        payFoyBtn.setText(getString(R.string.balance_num, 0));
                        shopTotalIntegralTv.setVisibility(View.GONE);
                        // No data rows besides the footer: show the empty header and hide the bar.
                        // Load-more is switched off in both branches because the whole cart comes
                        // in one response.
                        if (mAdapter.getPureItemCount() - mAdapter.getFooterLayoutCount() <= 0) {
                            mAdapter.addHeaderView(mHeaderView);
                            mRefreshLayout.setEnableLoadMore(false);
                            payLl.setVisibility(View.GONE);
                        } else {
                            payLl.setVisibility(View.VISIBLE);
                            mRefreshLayout.setEnableLoadMore(false);
                        }
                    } else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        // Server-side failure: show the empty header plus the server's message, or
                        // a generic hint when it sent none.
                        mAdapter.addHeaderView(mHeaderView);
                        showToast(fqxdResponse.Message);
                    } else {
                        mAdapter.addHeaderView(mHeaderView);
                        showToast(R.string.interface_failure_hint);
                    }
                } catch (Exception e) {
                    // Any exception while building the rows ends the update with the generic
                    // failure toast; rows added before the exception stay in mList.
                    e.printStackTrace();
                    showToast(R.string.interface_failure_hint);
                }
            }
        });
    }

    /**
     * 推荐商品
     */
    public void getCommodity(boolean isClear) {
        // Offline: toast only; the current recommendations stay as they are.
        if (!Network.isConnected(mContext)) {
            Toast.makeText(mContext, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
            return;
        }
        // A clearing load empties the grid and drops its own header and footer views first.
        if (isClear) {
            recommedAdapter.clear();
            recommedAdapter.removeAllFooterView();
            recommedAdapter.removeAllHeaderView();
        }
        String url = "https://mobileapi.shop.example/" + HttpHelper.GET_SALE_COMMODITY;
        HttpUtils.doWXGetNew(url, new HttpUtils.IStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isAdded()) return;
                showToast(R.string.interface_failure_hint);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!isAdded())
                    return;
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    List<HomeGoodsBean> list = JSON.parseArray(fqxdResponse.DataList, HomeGoodsBean.class);
                    // Non-empty result: the cart footer holding the grid is attached once, since
                    // the footer-count check stops a second copy, and the goods are appended. An
                    // empty result removes the footer, hiding the recommendation section.
                    if (list != null && list.size() > 0) {
                        if (mAdapter.getFooterLayoutCount() == 0)
                            mAdapter.addFooterView(mFooterView);
                        recommedAdapter.addData(list);
                    } else {
                        mAdapter.removeAllFooterView();
                    }
                } else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                    showToast(fqxdResponse.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }
        });
    }

    /**
     * Asks the server to drop every expired goods in the cart; on success the cart is reloaded
     * from scratch instead of being edited locally.
     */
    public void clearExpireGoods() {
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }
        HttpHelper.getInstance();
        String url = "https://mobileapi.shop.example/" + HttpHelper.CLEAR_SHOPCART_GOODS;
        HttpUtils.doWXGetNew(url, new HttpUtils.IStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isAdded()) return;
                showToast(R.string.interface_failure_hint);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!isAdded()) return;
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    getShopList(true);
                } else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                    showToast(fqxdResponse.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }
        });

    }

    /**
     * Only the view bindings are released here; EventBus stays registered until onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Adapter callback after a goods or activity check changes inside warehouse groupPosition. It
     * enforces the same exclusivity as the warehouse checkbox and recomputes each warehouse's
     * all-selected state into isAll (0 = every enabled goods in enabled groups checked, 1 = at
     * least one unchecked).
     */
    @Override
    public void onChildCheck(int groupPosition, int childPosition, int type) {
        isCheckAll = true;
        //判断当前点击的仓库 WarehouseNatureID 是否为 1
        if (mList.get(groupPosition).WarehouseNatureID == 1) {
            for (WarehouseBean bean : mList) {
                //重新统计每个仓库是否全部选中
                bean.isAll = 0;
                if (!bean.IsExpire) {
                    for (WarehouseActivityBean warehouseActivityBean : bean.MainShopCart) {
                        if (warehouseActivityBean.isEnabled) {
                            for (ShopCartGoodsBean shopCartGoodsBean : warehouseActivityBean.CommodityList) {
                                if (shopCartGoodsBean.isEnabled) {
                                    if (!shopCartGoodsBean.isChecked) {
                                        // An unchecked enabled goods marks its warehouse as not
                                        // fully selected; only a nature-1 goods also blocks
                                        // select-all.
                                        bean.isAll = 1;
                                        if (shopCartGoodsBean.WarehouseNatureID == 1) {
                                            isCheckAll = false;
                                        }
                                    } else {
                                        bean.isAll += 0;
                                    }
                                    // In nature-1 mode, any checked goods of another nature whose
                                    // IsMain is not 1 is unchecked along with its activity group
                                    // and warehouse, and the tip dialog opens.
                                    if (shopCartGoodsBean.WarehouseNatureID != 1 && shopCartGoodsBean.isChecked && shopCartGoodsBean.IsMain != 1) {
                                        bean.isChecked = false;
                                        shopCartGoodsBean.isChecked = false;
                                        warehouseActivityBean.isChecked = false;
                                        if (!mDialog.isShowing())
                                            mDialog.show();
                                    }
                                }
                            }
                        }
                    }
                    // Written after each non-expired warehouse's pass; the value that remains is
                    // the one written at or after the tapped warehouse's own pass, so the tapped
                    // warehouse ends checked exactly when its isAll stayed 0.
                    mList.get(groupPosition).isChecked = mList.get(groupPosition).isAll == 0;
                }
            }

            checkAll.setChecked(isCheckAll);
        } else {
            // Other nature: select-all is always off. Checked goods whose WarehouseID differs from
            // the tapped warehouse's, unless IsMain is 1, are unchecked with their group and
            // warehouse, and the dialog opens.
            isCheckAll = false;
            for (WarehouseBean bean : mList) {
                bean.isAll = 0;
                if (!bean.IsExpire) {
                    for (WarehouseActivityBean warehouseActivityBean : bean.MainShopCart) {
                        if (warehouseActivityBean.isEnabled) {
                            for (ShopCartGoodsBean shopCartGoodsBean : warehouseActivityBean.CommodityList) {
                                if (shopCartGoodsBean.isEnabled) {
                                    if (!shopCartGoodsBean.isChecked) {
                                        bean.isAll = 1;
                                    } else {
                                        bean.isAll += 0;
                                    }
                                    if (shopCartGoodsBean.WarehouseID != mList.get(groupPosition).WarehouseID) {
                                        if (shopCartGoodsBean.isChecked && shopCartGoodsBean.IsMain != 1) {
                                            bean.isChecked = false;
                                            shopCartGoodsBean.isChecked = false;
                                            warehouseActivityBean.isChecked = false;
                                            if (!mDialog.isShowing())
                                                mDialog.show();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    mList.get(groupPosition).isChecked = mList.get(groupPosition).isAll == 0;
                }
            }
            checkAll.setChecked(isCheckAll);
        }
        // Redraw after all flags are settled, then recompute totals.
        mAdapter.notifyDataSetChanged();
        getAllGoods();
    }

    /**
     * Mirrors a deleted line in the local model. For an activity type 1 group, deleting the goods
     * with IsMain 2 removes the whole group; otherwise only the goods goes, and a group left empty
     * is removed too. A warehouse left with no groups is removed, and an empty cart triggers a
     * full reload. Any exception, such as an index no longer present, is caught and printed.
     */
    @Override
    public void onDelete(int groupPosition, int activityPosition, int childPosition, boolean isDeleteGroup) {
        try {
            if (mList.get(groupPosition).MainShopCart.get(activityPosition).ActivityType == 1) {
                if (mList.get(groupPosition).MainShopCart.get(activityPosition).CommodityList.get(childPosition).IsMain == 2) {
                    mList.get(groupPosition).MainShopCart.remove(activityPosition);
                } else {
                    mList.get(groupPosition).MainShopCart.get(activityPosition).CommodityList.remove(childPosition);
                    if (mList.get(groupPosition).MainShopCart.get(activityPosition).CommodityList.size() == 0) {
                        mList.get(groupPosition).MainShopCart.remove(activityPosition);
                    }
                }

            } else {
                mList.get(groupPosition).MainShopCart.get(activityPosition).CommodityList.remove(childPosition);
                if (mList.get(groupPosition).MainShopCart.get(activityPosition).CommodityList.size() == 0) {
                    mList.get(groupPosition).MainShopCart.remove(activityPosition);
                }
            }
            if (mList.get(groupPosition).MainShopCart.size() == 0) {
                mList.remove(groupPosition);
                if (mList == null || mList.size() == 0) {
                    getShopList(true);
                } else {
                    mAdapter.remove(groupPosition);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                // The warehouse stays checked only if every remaining goods is checked, disabled
                // ones included.
                boolean isCheck = true;
                for (WarehouseActivityBean warehouseActivityBean : mList.get(groupPosition).MainShopCart) {
                    for (ShopCartGoodsBean shopCartGoodsBean : warehouseActivityBean.CommodityList) {
                        if (!shopCartGoodsBean.isChecked)
                            isCheck = false;
                    }
                }
                mList.get(groupPosition).isChecked = isCheck;
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Adapter callback for row changes that only affect the totals.
     */
    @Override
    public void onNotify() {
        getAllGoods();
    }

    @OnClick({R.id.check_all, R.id.pay_foy_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_all:
                // checkAll has already toggled when this runs, so isCheck is the new state the
                // user asked for.
                boolean isCheck = checkAll.isChecked();
                boolean isChecked = false;
                for (WarehouseBean bean : mList) {
                    if (!bean.IsExpire) {
                        // Only nature-1 warehouses follow the box; others are forced unchecked,
                        // and the tip dialog appears when the box was just turned on.
                        if (bean.WarehouseNatureID == 1) {
                            bean.isChecked = isCheck;
                        } else {
                            bean.isChecked = false;
                            if (!mDialog.isShowing() && checkAll.isChecked())
                                mDialog.show();
                        }
                        for (WarehouseActivityBean activityBean : bean.MainShopCart) {
                            // An activity type 1 group follows the box when its first goods has
                            // nature 1; otherwise its enabled goods are unchecked.
                            if (activityBean.ActivityType == 1) {
                                if (activityBean.CommodityList.get(0).WarehouseNatureID == 1) {
                                    for (ShopCartGoodsBean goodsBean : activityBean.CommodityList) {
                                        if (goodsBean.isEnabled) {
                                            goodsBean.isChecked = isCheck;
                                            activityBean.isChecked = isCheck;
                                            // isChecked records whether any enabled nature-1 goods
                                            // was found. If none was, the box is reset below, so
                                            // select-all cannot stay on in a cart holding only
                                            // goods of other natures.
                                            isChecked = true;
                                        }
                                    }
                                } else {
                                    for (ShopCartGoodsBean goodsBean : activityBean.CommodityList) {
                                        if (goodsBean.isEnabled) {
                                            goodsBean.isChecked = false;
                                            activityBean.isChecked = false;
                                        }
                                    }
                                }
                            } else {
                                for (ShopCartGoodsBean goodsBean : activityBean.CommodityList) {
                                    if (goodsBean.WarehouseNatureID == 1) {
                                        if (goodsBean.isEnabled) {
                                            goodsBean.isChecked = isCheck;
                                            activityBean.isChecked = isCheck;
                                            isChecked = true;
                                        }
                                    } else {
                                        if (goodsBean.isEnabled) {
                                            goodsBean.isChecked = false;
                                            activityBean.isChecked = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (!isChecked)
                    checkAll.setChecked(false);
                // The redraw and totals are posted to the main thread's queue, so they run after
                // this click handler returns.
                new Handler().post(new Runnable() {
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                        getAllGoods();
                    }
                });
                break;
            case R.id.pay_foy_btn:
                // Builds a JSON array of {ShopCartID, Amount} for checkout. A checked activity
                // type 1 group sends a single entry taken from its first goods; other groups send
                // one entry per checked goods. Expired groups are skipped. A JSON error stops the
                // loop and keeps the entries already added.
                JSONArray jsonRequest = new JSONArray();
                try {
                    for (WarehouseBean shopCartDataBean : mList) {
                        if (!shopCartDataBean.IsExpire) {
                            for (WarehouseActivityBean warehouseActivityBean : shopCartDataBean.MainShopCart) {
                                if (warehouseActivityBean.ActivityType == 1) {
                                    if (warehouseActivityBean.isChecked) {
                                        if (warehouseActivityBean.CommodityList != null && warehouseActivityBean.CommodityList.size() > 0) {
                                            JSONObject parameter = new JSONObject();
                                            parameter.put("ShopCartID", warehouseActivityBean.CommodityList.get(0).ShopCartID);
                                            parameter.put("Amount", warehouseActivityBean.CommodityList.get(0).Amount);
                                            jsonRequest.put(parameter);
                                        }
                                    }
                                } else {
                                    for (ShopCartGoodsBean shopCartGoodsBean : warehouseActivityBean.CommodityList) {
                                        if (shopCartGoodsBean != null) {
                                            if (shopCartGoodsBean.isChecked) {
                                                JSONObject parameter = new JSONObject();
                                                parameter.put("ShopCartID", shopCartGoodsBean.ShopCartID);
                                                parameter.put("Amount", shopCartGoodsBean.Amount);
                                                jsonRequest.put(parameter);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Nothing selected: show a hint and stay on the cart.
                if (jsonRequest.length() == 0) {
                    showToast("没有选择要购买的商品哟~");
                    return;
                }
                // The order screen gets the isShopCart flag and the selected lines as a JSON
                // string.
                Intent intent = new Intent(mContext, OrderConfirmActivity.class);
                intent.putExtra("isShopCart", true);
                intent.putExtra("ShopCartIds", jsonRequest.toString());
                startActivity(intent);
                break;
        }
    }

    /**
     * Totals cover only goods that are both enabled and checked, in enabled groups of non-expired
     * warehouses. Example: goods A with Amount 3 at BuyPrice 2.5 plus goods B with Amount 1 at
     * BuyPrice 4 give totalAmount 4 and totalPrice 11.5, shown as "11.50".
     */
    private void getAllGoods() {
        totalAmount = 0;
        totalPrice = 0.00;
        totalIntegral = 0;
        for (WarehouseBean shopCartDataBean : mList) {
            if (!shopCartDataBean.IsExpire) {
                for (WarehouseActivityBean warehouseActivityBean : shopCartDataBean.MainShopCart) {
                    if (warehouseActivityBean.isEnabled) {
                        for (ShopCartGoodsBean shopCartGoodsBean : warehouseActivityBean.CommodityList) {
                            if (shopCartGoodsBean.isEnabled && shopCartGoodsBean.isChecked) {
                                totalAmount += shopCartGoodsBean.Amount;
                                totalPrice += shopCartGoodsBean.Amount * shopCartGoodsBean.BuyPrice;
                                // Points add CanUseScore times Amount, e.g. 2 units at 50 add 100.
                                if (shopCartGoodsBean.BuyType == 1) {   //只有积分购才叠加积分
                                    totalIntegral += shopCartGoodsBean.CanUseScore * shopCartGoodsBean.Amount;
                                }
                            }
                        }
                    }
                }
            }
        }
        // A quantity above 99, e.g. 120, shows the fixed "more" text instead of the number.
        if (totalAmount > 99) {
            payFoyBtn.setText(getString(R.string.balance_num_more));
        } else {
            payFoyBtn.setText(getString(R.string.balance_num, totalAmount));
        }

        DecimalFormat df = new DecimalFormat("0.00");
        // Any positive total is shown with two decimals; zero is shown as a bare "0".
        shopTotalPrice.setText(totalPrice > 0 ? String.valueOf(df.format(totalPrice)) : "0");
        shopTotalIntegralTv.setVisibility(totalIntegral > 0 ? View.VISIBLE : View.GONE);
        shopTotalIntegralTv.setText(Utils.integralFormat(mContext, totalIntegral));
    }

    /**
     * dialog
     */
    private void initTipDialog() {
        WindowManager m = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE));
        Display d = m.getDefaultDisplay();
        mDialog = new Dialog(mContext, R.style.custom_dialog);
        //设置内容布局
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.view_shopcart_dialog, null);
        v.findViewById(R.id.coofirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        //设置点击屏幕Dialog不消失
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(v);
        Window dialogWindow = mDialog.getWindow();
        //设置Dialog的位置居中
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = (int) (d.getWidth() * 0.7);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Sets IsShop to status on every recommended goods whose SPUID equals spuId, then redraws; an
     * empty grid returns at once.
     */
    private void changeGoodsStatus(BaseQuickAdapter mAdapter, int spuId, int status) {
        List<HomeGoodsBean> list = mAdapter.getData();
        if (list.size() == 0) return;
        for (HomeGoodsBean goodsBean : list) {
            if (goodsBean.SPUID == spuId) {
                goodsBean.IsShop = status;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * List form of the same update: each recommended goods whose SPUID matches any id in spuIds
     * gets IsShop = status. An empty grid or a null or empty id list returns without redrawing.
     */
    private void changeGoodsStatus(BaseQuickAdapter mAdapter, List<Integer> spuIds, int status) {
        List<HomeGoodsBean> list = mAdapter.getData();
        if (list.size() == 0 || spuIds == null || spuIds.size() == 0) return;
        for (HomeGoodsBean goodsBean : list) {
            for (Integer id : spuIds) {
                if (goodsBean.SPUID == id) {
                    goodsBean.IsShop = status;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Unregistering here pairs with the one-time registration in initData and ends event delivery
     * to this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
