/*
 * Drives the order-entry screen: the user picks a brand and store, types a purchaser with live
 * filtered suggestions, picks a consignee address, reviews goods grouped by warehouse plus a list
 * of invalid goods, and submits. On create it binds views, builds the suggestion bubble and the
 * confirm dialog, loads the purchaser list (from cache or network) on a background task, then asks
 * for location permission. The location callback or the permission result then calls
 * getOrderInfo(true). The server reply becomes mOrderBean, the shared state that the adapters,
 * totals, delete callbacks and submit all read and change. The ID fields carry the user's picks
 * into each request, and onChecked re-evaluates the submit button after every list rebuild.
 */
package com.beltario.farmerselect.activity.order;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.ServiceSettings;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.cn.CNPinyin;
import com.beltario.farmerselect.activity.cn.CNPinyinFactory;
import com.beltario.farmerselect.activity.cn.CNPinyinIndex;
import com.beltario.farmerselect.activity.cn.CNPinyinIndexFactory;
import com.beltario.farmerselect.activity.cn.TextViewChangedOnSubscribe;
import com.beltario.farmerselect.activity.user.AddOrEditAddressActivity;
import com.beltario.farmerselect.activity.user.AddressManagerActivity;
import com.beltario.farmerselect.activity.user.BulkPurchaseActivity;
import com.beltario.farmerselect.adapter.BillOrderHouseAdapter;
import com.beltario.farmerselect.adapter.BillPurchaseListAdater;
import com.beltario.farmerselect.adapter.ConfirmIntentOrderInvalidAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.AddressInfoBean;
import com.beltario.farmerselect.bean.ConfirmIntentOrderBean;
import com.beltario.farmerselect.bean.ConfirmIntentOrderWarehouseBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.IntentOrderCommodityBean;
import com.beltario.farmerselect.bean.ShopKeeperBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.utils.GpsUtil;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.beltario.farmerselect.utils.Utils;
import com.beltario.farmerselect.view.bubble.BubbleLayout;
import com.beltario.farmerselect.view.dialog.ChooseBrandDialog;
import com.beltario.farmerselect.view.dialog.CustomDialog;
import com.valravex.library.jlog.JLog;
import com.valravex.library.permission.LPermissionListener;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.swipemenu.SwipeMenu;
import com.valravex.library.swipemenu.SwipeMenuBridge;
import com.valravex.library.swipemenu.SwipeMenuCreator;
import com.valravex.library.swipemenu.SwipeMenuItem;
import com.valravex.library.swipemenu.SwipeMenuItemClickListener;
import com.valravex.library.swipemenu.SwipeMenuRecyclerView;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.Network;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Describe:开单页面
 */
public class BillActivity extends BaseActivity {

    /**
     * Root for the GET endpoints below; the doPost calls pass bare paths without this prefix.
     */
    private static final String BASE_URL = "https://api.shop.example/";

    @BindView(R.id.brand_tv)
    TextView brandTv;                       //品牌
    @BindView(R.id.shop_tv)
    TextView shopTv;                        //门店
    /**
     * Touches inside this row, like touches inside the bubble, do not dismiss the suggestion
     * bubble in dispatchTouchEvent.
     */
    @BindView(R.id.shopkeeper_ll)
    LinearLayout shopkeeperLl;
    @BindView(R.id.shopkeeper_et)
    EditText shopkeeperEt;                  //采购方
    /**
     * Shown when the typed purchaser text has no match, either from an empty filter result or when
     * HideAsyncTask finds no exact name.
     */
    @BindView(R.id.shopkeeper_tip_tv)
    TextView shopkeeperTipTv;
    @BindView(R.id.consignee_tv)
    TextView consigneeTv;                   //收货方
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.support_group)
    RadioGroup supportGroup;                //订单类型
    /**
     * Container for the invalid-goods list; visible only while InvlidList has entries.
     */
    @BindView(R.id.invalid_view)
    LinearLayout invalidView;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    /**
     * Shown when there are no warehouse rows, in place of the totals bar.
     */
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * Each row gets a right-side swipe item from swipeMenuCreator; tapping it sends the row to
     * onEdit.
     */
    @BindView(R.id.invalid_recyclerView)
    SwipeMenuRecyclerView invalidRecyclerView;
    @BindView(R.id.remarks_et)
    EditText remarksEt;
    @BindView(R.id.all_num_tv)
    TextView allNumTv;
    @BindView(R.id.all_price_tv)
    TextView allPriceTv;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    /**
     * Totals bar with count, price and submit; initAdapterData shows it only when WarehouseList is
     * non-empty.
     */
    @BindView(R.id.submit_info_ll)
    LinearLayout submitInfoLl;
    //底部bubbleLayout
    @BindView(R.id.bubbleLayout)
    BubbleLayout mBubbleLayout;
    /**
     * List inside BubbleView that shows filter matches through listAdater.
     */
    private RecyclerView BubbleRecyclerView;//bubblelayout弹出布局Recyclerview
    private View BubbleView;                //bubblelayout弹出布局
    /**
     * Loading animation taken from animIv's drawable; it runs while a purchaser search is in
     * progress.
     */
    private AnimationDrawable mAnimationDrawable;
    private ImageView animIv;
    private TextView emptyTv;

    /**
     * Full purchaser list with pinyin data. getPinyinList replaces it as a whole, createObservable
     * filters it, and HideAsyncTask scans it. It stays empty until the background load finishes,
     * so searches made earlier run over an empty list.
     */
    private ArrayList<CNPinyin<ShopKeeperBean>> contactList = new ArrayList<>(); //采购方集合
    private BillOrderHouseAdapter mAdapter;
    private ConfirmIntentOrderInvalidAdapter invalidAdapter;
    private BillPurchaseListAdater listAdater;
    /**
     * Null until the first successful getOrderInfo reply. After that, delete, refresh, address and
     * invalid-item edits change it in place, and onSubmit builds the request from it.
     */
    private ConfirmIntentOrderBean mOrderBean;
    /**
     * Must be greater than 0 for onChecked to enable submit; a value of 0 or less makes the
     * consignee click open the suggested-address editor when one exists.
     */
    private int mAddressID;//收货方
    /**
     * Handle to the purchaser search pipeline; onDestroy unsubscribes it.
     */
    private Subscription subscription;
    /**
     * Filled only by a successful location fix and stay null otherwise; getOrderInfo,
     * refreshOrderInfo and onSubmit all send them.
     */
    private String mProvince, mCity;
    private AMapLocationClient locationClient;
    private int mBusinessID;//品牌
    private int mShopID;//门店
    /**
     * 0 means no purchaser is matched. The bubble pick, HideAsyncTask or server order data sets
     * it, and onSubmit sends it as it stands.
     */
    private int mShopKeeperID;//采购方
    /**
     * Built once in initDialog and reused for every submit. Its text views are filled at submit
     * click time (brand, shop, purchaser) and whenever an address is rendered (consignee,
     * address).
     */
    private Dialog orderDialog;
    private TextView dialogBrandTv, dialogShopTv, dialogPurchaserTv, dialogConsigneeTv, dialogAddressTv;
    /**
     * True between onResume and onStop; refreshOrderInfo shows its price-updated toast only while
     * this is true.
     */
    private boolean mHasFocus;//页面是否处于前台
    /**
     * Passed to doPermissions and checked again in onSucceed, so only this request's grant starts
     * the order load.
     */
    private final static int REQUEST_PERMISSION = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_bill_layout);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; onMessageEvent then receives posts on the main
        // thread.
        EventBus.getDefault().register(this);
        setTitleName(R.string.bill);
        backActivity();
        // Must run before initView, because it creates listAdater, emptyTv, the bubble views and
        // the dialog text views that the search pipeline and the order rendering use.
        initDialog();
        initView();
        // Starts the background load of the purchaser list that search and name matching depend
        // on.
        initData();
        // Runs after initView so that locationClient already exists, or is null if creation
        // failed, when the permission result arrives.
        doPermissions();
    }

    private void initView() {
        //当输入框内容发生改变
        TextViewChangedOnSubscribe subscribe = new TextViewChangedOnSubscribe();
        subscribe.addTextViewWatcher(shopkeeperEt);
        // Text changes are debounced for 300 ms on the main thread. switchMap then drops any
        // search still in progress when newer text arrives, so only the latest keyword's result
        // reaches onNext. Example: typing "a" then "ab" within 300 ms produces one search, for
        // "ab".
        subscription = Observable.create(subscribe).debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .switchMap(new Func1<String, Observable<ArrayList<CNPinyinIndex<ShopKeeperBean>>>>() {
                    @Override
                    public Observable<ArrayList<CNPinyinIndex<ShopKeeperBean>>> call(String s) {
                        // Runs on the main thread, because debounce emits on the main scheduler;
                        // the animation starts before the filter work is subscribed.
                        showAnim();
                        emptyTv.setVisibility(View.GONE);
                        // All spaces are removed first, so "a b" and "ab" search the same. The
                        // filter runs on the io scheduler and its result comes back on the main
                        // thread.
                        return createObservable(s.replaceAll(" ", ""))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                }).subscribe(new Subscriber<ArrayList<CNPinyinIndex<ShopKeeperBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // An error ends the Rx chain, so no further text events are turned into
                    // searches after this is called.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ArrayList<CNPinyinIndex<ShopKeeperBean>> listArrayList) {
                        listAdater.setNewData(listArrayList);
                        dismissAnim();
                        BubbleRecyclerView.smoothScrollToPosition(0);
                        if (listArrayList == null || listArrayList.size() == 0) {
                            emptyTv.setVisibility(View.VISIBLE);
                            shopkeeperTipTv.setVisibility(View.VISIBLE);
                        } else {
                            shopkeeperTipTv.setVisibility(View.GONE);
                            mBubbleLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BillOrderHouseAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Callbacks from the warehouse adapter when a quantity changes or an item is deleted; both
        // work on mOrderBean, which must already be loaded.
        mAdapter.setOnItemViewClick(new BillOrderHouseAdapter.OnItemViewClick() {
            @Override
            public void onChangeNum(int position) {
                // Recounts over every warehouse. The count adds each commodity's Amount, while the
                // price adds each warehouse's stored SaleTotalPrice. Example: two warehouses with
                // amounts 2+3 and 1 and SaleTotalPrice 10.0 and 4.5 give 6 goods and 14.5.
                double allTotalPrice = 0d;
                int allTotalNum = 0;
                for (ConfirmIntentOrderWarehouseBean orderWarehouseBean : mOrderBean.WarehouseList) {
                    int totalNum = 0;
                    for (IntentOrderCommodityBean orderCommodityBean : orderWarehouseBean.CommodityList) {
                        totalNum += orderCommodityBean.Amount;
                    }
                    allTotalNum += totalNum;
                    allTotalPrice += orderWarehouseBean.SaleTotalPrice;
                }
                allNumTv.setText(mContext.getString(R.string.goods_num, allTotalNum));
                allPriceTv.setText(mContext.getString(R.string.price, allTotalPrice));
            }

            @Override
            public void onDelete(int parentPosition, int childPosition) {
                try {
                    mOrderBean.WarehouseList.get(parentPosition).CommodityList.remove(childPosition);
                    if (mAdapter.getItem(parentPosition).CommodityList == null || mAdapter.getItem(parentPosition).CommodityList.size() == 0) {
                        mAdapter.remove(parentPosition);
                        mOrderBean.WarehouseList.remove(parentPosition);
                        mAdapter.notifyDataSetChanged();
                    }
                    // Rebuilds both adapters from mOrderBean, recomputes the totals with unit
                    // prices and re-runs onChecked, so removing the last item disables submit.
                    initAdapterData(mOrderBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        invalidAdapter = new ConfirmIntentOrderInvalidAdapter();
        invalidRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Gives every invalid row the single delete item defined in swipeMenuCreator.
        invalidRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        invalidRecyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {

            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // Closes the menu before the request. onEdit receives the adapter position and
                // type 0, and only removes the row once the server reports success.
                menuBridge.closeMenu();
                int adapterPosition = menuBridge.getAdapterPosition();
                onEdit(invalidAdapter, adapterPosition, 0);
            }
        });
        invalidRecyclerView.setAdapter(invalidAdapter);

        // Any scroll hides the keyboard and the bubble, then hideBubble matches the typed text to
        // a purchaser ID.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                hideSoftInputFromWindow();
                mBubbleLayout.setVisibility(View.GONE);
                hideBubble();
            }
        });
        try {
            // The privacy flags are set before the client is built. If any step here throws,
            // locationClient stays null and the permission grant falls back to loading the order
            // without location.
            ServiceSettings.updatePrivacyShow(mContext, true, true);
            ServiceSettings.updatePrivacyAgree(mContext, true);
            locationClient = new AMapLocationClient(this);
            locationClient.setLocationOption(AppConstant.getDefaultOption());
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    // On success, province and city are stored before the load; on failure, the
                    // load goes ahead with whatever values they hold. Either way location stops
                    // after this first callback.
                    if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        mProvince = amapLocation.getProvince();
                        mCity = amapLocation.getCity();
                        getOrderInfo(true);
                        locationClient.stopLocation();
                    } else {
                        locationClient.stopLocation();
                        getOrderInfo(true);
                    }
                }
            });
        } catch (Exception e) {

        }
        supportGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

            }
        });
    }

    private void initDialog() {
        // Inflated without a parent because it is added to mBubbleLayout by hand further down.
        BubbleView = LayoutInflater.from(this).inflate(R.layout.dialog_bubble_view, null);
        BubbleRecyclerView = BubbleView.findViewById(R.id.recyclerView);
        BubbleRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        listAdater = new BillPurchaseListAdater();
        BubbleRecyclerView.setAdapter(listAdater);
        emptyTv = BubbleView.findViewById(R.id.empty_tv);
        animIv = BubbleView.findViewById(R.id.anim_imageView);
        // The cast requires the layout's image drawable to be an AnimationDrawable; any other
        // drawable type throws ClassCastException here.
        mAnimationDrawable = (AnimationDrawable) animIv.getDrawable();

        listAdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a suggestion sets both the ID and the text. setText fires the text
                // watcher again, but focus moves to the remarks field first, so createObservable,
                // which filters only while shopkeeperEt has focus, emits nothing for it.
                mShopKeeperID = listAdater.getItem(position).cnPinyin.data.ShopKeeperID;
                shopkeeperEt.setText(listAdater.getItem(position).cnPinyin.data.chinese());
                mBubbleLayout.setVisibility(View.GONE);
                remarksEt.requestFocus();
            }
        });
        // Clears anything already in the layout so the bubble holds only BubbleView.
        mBubbleLayout.removeAllViews();
        mBubbleLayout.addView(BubbleView);
        mBubbleLayout.invalidate();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        orderDialog = new Dialog(this, R.style.dialogStyle);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_bill_order_confrim, null);
        dialogBrandTv = v.findViewById(R.id.dialog_brand_tv);
        dialogShopTv = v.findViewById(R.id.dialog_shop_tv);
        dialogPurchaserTv = v.findViewById(R.id.dialog_purchaser_tv);
        dialogConsigneeTv = v.findViewById(R.id.dialog_consignee_tv);
        dialogAddressTv = v.findViewById(R.id.dialog_address_tv);
        v.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderDialog.dismiss();
            }
        });
        // onSubmit only starts the request; the dialog closes right away, and the result is
        // handled in onSubmit's callback.
        v.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
                orderDialog.dismiss();
            }
        });
        // The dialog closes only through its two buttons.
        orderDialog.setCanceledOnTouchOutside(false);
        orderDialog.setContentView(v);
        //获取当前Activity所在的窗体
        Window dialogWindow = orderDialog.getWindow();
        //设置Dialog出现的位置
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; //设置x坐标
        lp.y = 0; //设置y坐标
        // Dialog width is five sevenths of the screen width with integer division; for example,
        // 1080 px gives 5400 / 7 = 771 px.
        lp.width = display.getWidth() * 5 / 7; //设置窗体宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置窗体高度
        dialogWindow.setAttributes(lp);
    }

    /**
     * Runs MyAsyncTask, which fills contactList from the cache or the network.
     */
    private void initData() {
        new MyAsyncTask().execute();
    }

    /**
     * Runs HideAsyncTask, which matches the typed text exactly against contactList and updates
     * mShopKeeperID and the tip.
     */
    private void hideBubble() {
        new HideAsyncTask().execute();
    }

    /**
     * Every outcome for this request code ends in getOrderInfo(true), either directly or through
     * the location listener set up in initView. A denial first shows a toast and then loads
     * without location.
     */
    public void doPermissions() {
        doPermissions(REQUEST_PERMISSION, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, new LPermissionListener() {
            @Override
            public void onSucceed(int requestCode) {
                if (requestCode == REQUEST_PERMISSION) {
                    // A fix is tried only if the client exists and GPS is on; otherwise the order
                    // loads at once with null province and city.
                    if (locationClient != null && GpsUtil.isOPen(mContext)) {
                        locationClient.startLocation();
                    } else {
                        getOrderInfo(true);
                    }
                }
            }

            @Override
            public void onFailed(int requestCode) {
                showToast(R.string.apply_permissions_fail);
                getOrderInfo(true);
            }
        });
    }

    /**
     * Builds one full-height delete item on the right; its width comes from the swipe_menu_width
     * dimension.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = mContext.getResources().getDimensionPixelSize(R.dimen.swipe_menu_width);
            SwipeMenuItem editItem = new SwipeMenuItem(mContext)
                    .setBackground(R.color.badge_red_color)
                    .setText(R.string.delete)
                    .setTextColor(ContextCompat.getColor(mContext, R.color.white))
                    .setTextSize(17).setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(editItem);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only ADD_WHOLESALE_GOODS is handled; any other message type is ignored.
        switch (messageEvent.messageType) {
            case ADD_WHOLESALE_GOODS://采购品牌增加商品/删除
                refreshOrderInfo();
                break;
        }
    }


    @OnClick({R.id.choose_goods_btn2, R.id.consignee_tv, R.id.submit_btn, R.id.shop_tv, R.id.choose_goods_btn, R.id.brand_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The brand and store dialogs differ only in the first setData flag. Both write brand,
            // shop and both IDs back, then reload the goods for the new shop.
            case R.id.brand_tv://品牌选择
                new ChooseBrandDialog(mContext).builder().
                        setData(true, mBusinessID, brandTv.getText().toString()).
                        setOnClickListener(new ChooseBrandDialog.OnClickListener() {
                            @Override
                            public void onClick(int businessID, String businessName, int shopID, String shopName) {

                                brandTv.setText(businessName);
                                shopTv.setText(shopName);
                                mBusinessID = businessID;
                                mShopID = shopID;
                                refreshOrderInfo();
                            }
                        }).show();
                break;
            case R.id.shop_tv://门店选择
                new ChooseBrandDialog(mContext).builder().
                        setData(false, mBusinessID, brandTv.getText().toString()).
                        setOnClickListener(new ChooseBrandDialog.OnClickListener() {
                            @Override
                            public void onClick(int businessID, String businessName, int shopID, String shopName) {

                                brandTv.setText(businessName);
                                shopTv.setText(shopName);
                                mBusinessID = businessID;
                                mShopID = shopID;
                                refreshOrderInfo();
                            }
                        }).show();
                break;
            case R.id.consignee_tv:
                // An address can only be chosen once a store name is shown.
                if (TextUtils.isEmpty(shopTv.getText().toString())) {
                    showToast("请先选择门店！");
                    return;
                }
                Intent intent = new Intent();
                // If no address is chosen yet but the order carries a suggested address with a
                // province, that address opens prefilled in the editor; otherwise the address list
                // opens. Both return through onActivityResult with request code 0.
                if (mAddressID <= 0 && mOrderBean != null && mOrderBean.AddressInfo != null && !TextUtils.isEmpty(mOrderBean.AddressInfo.Province)) {
                    intent.setClass(BillActivity.this, AddOrEditAddressActivity.class);
                    intent.putExtra("address", mOrderBean.AddressInfo);
                } else {
                    intent.setClass(BillActivity.this, AddressManagerActivity.class);
                }
                intent.putExtra("isIntentOrder", true);
                startActivityForResult(intent, 0);
                break;
            // Copies the current brand, shop and purchaser text into the confirm dialog; its
            // consignee and address lines were already set when the address was rendered.
            case R.id.submit_btn://提交
                dialogBrandTv.setText(brandTv.getText().toString());
                dialogShopTv.setText(shopTv.getText().toString());
                dialogPurchaserTv.setText(shopkeeperEt.getText().toString());
                orderDialog.show();
                break;
            case R.id.choose_goods_btn2:
            case R.id.choose_goods_btn:
                intent = new Intent();
                intent.setClass(BillActivity.this, BulkPurchaseActivity.class);
                intent.putExtra("isAdd", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * The null checks cover calls made before initDialog has set these views.
     */
    public void showAnim() {
        if (null != animIv) {
            animIv.setVisibility(View.VISIBLE);
        }
        if (null != mAnimationDrawable) {
            mAnimationDrawable.start();
        }
    }

    public void dismissAnim() {
        if (null != mAnimationDrawable) {
            mAnimationDrawable.stop();
        }
        if (null != animIv) {
            animIv.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the purchaser JSON stored under "ShopKeeper_data". A non-empty parsed list becomes
     * contactList; an empty or missing cache starts a network fetch instead. Once a cache exists
     * the network is never asked, and the returned string is not used.
     */
    public class MyAsyncTask extends AsyncTask<Integer, String, String> {
        @Override
        protected String doInBackground(Integer... integers) {
            String ShopKeeperData = mCache.getAsString("ShopKeeper_data");
            if (!TextUtils.isEmpty(ShopKeeperData)) {
                List<ShopKeeperBean> datas = JSON.parseArray(ShopKeeperData, ShopKeeperBean.class);
                if (datas != null && datas.size() > 0) {
                    getPinyinList(datas);
                } else {
                    getAllKeeper();
                }
            } else {
                getAllKeeper();
            }
            return "";
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(String s) {
        }
    }

    /**
     * 转换拼音字母集合
     */
    private void getPinyinList(List<ShopKeeperBean> datas) {
        // Assigns a new list instead of changing the old one, so a reader holding the previous
        // reference keeps a whole list.
        contactList = CNPinyinFactory.createCNPinyinList(datas);
    }


    /**
     * 根据关键字筛选采购方
     */
    private Observable<ArrayList<CNPinyinIndex<ShopKeeperBean>>> createObservable(final String keywork) {
        // Emits only while the purchaser field has focus and the keyword is non-empty. A keyword
        // made only of digits must be longer than 4: "1380" hides the bubble, "13800" searches.
        // Any non-numeric keyword searches at any length. When nothing is emitted, onNext never
        // runs and the bubble list keeps its old rows.
        return Observable.create(new Observable.OnSubscribe<ArrayList<CNPinyinIndex<ShopKeeperBean>>>() {
            @Override
            public void call(final Subscriber<? super ArrayList<CNPinyinIndex<ShopKeeperBean>>> subscriber) {

                // switchMap unsubscribes the previous search when new text arrives; this check
                // skips work for a search already replaced.
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                if (shopkeeperEt.hasFocus()) {
                    if (!TextUtils.isEmpty(keywork)) {
                        if (Utils.isNumeric(keywork)) {
                            if (keywork.length() > 4) {
                                subscriber.onNext(CNPinyinIndexFactory.indexList(contactList, keywork));
                            }else{
                                emptyTv.setVisibility(View.GONE);
                                mBubbleLayout.setVisibility(View.GONE);
                            }
                        } else {
                            subscriber.onNext(CNPinyinIndexFactory.indexList(contactList, keywork));
                        }
                    } else {
                        // An empty field hides both the tip and the bubble without running a
                        // search.
                        shopkeeperTipTv.setVisibility(View.GONE);
                        mBubbleLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    public class HideAsyncTask extends AsyncTask<Integer, String, CNPinyin<ShopKeeperBean>> {
        @Override
        protected CNPinyin<ShopKeeperBean> doInBackground(Integer... integers) {
            CNPinyin<ShopKeeperBean> pinyin = null;
            try {
                // Spaces are removed from both sides before comparing, and the loop does not stop
                // at the first hit, so the last contact whose name equals the text wins. Example:
                // "Li Lei" matches a contact named "LiLei".
                String purchaseStr = shopkeeperEt.getText().toString().replaceAll(" ", "");
                for (int i = 0; i < contactList.size(); i++) {
                    CNPinyin<ShopKeeperBean> cnPinyinData = contactList.get(i);
                    String trim = cnPinyinData.data.chinese().replaceAll(" ", "");
                    if (purchaseStr.equals(trim)) {
                        pinyin = cnPinyinData;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Cancelling makes AsyncTask skip onPostExecute, so mShopKeeperID and the tip stay
                // unchanged after an error.
                cancel(true);
            }
            return pinyin;
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(CNPinyin<ShopKeeperBean> result) {
            // With no exact match the ID is reset to 0, and the tip shows only if some text was
            // typed; with a match the ID is taken and the tip hidden.
            if (null == result) {
                mShopKeeperID = 0;
                if (TextUtils.isEmpty(shopkeeperEt.getText().toString())) {
                    shopkeeperTipTv.setVisibility(View.GONE);
                } else {
                    shopkeeperTipTv.setVisibility(View.VISIBLE);
                }
            } else {
                mShopKeeperID = result.data.ShopKeeperID;
                shopkeeperTipTv.setVisibility(View.GONE);
            }
            cancel(true);
        }
    }

    /**
     * Compares raw screen coordinates against the view's screen position and measured size, with
     * edges included. Example: a view at (100, 200) sized 300x50 accepts x 100..400 and y
     * 200..250. A null view never contains the point.
     */
    private boolean isTouchPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }
        return false;
    }

    /**
     * Every touch event outside both the bubble and the purchaser row hides a visible bubble and
     * matches the typed text. The event is always passed on afterwards, so normal touch handling
     * still runs.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        if (!isTouchPointInView(mBubbleLayout, x, y) && !isTouchPointInView(shopkeeperLl, x, y)) {
            if (mBubbleLayout.getVisibility() == View.VISIBLE) {
                mBubbleLayout.setVisibility(View.GONE);
                hideBubble();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A null bean shows an error toast and changes nothing. With isAll, the IDs, names, purchaser
     * text and address are taken from the server; every call in this class passes true. The goods
     * lists are rebuilt in both cases.
     */
    private void setOrderData(ConfirmIntentOrderBean orderBean, boolean isAll) {
        if (orderBean == null) {
            showToast(R.string.hint_parameter_error);
            return;
        }
        if (isAll) {
            mBusinessID = orderBean.BusinessID;
            mShopID = orderBean.ShopID;
            mShopKeeperID = orderBean.PurchaseShopKeeperID;
            brandTv.setText(TextUtils.isEmpty(orderBean.BusinessName) ? "" : orderBean.BusinessName);
            shopTv.setText(TextUtils.isEmpty(orderBean.ShopName) ? "" : orderBean.ShopName);
            if (!TextUtils.isEmpty(orderBean.ShopKeeperName) && !TextUtils.isEmpty(orderBean.ShopKeeperPhone)) {
                // The purchaser text is "name/phone", the name alone or the phone alone; if both
                // are empty, the field keeps what it had. This setText also fires the search
                // watcher, which filters only if the field has focus.
                shopkeeperEt.setText(orderBean.ShopKeeperName + "/" + Utils.handlePhone(orderBean.ShopKeeperPhone));
            } else if (!TextUtils.isEmpty(orderBean.ShopKeeperName) && TextUtils.isEmpty(orderBean.ShopKeeperPhone)) {
                shopkeeperEt.setText(orderBean.ShopKeeperName);
            } else if (TextUtils.isEmpty(orderBean.ShopKeeperName) && !TextUtils.isEmpty(orderBean.ShopKeeperPhone)) {
                shopkeeperEt.setText(Utils.handlePhone(orderBean.ShopKeeperPhone));
            }
            if (orderBean.AddressInfo != null) {
                AddressInfoBean addressBean = orderBean.AddressInfo;
                mAddressID = addressBean.AddressID;
                StringBuffer stringBuffer = new StringBuffer();
                StringBuffer addressBuffer = new StringBuffer();
                StringBuffer userStringBuffer = new StringBuffer();
                // The consignee line is "name", "phone" or "name/phone", each ending in a newline;
                // it stays empty when both are empty.
                if (!TextUtils.isEmpty(addressBean.Consignee) && TextUtils.isEmpty(addressBean.ConsigneePhone)) {
                    userStringBuffer.append(addressBean.Consignee).append("\n");
                } else if (TextUtils.isEmpty(addressBean.Consignee) && !TextUtils.isEmpty(addressBean.ConsigneePhone)) {
                    userStringBuffer.append(Utils.handlePhone(addressBean.ConsigneePhone)).append("\n");
                } else if (!TextUtils.isEmpty(addressBean.Consignee) && !TextUtils.isEmpty(addressBean.ConsigneePhone)) {
                    userStringBuffer.append(addressBean.Consignee).append("/").append(Utils.handlePhone(addressBean.ConsigneePhone)).append("\n");
                }
                stringBuffer.append(userStringBuffer.toString());
                // Region parts are joined without separators and empty parts are skipped; for
                // example, Province "A", City "B", an empty district and address "C" give "ABC".
                if (!TextUtils.isEmpty(addressBean.Province) || !TextUtils.isEmpty(addressBean.City) || !TextUtils.isEmpty(addressBean.Distrinct) || !TextUtils.isEmpty(addressBean.PurchaseAddress)) {
                    addressBuffer.append(TextUtils.isEmpty(addressBean.Province) ? "" : addressBean.Province);
                    addressBuffer.append(TextUtils.isEmpty(addressBean.City) ? "" : addressBean.City);
                    addressBuffer.append(TextUtils.isEmpty(addressBean.Distrinct) ? "" : addressBean.Distrinct);
                    addressBuffer.append(TextUtils.isEmpty(addressBean.PurchaseAddress) ? "" : addressBean.PurchaseAddress);
                }
                stringBuffer.append(addressBuffer.toString());
                SpannableString ss = new SpannableString(stringBuffer.toString());
                // Both spans start where the consignee line ends, so only the address part gets
                // the fixed color and the 12 dp size.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#818181")),
                        userStringBuffer.toString().length(),
                        stringBuffer.toString().length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(12, true), userStringBuffer.toString().length(), stringBuffer.toString().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                consigneeTv.setText(ss);
                if (!TextUtils.isEmpty(userStringBuffer.toString())) {
                    // The trailing newline is cut for the dialog; for example, "Li\n" becomes
                    // "Li".
                    dialogConsigneeTv.setText(userStringBuffer.toString().substring(0, userStringBuffer.toString().length() - 1));
                }
                if (!TextUtils.isEmpty(addressBuffer.toString())) {
                    dialogAddressTv.setText(addressBuffer.toString());
                }
            }
        }
        // Runs even when isAll is false, so the lists and totals are always refreshed.
        initAdapterData(orderBean);
    }

    /**
     * Needs a non-null bean. The warehouse adapter is refilled from the bean's list and the totals
     * are recomputed from unit prices, unlike onChangeNum, which adds the stored warehouse totals.
     */
    private void initAdapterData(ConfirmIntentOrderBean orderBean) {
        if (orderBean.WarehouseList != null && orderBean.WarehouseList.size() > 0) {
            emptyView.setVisibility(View.GONE);
            mAdapter.clear();
            mAdapter.addData(orderBean.WarehouseList);
            double allTotalPrice = 0d;
            int allTotalNum = 0;
            submitInfoLl.setVisibility(View.VISIBLE);
            for (ConfirmIntentOrderWarehouseBean warehouseBean : orderBean.WarehouseList) {
                for (IntentOrderCommodityBean commodityBean : warehouseBean.CommodityList) {
                    allTotalNum += commodityBean.Amount;
                    // Price adds Amount times SalePrice for each commodity; for example, 2 at 5.0
                    // and 1 at 3.5 give 3 goods and 13.5.
                    allTotalPrice += (commodityBean.Amount * commodityBean.SalePrice);
                }
            }
            allNumTv.setText(mContext.getString(R.string.total_number_str, allTotalNum));
            allPriceTv.setText(mContext.getString(R.string.price, allTotalPrice));
        } else {
            // When the list is empty only the visibility changes here; the warehouse adapter is
            // not cleared in this branch.
            submitInfoLl.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        // The invalid adapter is refilled only when the list has entries; otherwise just its
        // container is hidden.
        if (orderBean.InvlidList != null && orderBean.InvlidList.size() > 0) {
            invalidView.setVisibility(View.VISIBLE);
            invalidAdapter.clear();
            invalidAdapter.addData(orderBean.InvlidList);
        } else {
            invalidView.setVisibility(View.GONE);
        }
        // Re-evaluated after every rebuild, so deletions and refreshes keep the submit button in
        // step with the data.
        onChecked();
    }

    /**
     * Submit needs all four at once. Example: brand and shop set, address ID 12 but no goods rows
     * keeps it disabled.
     */
    private void onChecked() {
        Log.d("hxz", "onChecked");
//      有品牌+门店+收货方+至少1个商品才可提交
        submitBtn.setEnabled(!TextUtils.isEmpty(brandTv.getText().toString())
                && !TextUtils.isEmpty(shopTv.getText().toString())
                && mAddressID > 0
                && mAdapter.getPureItemCount() > 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHasFocus = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHasFocus = false;
    }

    /**
     * 获取所有采购方
     */
    private void getAllKeeper() {
        // Offline, this returns quietly and contactList stays empty until the next screen launch.
        boolean netAvailable = NetworkUtils.isNetAvailable(mContext);
        if (!netAvailable) {
            return;
        }
        HttpUtils.doWXGet(BASE_URL + "Purchase/GetAllShopKeeper", new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    List<ShopKeeperBean> keeperBeans = JSON.parseArray(fqxdResponse.DataList, ShopKeeperBean.class);
                    if (keeperBeans != null && keeperBeans.size() > 0) {
                        // Only a non-empty list is cached, as the raw DataList string, under the
                        // key MyAsyncTask reads.
                        mCache.put("ShopKeeper_data", fqxdResponse.DataList);//持久化采购方数据
                        getPinyinList(keeperBeans);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 根据门店获取默认地址
     */
    private void getAddressInfo() {
        // Fetches the default address for mShopID, stores it in mOrderBean and renders it the same
        // way as setOrderData; mOrderBean must already be loaded.
        if (!NetworkUtils.isNetAvailable(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }
        HttpUtils.doWXGet(BASE_URL + "Purchase/GetAddressByShopID?ShopID=" + mShopID, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    AddressInfoBean addressBean = JSON.parseObject(fqxdResponse.Data, AddressInfoBean.class);
                    mOrderBean.AddressInfo = addressBean;
                    mAddressID = addressBean.AddressID;
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer addressBuffer = new StringBuffer();
                    StringBuffer userStringBuffer = new StringBuffer();
                    if (!TextUtils.isEmpty(addressBean.Consignee) && TextUtils.isEmpty(addressBean.ConsigneePhone)) {
                        userStringBuffer.append(addressBean.Consignee).append("\n");
                    } else if (TextUtils.isEmpty(addressBean.Consignee) && !TextUtils.isEmpty(addressBean.ConsigneePhone)) {
                        userStringBuffer.append(Utils.handlePhone(addressBean.ConsigneePhone)).append("\n");
                    } else if (!TextUtils.isEmpty(addressBean.Consignee) && !TextUtils.isEmpty(addressBean.ConsigneePhone)) {
                        userStringBuffer.append(addressBean.Consignee).append("/").append(Utils.handlePhone(addressBean.ConsigneePhone)).append("\n");
                    }
                    stringBuffer.append(userStringBuffer.toString());
                    if (!TextUtils.isEmpty(addressBean.Province) || !TextUtils.isEmpty(addressBean.City) || !TextUtils.isEmpty(addressBean.Distrinct) || !TextUtils.isEmpty(addressBean.PurchaseAddress)) {
                        addressBuffer.append(TextUtils.isEmpty(addressBean.Province) ? "" : addressBean.Province);
                        addressBuffer.append(TextUtils.isEmpty(addressBean.City) ? "" : addressBean.City);
                        addressBuffer.append(TextUtils.isEmpty(addressBean.Distrinct) ? "" : addressBean.Distrinct);
                        addressBuffer.append(TextUtils.isEmpty(addressBean.PurchaseAddress) ? "" : addressBean.PurchaseAddress);
                    }
                    stringBuffer.append(addressBuffer.toString());
                    SpannableString ss = new SpannableString(stringBuffer.toString());
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#818181")),
                            userStringBuffer.toString().length(),
                            stringBuffer.toString().length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(new AbsoluteSizeSpan(12, true), userStringBuffer.toString().length(), stringBuffer.toString().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    // An empty span string is replaced with an empty text.
                    consigneeTv.setText(TextUtils.isEmpty(ss) ? "" : ss);
                    if (!TextUtils.isEmpty(userStringBuffer.toString())) {
                        dialogConsigneeTv.setText(userStringBuffer.toString().substring(0, userStringBuffer.toString().length() - 1));
                    }
                    if (!TextUtils.isEmpty(addressBuffer.toString())) {
                        dialogAddressTv.setText(addressBuffer.toString());
                    }
                } else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                    showToast(fqxdResponse.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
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
     * 获取开单信息
     */
    private void getOrderInfo(boolean isAll) {
        // The loading dialog shown below is dismissed in both callbacks; the offline check returns
        // before it is shown.
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }
        showLoadingDialog();
        // Province and city are sent as query parameters as they stand, null included.
        HttpUtils.doWXGet(BASE_URL + "Purchase/ConfirmIntentOrder?Province=" + mProvince + "&City=" + mCity, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    // Replaces the whole mOrderBean reference with the freshly parsed bean before
                    // rendering.
                    mOrderBean = JSON.parseObject(fqxdResponse.Data, ConfirmIntentOrderBean.class);
                    setOrderData(mOrderBean, isAll);
                } else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                    showToast(fqxdResponse.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * 更新商品信息
     */
    private void refreshOrderInfo() {
        // Reloads goods for the current mShopID and location; it is called after a brand or store
        // change, an ADD_WHOLESALE_GOODS event or an acknowledged submit tip.
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }
        showLoadingDialog();
        HttpUtils.doWXGet(BASE_URL + "Purchase/RefreshCommodity?ShopID=" + mShopID + "&Province=" + mProvince + "&City=" + mCity, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    ConfirmIntentOrderBean intentOrderBean = JSON.parseObject(fqxdResponse.Data, ConfirmIntentOrderBean.class);
                    // The address is taken only when the reply has one and an order is already
                    // loaded. mAddressID is copied even when it is 0 or less, which keeps submit
                    // disabled.
                    if (intentOrderBean.AddressInfo != null && mOrderBean != null) {
                        mOrderBean.AddressInfo = intentOrderBean.AddressInfo;
                        mAddressID = mOrderBean.AddressInfo.AddressID;
                        StringBuffer stringBuffer = new StringBuffer();
                        StringBuffer addressBuffer = new StringBuffer();
                        StringBuffer userStringBuffer = new StringBuffer();
                        if (!TextUtils.isEmpty(mOrderBean.AddressInfo.Consignee) && TextUtils.isEmpty(mOrderBean.AddressInfo.ConsigneePhone)) {
                            userStringBuffer.append(mOrderBean.AddressInfo.Consignee).append("\n");
                        } else if (TextUtils.isEmpty(mOrderBean.AddressInfo.Consignee) && !TextUtils.isEmpty(mOrderBean.AddressInfo.ConsigneePhone)) {
                            userStringBuffer.append(Utils.handlePhone(mOrderBean.AddressInfo.ConsigneePhone)).append("\n");
                        } else if (!TextUtils.isEmpty(mOrderBean.AddressInfo.Consignee) && !TextUtils.isEmpty(mOrderBean.AddressInfo.ConsigneePhone)) {
                            userStringBuffer.append(mOrderBean.AddressInfo.Consignee).append("/").append(Utils.handlePhone(mOrderBean.AddressInfo.ConsigneePhone)).append("\n");
                        }
                        stringBuffer.append(userStringBuffer.toString());
                        if (!TextUtils.isEmpty(mOrderBean.AddressInfo.Province) || !TextUtils.isEmpty(mOrderBean.AddressInfo.City) || !TextUtils.isEmpty(mOrderBean.AddressInfo.Distrinct) || !TextUtils.isEmpty(mOrderBean.AddressInfo.PurchaseAddress)) {
                            addressBuffer.append(TextUtils.isEmpty(mOrderBean.AddressInfo.Province) ? "" : mOrderBean.AddressInfo.Province);
                            addressBuffer.append(TextUtils.isEmpty(mOrderBean.AddressInfo.City) ? "" : mOrderBean.AddressInfo.City);
                            addressBuffer.append(TextUtils.isEmpty(mOrderBean.AddressInfo.Distrinct) ? "" : mOrderBean.AddressInfo.Distrinct);
                            addressBuffer.append(TextUtils.isEmpty(mOrderBean.AddressInfo.PurchaseAddress) ? "" : mOrderBean.AddressInfo.PurchaseAddress);
                        }
                        stringBuffer.append(addressBuffer.toString());
                        SpannableString ss = new SpannableString(stringBuffer.toString());
                        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#818181")),
                                userStringBuffer.toString().length(),
                                stringBuffer.toString().length(),
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        ss.setSpan(new AbsoluteSizeSpan(12, true), userStringBuffer.toString().length(), stringBuffer.toString().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        // An address ID of 0 or less clears the consignee text and both dialog
                        // lines instead of showing the built text.
                        if (intentOrderBean.AddressInfo.AddressID > 0) {
                            consigneeTv.setText(TextUtils.isEmpty(ss) ? "" : ss);
                            if (!TextUtils.isEmpty(userStringBuffer.toString())) {
                                dialogConsigneeTv.setText(userStringBuffer.toString().substring(0, userStringBuffer.toString().length() - 1));
                            }
                            if (!TextUtils.isEmpty(addressBuffer.toString())) {
                                dialogAddressTv.setText(addressBuffer.toString());
                            }
                        } else {
                            consigneeTv.setText("");
                            dialogConsigneeTv.setText("");
                            dialogAddressTv.setText("");
                        }
                    }
                    // If either list has entries, their contents are copied into mOrderBean's
                    // existing lists, which are created first if null, and then both adapters are
                    // rebuilt.
                    if ((intentOrderBean.WarehouseList != null && intentOrderBean.WarehouseList.size() > 0) || (intentOrderBean.InvlidList != null && intentOrderBean.InvlidList.size() > 0)) {
                        if (mOrderBean != null) {
                            emptyView.setVisibility(View.GONE);
                            mAdapter.clear();
                            invalidAdapter.clear();
                            if (mOrderBean.WarehouseList == null) {
                                mOrderBean.WarehouseList = new ArrayList<>();
                            }
                            mOrderBean.WarehouseList.clear();
                            if (intentOrderBean.WarehouseList != null) {
                                mOrderBean.WarehouseList.addAll(intentOrderBean.WarehouseList);
                            }
                            if (mOrderBean.InvlidList == null) {
                                mOrderBean.InvlidList = new ArrayList<>();
                            }
                            mOrderBean.InvlidList.clear();
                            if (intentOrderBean.InvlidList != null) {
                                mOrderBean.InvlidList.addAll(intentOrderBean.InvlidList);
                            }
                            initAdapterData(mOrderBean);
                        }
                        // The price-updated toast appears only while the screen is in the
                        // foreground.
                        if (mHasFocus) {
                            showToast("商品价格已更新～");
                        }
                    } else {
                        // With both lists empty or null, the adapters are cleared and the bean
                        // takes the reply's lists as they are; initAdapterData then treats null or
                        // empty as no goods.
                        emptyView.setVisibility(View.VISIBLE);
                        mAdapter.clear();
                        invalidAdapter.clear();
                        if (mOrderBean != null) {
                            mOrderBean.WarehouseList = intentOrderBean.WarehouseList;
                            mOrderBean.InvlidList = intentOrderBean.InvlidList;
                            initAdapterData(mOrderBean);
                        }
                    }
                } else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                    showToast(fqxdResponse.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * 清空失效商品
     */
    private void clearInvalidShopCart() {
        // Asks the server to drop the invalid cart entries; a success reply changes nothing on
        // screen.
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }
        HttpUtils.doWXGet(BASE_URL + "Purchase/ClearInvalidShopCart", new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {

                } else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                    showToast(fqxdResponse.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * Each commodity in every warehouse is copied into a new bean carrying only ID, amount and
     * price. These are posted with shop, purchaser, address, location and remarks. mShopKeeperID
     * is sent as it is, including 0 when no purchaser matched.
     */
    private void onSubmit() {
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }
        showLoadingDialog();
        List<IntentOrderCommodityBean> commodityBeans = new ArrayList<>();
        for (ConfirmIntentOrderWarehouseBean warehouseBean : mOrderBean.WarehouseList) {
            for (IntentOrderCommodityBean orderCommodityBean : warehouseBean.CommodityList) {
                IntentOrderCommodityBean commodityBean = new IntentOrderCommodityBean();
                commodityBean.CommodityID = orderCommodityBean.CommodityID;
                commodityBean.Amount = orderCommodityBean.Amount;
                commodityBean.SalePrice = orderCommodityBean.SalePrice;
                commodityBeans.add(commodityBean);
            }
        }
        HttpUtils.doPost(this, "Purchase/SubmitIntentOrder", HttpHelper.getInstance().submitIntentOrder(mShopID, mShopKeeperID,
                mAddressID, mProvince, mCity, remarksEt.getText().toString(), commodityBeans), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    SubmitIntentOrderBean submitBean = JSON.parseObject(fqxdResponse.Data, SubmitIntentOrderBean.class);
                    // Status 0 means the order was created: invalid entries are cleared when any
                    // exist, the completion screen opens with the new order ID, this screen
                    // finishes and user info is asked to refresh.
                    if (submitBean.SumbitStatus == 0) {
                        if (invalidAdapter.getPureItemCount() > 0) {
                            clearInvalidShopCart();
                        }
                        Intent intent = new Intent(mContext, IntentOrderCompleteActivity.class);
                        intent.putExtra("Intent_OrderID", submitBean.IntentOrderID);
                        startActivity(intent);
                        finish();
                        EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_USER_INFO));
                    } else if (!TextUtils.isEmpty(submitBean.TipMessage)) {
                        new CustomDialog(mContext).builder()
                                .setTitleText("提示")
                                .setTitleType(Typeface.defaultFromStyle(Typeface.BOLD))
                                .setMsg1Text(submitBean.TipMessage)
                                .setMsg1Gravity(Gravity.CENTER)
                                .setMsg1Margin(DisplayUtil.dip2px(mContext, 30), DisplayUtil.dip2px(mContext, 16), DisplayUtil.dip2px(mContext, 30), 0)
                                .setPositiveButton("我知道了", new CustomDialog.OnClickListener() {
                                    @Override
                                    public void onClick(CustomDialog dialog, View v) {
                                        dialog.dismiss();
                                        refreshOrderInfo();
                                    }
                                })
                                .setCanceledOnTouchOutside(false)
                                .show();
                    }
                } else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                    showToast(fqxdResponse.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });
    }


    /**
     * 编辑意向购物车中的失效商品
     */
    private void onEdit(final ConfirmIntentOrderInvalidAdapter adapter, final int position, int type) {
        // Sends the cart entry's ID and amount with the given type. On success the same index is
        // removed from the adapter's data and from mOrderBean.InvlidList, which hold the same
        // order because initAdapterData fills one from the other. The rebuild then hides the
        // section once it is empty.
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }
        showLoadingDialog();
        HttpUtils.doPost(this, "PurchaseCommodity/EditIntentShopCart", HttpHelper.getInstance().editIntentCart(adapter.getItem(position).IntentShopCartID, adapter.getItem(position).Amount, type), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    adapter.getData().remove(position);
                    mOrderBean.InvlidList.remove(position);
                    adapter.notifyDataSetChanged();
                    initAdapterData(mOrderBean);
                } else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                    showToast(fqxdResponse.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            switch (requestCode) {
                case 0:
                    AddressInfoBean addressBean = (AddressInfoBean) data.getSerializableExtra("address");
                    if (addressBean == null)
                        return;
                    mAddressID = addressBean.AddressID;
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer addressBuffer = new StringBuffer();
                    StringBuffer userStringBuffer = new StringBuffer();
                    // Builds the same display text as the server-address path, but from the
                    // returned bean's ReceiveName, Mobile and Address fields.
                    if (!TextUtils.isEmpty(addressBean.ReceiveName) && TextUtils.isEmpty(addressBean.Mobile)) {
                        userStringBuffer.append(addressBean.ReceiveName).append("\n");
                    } else if (TextUtils.isEmpty(addressBean.ReceiveName) && !TextUtils.isEmpty(addressBean.Mobile)) {
                        userStringBuffer.append(Utils.handlePhone(addressBean.Mobile)).append("\n");
                    } else if (!TextUtils.isEmpty(addressBean.ReceiveName) && !TextUtils.isEmpty(addressBean.Mobile)) {
                        userStringBuffer.append(addressBean.ReceiveName).append("/").append(Utils.handlePhone(addressBean.Mobile)).append("\n");
                    }
                    stringBuffer.append(userStringBuffer.toString());
                    if (!TextUtils.isEmpty(addressBean.Province) || !TextUtils.isEmpty(addressBean.City) || !TextUtils.isEmpty(addressBean.Distrinct) || !TextUtils.isEmpty(addressBean.Address)) {
                        addressBuffer.append(TextUtils.isEmpty(addressBean.Province) ? "" : addressBean.Province);
                        addressBuffer.append(TextUtils.isEmpty(addressBean.City) ? "" : addressBean.City);
                        addressBuffer.append(TextUtils.isEmpty(addressBean.Distrinct) ? "" : addressBean.Distrinct);
                        addressBuffer.append(TextUtils.isEmpty(addressBean.Address) ? "" : addressBean.Address);
                    }
                    stringBuffer.append(addressBuffer.toString());
                    SpannableString ss = new SpannableString(stringBuffer.toString());
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#818181")),
                            userStringBuffer.toString().length(),
                            stringBuffer.toString().length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(new AbsoluteSizeSpan(12, true), userStringBuffer.toString().length(), stringBuffer.toString().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    consigneeTv.setText(TextUtils.isEmpty(ss) ? "" : ss);
                    if (!TextUtils.isEmpty(userStringBuffer.toString())) {
                        dialogConsigneeTv.setText(userStringBuffer.toString().substring(0, userStringBuffer.toString().length() - 1));
                    }
                    if (!TextUtils.isEmpty(addressBuffer.toString())) {
                        dialogAddressTv.setText(addressBuffer.toString());
                    }
                    // Only mAddressID and the texts change here, not mOrderBean.AddressInfo;
                    // submit is re-checked because the ID may now be greater than 0.
                    onChecked();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the search pipeline, including any pending debounce, stops and releases the
        // location client, and unregisters from EventBus before the base class teardown.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected boolean isHideKeyboard() {
        return true;
    }
}
