/*
 * Shows the shopkeeper's own shop page. Two server calls fill the header: getShopInfo loads the
 * name, logo and background, and getBusiness loads area, hours, phone, address and carousel
 * photos. Below the header, a three-tab pager of ShopGoodsFragment lists sits under a
 * batch-operation bar that this fragment shows, hides and forwards to the current tab. Data
 * reloads when the page becomes visible or unhidden while logged in, and on pull-to-refresh. A
 * location fix, once business data exists, can offer a nearer shop whose ID then drives later
 * getBusiness calls. Sharing goes through ShareShopDialog into either a mini program card, a
 * screenshot popup or a payment-code popup, each dimming the window until dismissed.
 */
package com.beltario.farmerselect.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.ServiceSettings;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.ImageShowActivity;
import com.beltario.farmerselect.activity.ModifyShopActivity;
import com.beltario.farmerselect.activity.SearchShopActivity;
import com.beltario.farmerselect.activity.SearchShopGoodsRecordActivity;
import com.beltario.farmerselect.activity.ShopListActivity;
import com.beltario.farmerselect.adapter.FragmentAdapter;
import com.beltario.farmerselect.adapter.ShopImageAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.BusinessBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.HoursBean;
import com.beltario.farmerselect.bean.NearShopBean;
import com.beltario.farmerselect.bean.ShareInfoBean;
import com.beltario.farmerselect.bean.ShareShopInfoBean;
import com.beltario.farmerselect.bean.ShopBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.BitmapUtil;
import com.beltario.farmerselect.utils.FileUtils;
import com.beltario.farmerselect.utils.MapUtil;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.beltario.farmerselect.utils.NotLoggedUtils;
import com.beltario.farmerselect.view.BrandZoneView;
import com.beltario.farmerselect.view.CustomViewPager;
import com.beltario.farmerselect.view.dialog.ShareShopDialog;
import com.beltario.farmerselect.view.dialog.ShopLocationDialog;
import com.beltario.farmerselect.widget.DialogChooseNavigation;
import com.valravex.library.jlog.JLog;
import com.valravex.library.permission.LPermissionListener;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.tablayout.SlidingTabLayout;
import com.valravex.library.tablayout.listener.OnTabSelectListener;
import com.valravex.library.tagLayout.TagContainerLayout;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.Network;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.Utils;
import com.valravex.library.wechat.WeChatShareUtil;
import com.valravex.library.widgit.NiceImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.wc.widget.dialog.IosDialog;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * @describe 我的小店Fragment
 */
public class ShopFragment extends BaseFragment {

    /**
     * Request code for ModifyShopActivity; onActivityResult reloads the shop profile when it comes
     * back with this code, whatever the result code is.
     */
    private static final int MODIFY_SHOP_INFO = 10000;  // 修改小店信息请求码
    @BindView(R.id.h_recycler_view)                                             // 店铺轮播图
    RecyclerView mHRecyclerView;
    @BindView(R.id.container)
    CoordinatorLayout mContainer;
    @BindView(R.id.tag_layout)
    TagContainerLayout tagLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingLayout;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.contact_num_tv)
    TextView contactNumTv;
    @BindView(R.id.contact_num_ll)
    LinearLayout contactNumLl;
    @BindView(R.id.phone_ll)
    LinearLayout phoneLl;
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.address_ll)
    LinearLayout addressLl;
    @BindView(R.id.brand_zone_view)
    BrandZoneView mBrandZoneView;
    @BindView(R.id.brand_name_tv)
    TextView brandNameTv;
    @BindView(R.id.business_hours_tv)
    TextView businessHoursTv;
    @BindView(R.id.business_hours_ll)
    LinearLayout businessHoursLl;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.shop_logo)
    NiceImageView shopLogo;
    @BindView(R.id.shop_dec_tv)
    TextView shopDecTv;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.back_top_btn)
    Button backTopBtn;
    @BindView(R.id.im_business_bg)
    ImageView imBusinessLogo;
    @BindView(R.id.share_view_ll)
    PercentLinearLayout shareViewLl;
    @BindView(R.id.shop_info_ll)
    LinearLayout shopInfoLl;
    @BindView(R.id.shadow_view)
    View shadowView;
    @BindView(R.id.rl_batch_operation)
    RelativeLayout rlOperation;
    @BindView(R.id.tv_operation_top1)
    TextView tvOperationTop1;
    @BindView(R.id.tv_operation_delete)
    TextView tvOperationDelete;
    @BindView(R.id.tv_operation_out)
    TextView tvOperationOut;
    @BindView(R.id.tv_operation_up)
    TextView tvOperationUp;
    @BindView(R.id.tv_operation_top)
    TextView tvOperationTop;
    @BindView(R.id.v_bottom)
    View vBottom;
    @BindView(R.id.share_shop_rl)
    RelativeLayout shareShopRl;
    @BindView(R.id.share_shop_tv)
    TextView shareShopTv;
    @BindView(R.id.cb_button_wx)
    CheckBox mRadioButton;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.shop_manage_tv)
    TextView shopManageTv;
    /**
     * Kept so onDestroyView can release the ButterKnife bindings made in onCreateView.
     */
    Unbinder unbinder;
    /**
     * Built in initView over the same mFragments and mTitles lists that InitData and settingNumber
     * later mutate, so those methods change what the pager and tabs show.
     */
    private FragmentAdapter mAdapter = null;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * Created in InitData with modes 1, 2 and 3 and indexed by tab position 0, 1 and 2 throughout
     * the click, tab and offset handlers. InitData runs right after initView registers the
     * listeners that use them, so they exist before any of those events fire.
     */
    private ShopGoodsFragment ShopFragment1, ShopFragment2, ShopFragment3;
    private ShopImageAdapter shopImageAdapter;
    /**
     * Last parsed getBusiness payload; the location listener waits until this is non-null before
     * looking up the nearest shop, and getNearestShop compares its ShopID.
     */
    private BusinessBean mBusinessBean;

    // 弹出框相关成员变量
    private View popupView;                                             // 弹出框布局
    private PopupWindow mPopupWindow;                                   // 弹出框
    private LinearLayout mPopupShareView;                               // 弹出框分享布局
    private Handler mHandler = new Handler();                           // 创建Handler对象
    private WeChatShareUtil mWeChatShare;                               // 微信分享工具类
    /**
     * Set together with mType by the share dialog: choice 1 gives false/0 (mini program card),
     * choice 2 gives true/2 (image sent on automatically), choice 3 gives false/2 (image popup
     * left open so the user can save it).
     */
    private boolean isMoments = false;                                  // true:分享至朋友圈 false分享至微信
    private ShopBean mShopBean;
    private LinearLayout popupContainerView;

    private ShareInfoBean mShareInfo;
    /**
     * Passed to the server in shareGoodsInfo and then checked on the response: 0 sends a mini
     * program card, any other value goes to setPopupData.
     */
    private int mType = 0;                                              // 类型 0分享小程序，2生成分享图片
    private boolean isCloseTip = false;
    private ShareShopDialog mShareDialog;
    private ShopLocationDialog locationDialog;
    private NearShopBean mNearShopBean;
    private View codePopupView;
    private PopupWindow codePopupWindow;
    private LinearLayout codePopupShareView;
    private DialogChooseNavigation mDialog;
    /**
     * Mirrors the last setUserVisibleHint value; the app bar offset listener does nothing while it
     * is false.
     */
    private boolean mIsVisibleToUser;
    private static final int REQUEST_PERMISSION = 1001 ;
    private Dialog mPermissionsDialog;
    /**
     * Request code for the system location settings screen; onActivityResult restarts location
     * updates when it returns.
     */
    private static final int OPEN_GPS_REQUEST = 1002;
    private AMapLocationClient locationClient;
    /**
     * Makes doPermissions run only once across setUserVisibleHint and onCreateView, whichever
     * reaches the logged-in branch first.
     */
    private boolean isFirst = true;
    /**
     * Coordinates of the latest successful location fix, overwritten on every fix with error code
     * 0.
     */
    private double mLatitude,mLongitude;
    /**
     * Shop chosen from the nearest-shop dialog; 0 means none, in which case getBusiness sends no
     * ShopID and the search, share-check and share-record calls pass 0.
     */
    private int mShopID = 0;

    public static ShopFragment newInstance() {
        return new ShopFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && NotLoggedUtils.isLogin(mContext)) {
            getShopInfo();
            getBusiness();

            if (ShopFragment1 != null) {
                ShopFragment1.setUserVisibleHint(isVisibleToUser);
            }
            if(isFirst){
                isFirst = false;
                doPermissions();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && NotLoggedUtils.isLogin(mContext)) {
            getShopInfo();

            if (ShopFragment1 != null) {
                ShopFragment1.setUserVisibleHint(true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        // Binding has to come first because initView, InitData and initPopupWindonw all touch
        // bound views.
        unbinder = ButterKnife.bind(this, view);

        mWeChatShare = new WeChatShareUtil(mContext, "YOUR_WECHAT_APP_ID");

        // initView must run before InitData: it creates mAdapter, which InitData calls
        // notifyDataSetChanged on.
        initView();
        InitData();
        initPopupWindonw();

        // The dialog's choice numbers map to actions: 1 to 3 set isMoments and mType and call
        // shareGoodsInfo, 4 fetches the WeChat payment code and 5 calls sharePayAliCode, both with
        // share type 1.
        mShareDialog = new ShareShopDialog(mContext);
        mShareDialog.builder();
        mShareDialog.setTitle("分享掌柜名片");
        mShareDialog.setOnClickListener(new ShareShopDialog.OnClickListener() {
            @Override
            public void onClick(int which) {
                mShareDialog.disMiss();
                switch (which) {
                    case 1:
                        isMoments = false;
                        mType = 0;
                        shareGoodsInfo();
                        break;
                    case 2:
                        isMoments = true;
                        mType = 2;
                        shareGoodsInfo();
                        break;
                    case 3:
                        isMoments = false;
                        mType = 2;
                        shareGoodsInfo();
                        break;
                    case 4:
                        sharePayWechatCode(1);
                        break;
                    case 5:
                        sharePayAliCode(1);
                        break;
                }
            }
        });

        try {
            // The privacy consent calls come before the location client is constructed. If
            // construction or setup throws, the empty catch leaves locationClient null, which
            // onActivityResult and onDestroy both check for.
            ServiceSettings.updatePrivacyShow(mContext,true,true);
            ServiceSettings.updatePrivacyAgree(mContext,true);
            locationClient = new AMapLocationClient(mContext);
            locationClient.setLocationOption(AppConstant.getDefaultOption());
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // Only error code 0 is treated as a fix. Updates stop and the nearest-shop
                    // lookup runs only once mBusinessBean has arrived; until then each fix just
                    // refreshes the stored coordinates.
                    if (location.getErrorCode() == 0) {
                        mLatitude = location.getLatitude();
                        mLongitude = location.getLongitude();
                        if(mBusinessBean!=null){
                            locationClient.stopLocation();
                            getNearestShop(mLatitude,mLongitude);
                        }
                    }
                }
            });
        } catch (Exception e) {

        }

        initDialog();

        // Covers the case where the page is already visible when its view is created. The isFirst
        // check keeps doPermissions from running again if setUserVisibleHint already ran it.
        if (NotLoggedUtils.isLogin(mContext)) {
            getShopInfo();
            getBusiness();
            if(isFirst){
                isFirst = false;
                doPermissions();
            }
        }
        return view;
    }

    /**
     * Both views are null-checked because this public method may be called while the views are
     * unbound: before onCreateView binds them, or after unbind clears them.
     */
    public void showShopBtn(boolean isShow) {
        if (shareShopRl != null) {
            shareShopRl.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        if (shareShopTv != null) {
            shareShopTv.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    private void initView() {
        // Only pull-to-refresh is used. A refresh re-sends both header requests and starts each
        // child list's own refresh; getBusiness ends the header's refresh state on success, error
        // and offline alike.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getShopInfo();
                getBusiness();
                doPermissions();
                ShopFragment1.mRefreshLayout.autoRefresh();
                ShopFragment2.mRefreshLayout.autoRefresh();
                ShopFragment3.mRefreshLayout.autoRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });

        //店铺轮播图初始化
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Horizontal list for the rolling shop photos; setBusinessData fills it and attaches the
        // full-screen viewer on tap.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHRecyclerView.setLayoutManager(manager);
        mHRecyclerView.setHasFixedSize(true);
        shopImageAdapter = new ShopImageAdapter(R.layout.item_shop_image);
        shopImageAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mHRecyclerView.setAdapter(shopImageAdapter);

        backTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fully expanding the app bar brings the header back into view, which is how the
                // back-to-top button works.
                mAppBar.setExpanded(true);
            }
        });

        mAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments, mTitles, false);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs leaves multi-select mode on all three lists and resets the
                // operation bar, the manage label and the select-all checkbox, so a selection
                // never carries over to another tab.
                mTabLayout.setCurrentTab(position);

                ShopFragment1.setMultipleAdapter(false);
                ShopFragment2.setMultipleAdapter(false);
                ShopFragment3.setMultipleAdapter(false);

                rlOperation.setVisibility(View.GONE);
                vBottom.setVisibility(View.GONE);
                shopManageTv.setText(R.string.bt_manage);
                mRadioButton.setChecked(false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the header is fully expanded and grows negative as it
                // collapses. With a total scroll range of 600, an offset of -250 shows the toolbar
                // (more than 200) and -600 shows both the toolbar and the back-to-top button. In
                // the middle range, back-to-top appears only past the screen height.
                if(mIsVisibleToUser) {
                    if (verticalOffset == 0) {
                        toolbar.setVisibility(View.GONE);
                        backTopBtn.setVisibility(View.GONE);
                    } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        toolbar.setVisibility(View.VISIBLE);
                        backTopBtn.setVisibility(View.VISIBLE);
                    } else {
                        if (Math.abs(verticalOffset) > 200) {
                            toolbar.setVisibility(View.VISIBLE);
                        } else {
                            toolbar.setVisibility(View.GONE);
                        }

                        if (Math.abs(verticalOffset) > Utils.mScreenHeight) {
                            backTopBtn.setVisibility(View.VISIBLE);
                        } else {
                            backTopBtn.setVisibility(View.GONE);
                        }
                    }

                    int currentTab = mTabLayout.getCurrentTab();
                    // A child list may start its own pull-to-refresh only while the header is
                    // fully expanded, so a downward drag first re-expands the app bar instead of
                    // refreshing the list.
                    boolean enable = verticalOffset == 0 ? true : false;
                    switch (currentTab) {
                        case 0:
                            ShopFragment1.setEnableRefresh(enable);
                            break;
                        case 1:
                            ShopFragment2.setEnableRefresh(enable);
                            break;
                        case 2:
                            ShopFragment3.setEnableRefresh(enable);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 获取当前页面Fragment数据
     */
    private void InitData() {
        // Both lists are cleared first so a repeat call rebuilds the three tabs rather than
        // appending to them.
        mTitles.clear();
        mFragments.clear();
        // The loop index 1 to 3 picks the title for tab positions 0 to 2, in the same order as the
        // fragments added below; settingNumber relies on that order.
        for (int i = 1; i < 4; i++) {
            String title = null;
            switch (i) {
                case 1:
                    title = "出售中";
                    break;
                case 2:
                    title = "售罄";
                    break;
                case 3:
                    title = "已下架";
                    break;
            }

            mTitles.add(title);
        }

        //初始化Fragment
        ShopFragment1 = new ShopGoodsFragment(this,1);
        ShopFragment2 = new ShopGoodsFragment(this,2);
        ShopFragment3 = new ShopGoodsFragment(this,3);
        mFragments.add(ShopFragment1);
        mFragments.add(ShopFragment2);
        mFragments.add(ShopFragment3);

        mAdapter.notifyDataSetChanged();
        mTabLayout.notifyDataSetChanged();
        // With a limit equal to the page count (3), all three pages stay alive, so the tab-indexed
        // references above keep pointing at attached fragments.
        mViewPager.setOffscreenPageLimit(mTitles.size());           // 缓存数量
    }

    /**
     * 分享对话框初始化
     */
    private void initPopupWindonw() {
        // The popup is sized from the screen: on a 1080x1920 screen it is 810 by 1600 px. The
        // focusable flag lets it take key and touch input.
        popupView = getLayoutInflater().inflate(R.layout.view_share_shop_layout, null);
        popupContainerView = popupView.findViewById(R.id.popup_container_view);
        mPopupShareView = popupView.findViewById(R.id.popup_share_view);
        // 创建PopupWindow对象，指定宽度和高度
        mPopupWindow = new PopupWindow(popupView, (Utils.mScreenWidth * 3 / 4),
                (Utils.mScreenHeight * 5 / 6), true);
        // 设置可触摸及点击外部关闭
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable is set so that outside touches dismiss the window, which
        // PopupWindow needs for that on older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());       // 设置背景
        // 设置动画及消失监听
        mPopupWindow.setAnimationStyle(R.style.AnimPopupWindow);
        // The dismiss listener resets the window alpha to 1, undoing the 0.5 dimming that callers
        // apply when showing this popup.
        mPopupWindow.setOnDismissListener(new PopupDismissListener());

        // The second popup holds the payment-code card; sharePayWechatCode and sharePayAliCode
        // both reuse it and switch which part is visible.
        codePopupView = getLayoutInflater().inflate(R.layout.view_share_shop_code_layout, null);
        codePopupShareView = codePopupView.findViewById(R.id.popup_share_view);
        // 创建PopupWindow对象，指定宽度和高度
        codePopupWindow = new PopupWindow(codePopupView, (Utils.mScreenWidth * 3 / 4),
                (Utils.mScreenHeight * 5 / 6), true);
        // 设置可触摸及点击外部关闭
        codePopupWindow.setTouchable(true);
        codePopupWindow.setOutsideTouchable(true);
        codePopupWindow.setBackgroundDrawable(new BitmapDrawable());       // 设置背景
        // 设置动画及消失监听
        codePopupWindow.setAnimationStyle(R.style.AnimPopupWindow);
        codePopupWindow.setOnDismissListener(new PopupDismissListener());
    }

    /**
     * 初始化提示框
     */
    private void initPermissionsDialog() {
        // Confirming opens the system location settings for a result, and onActivityResult then
        // restarts location updates; cancelling just closes the dialog.
        mPermissionsDialog = new Dialog(mContext, R.style.custom_dialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_permissions_layout, null);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPermissionsDialog.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPermissionsDialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, OPEN_GPS_REQUEST);
            }
        });

        // Touches outside do not close it, so the user must pick one of the two buttons.
        mPermissionsDialog.setCanceledOnTouchOutside(false);
        mPermissionsDialog.setContentView(contentView);
    }

    /**
     * 位置弹出框
     */
    private void initDialog(){
        // Confirming adopts the nearest shop's ID and reloads the business data for it. "Show all"
        // opens the shop list instead. Both close the dialog.
        locationDialog = new ShopLocationDialog(mContext);
        locationDialog.builder().setCanceledOnTouchOutside(false);
        locationDialog.setOnClickListener(new ShopLocationDialog.OnClickListener() {
            @Override
            public void onClick() {
                // Guards the case where the dialog is shown before any nearest-shop response has
                // been parsed.
                if(mNearShopBean!=null){
                    mShopID = mNearShopBean.ShopID;
                    getBusiness();
                }
                locationDialog.dismiss();
            }

            @Override
            public void onShowAllClick() {
                JumpActivity(ShopListActivity.class);
                locationDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so location restarts even if the user backs out of the
        // settings screen without changes.
        switch (requestCode){
            case OPEN_GPS_REQUEST:
                if (locationClient != null) {
                    if(locationClient!=null){
                        locationClient.startLocation();
                    }
                }
                break;
            case MODIFY_SHOP_INFO:
                //获取小店信息
                getShopInfo();
                break;
        }
    }

    /**
     * 界面控件点击事件
     */
    @OnClick({R.id.manage_search_tv, R.id.share_shop_tv, R.id.ll_modify, R.id.switch_shop_tv, R.id.tv_operation_top1,
            R.id.tv_operation_delete, R.id.tv_operation_out, R.id.tv_operation_up, R.id.shop_manage_tv,
            R.id.tv_operation_top, R.id.phone_iv, R.id.share_shop_icon, R.id.cb_button_wx, R.id.address_ll, R.id.shop_search_iv})
    public void onViewClicked(View view) {
        // Read once; tab positions 0, 1 and 2 are routed to ShopFragment1, 2 and 3 in every branch
        // below.
        int currentTab = mTabLayout.getCurrentTab();
        switch (view.getId()) {
            case R.id.shop_manage_tv:
                tvOperationUp.setVisibility(View.GONE);
                tvOperationTop.setVisibility(View.GONE);
                tvOperationTop1.setVisibility(View.GONE);
                tvOperationOut.setVisibility(View.GONE);
                tvOperationDelete.setVisibility(View.GONE);
                // The manage button toggles: it opens multi-select when the bar is not currently
                // shown and closes it otherwise. All operation buttons are hidden first, and the
                // switch below re-shows only the ones for the current tab: top and out for tab 0,
                // out and delete for tab 1, and up, delete and the second top button for tab 2.
                boolean open = !rlOperation.isShown();

                //禁止滚动
                if (open) {
                    // Paging is locked while multi-select is open so the selection stays on one
                    // tab.
                    mViewPager.setSlidingEnable(false);
                } else {
                    mViewPager.setSlidingEnable(true);
                }

                //出售状态
                switch (currentTab) {
                    case 0:
                        ShopFragment1.setMultipleAdapter(open);
                        tvOperationTop.setVisibility(View.VISIBLE);
                        tvOperationOut.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        ShopFragment2.setMultipleAdapter(open);
                        tvOperationOut.setVisibility(View.VISIBLE);
                        tvOperationDelete.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ShopFragment3.setMultipleAdapter(open);
                        tvOperationUp.setVisibility(View.VISIBLE);
                        tvOperationDelete.setVisibility(View.VISIBLE);
                        tvOperationTop1.setVisibility(View.VISIBLE);
                        break;
                }

                rlOperation.setVisibility(open ? View.VISIBLE : View.GONE);
                vBottom.setVisibility(open ? View.VISIBLE : View.GONE);
                shopManageTv.setText(open ? R.string.cancel : R.string.bt_manage);
                mRadioButton.setChecked(false);
                break;
            case R.id.manage_search_tv:
                JumpActivity(SearchShopActivity.class);
                break;
            case R.id.shop_search_iv:
                Intent intent = new Intent(mContext, SearchShopGoodsRecordActivity.class);
                // Passes the currently chosen shop, or 0 when none has been picked.
                intent.putExtra("shopID",mShopID);
                startActivity(intent);
                break;
            case R.id.share_shop_tv:
            case R.id.share_shop_icon:
                // The share-code check runs while the dialog opens: checkShareCode hides the code
                // options first and shows them only on a successful response.
                checkShareCode(1);
                if(mShareDialog!=null&&!mShareDialog.isShowing()){
                    mShareDialog.show();
                }
                break;
            case R.id.ll_modify:
                // Needs the profile from getShopInfo; until that arrives there is nothing to send
                // to the edit screen.
                if (null == mShopBean) {
                    showToast(R.string.hint_parameter_error);
                    return;
                }
                Intent intent1 = new Intent(mContext, ModifyShopActivity.class);
                intent1.putExtra("ShopID", mShopBean.ShopkeeperID);
                intent1.putExtra("HeadUrl", mShopBean.ShopImgUrl);
                intent1.putExtra("bgUrl", mShopBean.BackGroundImg);
                intent1.putExtra("ShopName", mShopBean.ShopName);
                intent1.putExtra("ShopDec", mShopBean.ShopIntroduction);
                startActivityForResult(intent1, MODIFY_SHOP_INFO);
                break;
            case R.id.switch_shop_tv:
                JumpActivity(ShopListActivity.class);
                break;
            case R.id.cb_button_wx:
                // Reads the checkbox after the click has already toggled it, so the current tab
                // selects or clears all items to match.
                boolean isCheck = mRadioButton.isChecked();
                //全选
                switch (currentTab) {
                    case 0:
                        ShopFragment1.setAllChecked(isCheck);
                        break;
                    case 1:
                        ShopFragment2.setAllChecked(isCheck);
                        break;
                    case 2:
                        ShopFragment3.setAllChecked(isCheck);
                        break;
                }
                break;
            case R.id.tv_operation_top1:
            case R.id.tv_operation_top:
                // Each batch action first hides the operation bar and restores the manage label,
                // then hands the action to the current tab's list.
                setDefaultAdapter();
                //置顶
                switch (currentTab) {
                    case 0:
                        ShopFragment1.setOperationTop();
                        break;
                    case 1:
                        ShopFragment2.setOperationTop();
                        break;
                    case 2:
                        ShopFragment3.setOperationTop();
                        break;
                }
                break;
            case R.id.tv_operation_delete:
                setDefaultAdapter();
                //删除
                switch (currentTab) {
                    case 0:
                        ShopFragment1.setOperationDelete();
                        break;
                    case 1:
                        ShopFragment2.setOperationDelete();
                        break;
                    case 2:
                        ShopFragment3.setOperationDelete();
                        break;
                }
                break;
            case R.id.tv_operation_out:
                setDefaultAdapter();
                //下架
                switch (currentTab) {
                    case 0:
                        ShopFragment1.setOperationOutOrUp(false);
                        break;
                    case 1:
                        ShopFragment2.setOperationOutOrUp(false);
                        break;
                    case 2:
                        ShopFragment3.setOperationOutOrUp(false);
                        break;
                }
                break;
            case R.id.tv_operation_up:
                setDefaultAdapter();
                //上架
                switch (currentTab) {
                    case 0:
                        ShopFragment1.setOperationOutOrUp(true);
                        break;
                    case 1:
                        ShopFragment2.setOperationOutOrUp(true);
                        break;
                    case 2:
                        ShopFragment3.setOperationOutOrUp(true);
                        break;
                }
                break;
            case R.id.phone_iv:
                // Does nothing without a phone number. The permission request goes through the
                // host, so the hosting context must be a BaseActivity. Request code 1 is the only
                // one onSucceed acts on.
                if(mBusinessBean==null||mBusinessBean.ShopInfo==null||TextUtils.isEmpty(mBusinessBean.ShopInfo.ShopPhone))return;
                ((BaseActivity)mContext).doPermissions(1, new String[]{Manifest.permission.CALL_PHONE},
                        new LPermissionListener() {
                            @Override
                            public void onSucceed(int requestCode) {
                                switch (requestCode) {
                                    case 1:
                                        com.beltario.farmerselect.utils.Utils.callPhone(getActivity(), mBusinessBean.ShopInfo.ShopPhone);
                                        break;
                                }
                            }

                            @Override
                            public void onFailed(int requestCode) {
                                showToast("授权失败");
                            }
                        });
                break;
            case R.id.address_ll:
                // mDialog is built in setBusinessData, so the address row does nothing until the
                // first successful business response.
                if(mDialog!=null){
                    mDialog.show();
                }
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // alpha 1 clears the dim flag and anything else sets it; the popups pass 0.5 to dim the
        // page and PopupDismissListener passes 1 to restore it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 弹出框关闭监听
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Public and null-checked so it can be called while the views are unbound. It hides the batch
     * bar and restores the manage label but leaves the lists' selection state to the caller.
     */
    public void setDefaultAdapter() {
        if (vBottom != null) {
            vBottom.setVisibility(View.GONE);
        }
        if (rlOperation != null) {
            rlOperation.setVisibility(View.GONE);
            shopManageTv.setText(R.string.bt_manage);
        }
    }

    public void settingNumber(int onSaleNum, int soldNum, int offShelfNum) {
        // Rebuilds the three titles in tab order, adding a count only when it is positive: (5, 0,
        // 2) gives the first title with "(5)", the second plain and the third with "(2)".
        mTitles.clear();
        if (onSaleNum > 0) {
            mTitles.add("出售中" + "(" + onSaleNum + ")");
        } else {
            mTitles.add("出售中");
        }

        if (soldNum > 0) {
            mTitles.add("售罄" + "(" + soldNum + ")");
        } else {
            mTitles.add("售罄");
        }

        if (offShelfNum > 0) {
            mTitles.add("已下架" + "(" + offShelfNum + ")");
        } else {
            mTitles.add("已下架");
        }

        mTabLayout.setTabTitle(mTitles);
    }

    private void setBusinessData(BusinessBean bean){
        // A null payload returns early and leaves whatever the header showed before.
        if(bean==null)return;
        if(bean.ShopInfo!=null){
            brandNameTv.setText(TextUtils.isEmpty(bean.ShopInfo.BusinessAreaTitle)?"":bean.ShopInfo.BusinessAreaTitle);
            if(bean.ShopInfo.ShopFeatures!=null){

                tagLayout.setTags(bean.ShopInfo.ShopFeatures);
            }

            StringBuilder sb = new StringBuilder();
            if(bean.ShopInfo.BusinessHours!=null){
                for (HoursBean hoursBean:bean.ShopInfo.BusinessHours) {
                    // Each hours entry becomes "Key Value" plus a newline. For two entries the
                    // text ends in a newline that the substring below drops, giving two lines with
                    // no blank line after them.
                    sb.append(hoursBean.Key).append(" ").append(hoursBean.Value).append("\n");
                }
            }

            // An empty builder (no hours, or a null list) blanks the text and hides the row.
            businessHoursTv.setText(TextUtils.isEmpty(sb.toString())?"":sb.toString().substring(0,sb.toString().length()-1));
            businessHoursLl.setVisibility(TextUtils.isEmpty(sb.toString())?View.GONE:View.VISIBLE);
            contactNumTv.setText(TextUtils.isEmpty(bean.ShopInfo.ShopPhone)?"":bean.ShopInfo.ShopPhone);
            contactNumLl.setVisibility(TextUtils.isEmpty(bean.ShopInfo.ShopPhone)?View.GONE:View.VISIBLE);
            phoneLl.setVisibility(TextUtils.isEmpty(bean.ShopInfo.ShopPhone)?View.GONE:View.VISIBLE);
            StringBuilder address = new StringBuilder();
            // Province, city, district, street and address are joined with no separator, skipping
            // null or empty parts; if all are empty the address row is hidden.
            for (String part : new String[]{bean.ShopInfo.Province, bean.ShopInfo.City, bean.ShopInfo.District,
                    bean.ShopInfo.Street, bean.ShopInfo.Address}) {
                if (!TextUtils.isEmpty(part)) {
                    address.append(part);
                }
            }
            addressTv.setText(TextUtils.isEmpty(address.toString())?"":address.toString());
            addressLl.setVisibility(TextUtils.isEmpty(address.toString())?View.GONE:View.VISIBLE);

            // The carousel is replaced only when the payload carries a photo list; a null list
            // leaves the previous photos and click handler in place.
            if (bean.ShopInfo.RollingPhotos != null) {
                //设置轮播图片
                shopImageAdapter.clear();
                shopImageAdapter.addData(bean.ShopInfo.RollingPhotos);

                // Copies the URLs into an array that the click handler captures, so the viewer
                // opens at the tapped position over this response's photos.
                String[] mImages = new String[bean.ShopInfo.RollingPhotos.size()];
                bean.ShopInfo.RollingPhotos.toArray(mImages);
                shopImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ImageShowActivity.startImageActivity(getActivity(), position, mImages);
                    }
                });
            }
            shopInfoLl.setVisibility(View.VISIBLE);
            shadowView.setVisibility(View.VISIBLE);
        }else{
            businessHoursLl.setVisibility(View.GONE);
            contactNumLl.setVisibility(View.GONE);
            phoneLl.setVisibility(View.GONE);
            addressLl.setVisibility(View.GONE);
            shopInfoLl.setVisibility(View.GONE);
            shadowView.setVisibility(View.GONE);
        }


        // The brand zone view receives the whole bean even when ShopInfo is missing.
        mBrandZoneView.setBusinessData(bean);
        mBrandZoneView.setFooterTv(false);
        mBrandZoneView.setRefreshClick(new BrandZoneView.OnRefreshClick() {
            @Override
            public void onRefresh(View view) {
                mAppBar.setExpanded(true);
            }
        });

        // Rebuilt on every business response and captures this bean, so the address row always
        // navigates to the latest shop's coordinates. Position 0 uses openGaoDeNavi and position 1
        // uses openBaiDuNavi, each only if that app is installed, otherwise showing a toast.
        mDialog = new DialogChooseNavigation(mContext, new DialogChooseNavigation.OnCallback() {
            @Override
            public void onClick(int position) {
                switch (position){
                    case 0:
                        if(MapUtil.isGdMapInstalled()){
                            MapUtil.openGaoDeNavi(mContext,bean.ShopInfo.ShopLatitude,
                                    bean.ShopInfo.ShopLongitude,bean.ShopInfo.Address);
                        }else{
                            showToast(R.string.uninstalled_map_gaode);
                        }

                        break;
                    case 1:
                        if(MapUtil.isBaiduMapInstalled()){
                            MapUtil.openBaiDuNavi(mContext,bean.ShopInfo.ShopLatitude,
                                    bean.ShopInfo.ShopLongitude,bean.ShopInfo.Address);
                        }else{
                            showToast(R.string.uninstalled_map_baidu);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 获取商铺信息
     */
    public void getShopInfo() {
        // Offline calls show a toast and send nothing.
        if(!Network.isConnected(mContext)){
            showToast(R.string.no_network_connection);
            return;
        }
        String url = "https://api.shop.example/" +HttpHelper.SHOP_GET_INFO;
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The response can arrive after the fragment has been detached; the isAdded check
                // stops it from touching views or resources then.
                if(!isAdded())return;

                JLog.json(response);
                FqxdResponse resp = JSON.parseObject(response, FqxdResponse.class);
                if(resp.isSuccess()){
                    // Data is a nested JSON string that is parsed a second time into the shop
                    // profile; it is kept for the edit screen as well as for display.
                    mShopBean = JSON.parseObject(resp.Data,ShopBean.class);
                    if(mShopBean!=null){
                        shopDecTv.setText(TextUtils.isEmpty(mShopBean.ShopIntroduction)?"":mShopBean.ShopIntroduction);
                        if(!TextUtils.isEmpty(mShopBean.ShopName)){
                            // A name that passes the mobile-number check is shown masked through
                            // hidePhoneNumber; an empty name falls back to a default string.
                            shopNameTv.setText(Utils.isMobile(mShopBean.ShopName)? Utils.hidePhoneNumber(mShopBean.ShopName): mShopBean.ShopName);
                        }else{
                            shopNameTv.setText(R.string.shop_name);
                        }

                        if(!TextUtils.isEmpty(mShopBean.BusinessShortName)){
                            tvBusinessName.setText(mShopBean.BusinessShortName);
                        }else{
                            tvBusinessName.setText(R.string.shop);
                        }
                        //背景
                        AppConstant.showImageXY(mContext,mShopBean.BackGroundImg,imBusinessLogo);
                        //设置图片
                        AppConstant.showImageCenterCrop(mContext,mShopBean.ShopImgUrl,R.mipmap.ic_shop_def,shopLogo);
                    }
                }else{
                    if(!TextUtils.isEmpty(resp.Message)){
                        showToast(resp.Message);
                    }else{
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if(!isAdded())return;
                e.printStackTrace();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    public void getBusiness() {
        // When offline, the refresh indicator is still stopped so a pull-to-refresh does not spin
        // forever.
        if(!Network.isConnected(mContext)){
            showToast(R.string.no_network_connection);

            if(mRefreshLayout!=null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            return;
        }
        // With a chosen shop (mShopID above 0), its ID is added as a query parameter; otherwise
        // the request carries no ShopID.
        String url = mShopID > 0 ?
                "https://api.shop.example/" + HttpHelper.SHOP_GET_INDEX + "?ShopID=" + mShopID :
                "https://api.shop.example/" + HttpHelper.SHOP_GET_INDEX;

        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if(!isAdded())return;
                // The refresh indicator is stopped before parsing, so it ends on every response,
                // successful or not.
                if(mRefreshLayout!=null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(response);
                FqxdResponse resp = JSON.parseObject(response, FqxdResponse.class);

                if (resp.isSuccess()) {
                    // Stored before rendering because the location listener and getNearestShop
                    // read it later.
                    mBusinessBean = JSON.parseObject(resp.Data, BusinessBean.class);
                    setBusinessData(mBusinessBean);
                } else {
                    if(!TextUtils.isEmpty(resp.Message)){
                        showToast(resp.Message);
                    }else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if(!isAdded())return;
                e.printStackTrace();
                if(mRefreshLayout!=null){
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * 商品分享
     */
    private void shareGoodsInfo() {
        // Sends mType to the share endpoint. On success it captures the shareViewLl header as a
        // bitmap: for mType 0 that bitmap is compressed and sent as a mini program card, and for
        // any other type the share info goes into the image popup instead.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }

        showLoadingDialog();
        HttpHelper.getInstance();
        HttpUtils.doPost((BaseFragment) this, "Commodity/Share", HttpHelper.getInstance().getGoodsShareInfo(0, mType),
                new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if(!isAdded())return;
                        JLog.json(response);
                        FqxdResponse resp = JSON.parseObject(response, FqxdResponse.class);

                        if (resp.isSuccess()) {
                            dismissLoadingDialog();
                            mShareInfo = JSON.parseObject(resp.Data, ShareInfoBean.class);
                            Bitmap shareBitmap = getScreenShot(shareViewLl);
                            if (null != shareBitmap) {
                                if (mType == 0) {       // 分享小程序
                                    // The capture is compressed with 100 * 1024 (102400) as the
                                    // size argument before being attached to the mini program
                                    // card.
                                    byte[] compressBitmap = BitmapUtil.compressBitmap(shareBitmap, 100.0 * 1024, true);
                                    if (null != compressBitmap && mShareInfo != null) {
                                        mWeChatShare.ShareMiniOnline(mShareInfo.SmallProID, mShareInfo.Title,
                                                mShareInfo.ShopIntroduction, "http://www.company.example", mShareInfo.ShareUrl, compressBitmap);

                                        // A share record is logged right after the card is handed
                                        // over; the first argument, 9, is also used by the image
                                        // paths, and the last, 0, is also used by the Moments
                                        // path.
                                        onShareRecord(9, String.valueOf(mShopID), 0);
                                    } else {
                                        showToast(R.string.hint_parameter_error);
                                    }
                                } else {
                                    if (mShareInfo != null) {
                                        setPopupData(mShareInfo);
                                    }
                                }
                            } else {
                                showToast(R.string.hint_parameter_error);
                            }
                        } else if (resp.ResponseCode == 6) {// 暂无上架商品
                            dismissLoadingDialog();
                            new IosDialog.Builder(mContext)
                                    .setMessage(TextUtils.isEmpty(resp.Message) ? "请上架商品后，再推广店铺" : resp.Message)
                                    .setMessageColor(getResources().getColor(R.color.text_dark_color))
                                    .setMessageSize(18)
                                    .setNegativeButtonColor(ContextCompat.getColor(mContext, R.color.default_primary_color))
                                    .setNegativeButtonSize(17)
                                    .setNegativeButton("我知道了", new IosDialog.OnClickListener() {
                                        @Override
                                        public void onClick(IosDialog dialog, View v) {
                                            dialog.dismiss();
                                        }
                                    }).setDialogCanceledOnTouchOutside(false)
                                    .build()
                                    .show();
                        } else {
                            if (!TextUtils.isEmpty(resp.Message)) {
                                showToast(resp.Message);
                                dismissLoadingDialog();
                            } else {
                                showToast(R.string.interface_failure_hint);
                                dismissLoadingDialog();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(!isAdded())return;
                        dismissLoadingDialog();
                        showToast(R.string.interface_failure_hint);
                    }
                });
    }

    /***
     * 截屏
     */
    private Bitmap getScreenShot(View v) {
        // Returns the view's own drawing cache, which can be null if the view has not been laid
        // out; shareGoodsInfo checks for that.
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();

        return v.getDrawingCache();
    }

    /**
     * 调整Bitmap尺寸
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int dst_w, int dst_h) {
        // Center-crops the source to the target's aspect ratio and then scales it. For an 800x400
        // source and a 200x200 target: scale 200/400 = 0.5, x = (800 - 200*400/200)/2 = 200, so
        // the crop is 400x400, which scales to 200x200. A square source is only scaled. Any
        // failure in createBitmap returns null.
        int src_w = bitmap.getWidth();
        int src_h = bitmap.getHeight();
        float scale_w = 0;
        float scale_h = 0;
        float x = 0;
        float y = 0;
        Matrix m = new Matrix();
        if (src_w > src_h) {
            scale_h = (float) dst_h / src_h;
            // dst_w * src_h / dst_h is integer division, so the crop offset is truncated before
            // halving.
            x = (src_w - (dst_w * src_h / dst_h)) / 2;
            scale_w = scale_h;
        } else if (src_w < src_h) {
            scale_w = (float) dst_w / src_w;
            y = (src_h - (dst_h * src_w / dst_w)) / 2;
            scale_h = scale_w;
        } else {
            scale_w = (float) dst_w / src_w;
            scale_h = scale_w;
        }
        m.postScale(scale_w, scale_h);
        try {
            Bitmap dstbmp = Bitmap.createBitmap(bitmap, (int) x, (int) y,
                    (int) (src_w - x * 2), (int) (src_h - y * 2), m, true);
            return dstbmp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置商品弹出框上的数据
     */
    private void setPopupData(ShareInfoBean data) {

        // A new holder is bound to the same popup view on each call, so its save-button click
        // handler is bound again each time.
        ViewHolder holder = new ViewHolder(popupView);
        // The title image height is 5.7% of the popup width: 810 px wide gives 46.17, truncated to
        // 46 px.
        double height = (Utils.mScreenWidth * 3 / 4) * 0.057;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) height);
        holder.shareTitleIv.setLayoutParams(layoutParams);
        if (data != null) {
            AppConstant.showBorderImage(mContext, data.ShopImgUrl, holder.shopHeadIv);
            AppConstant.showImage(mContext, data.WxaCodeUrl, holder.qrCodeIv);

            holder.titleTv.setText(TextUtils.isEmpty(data.Title) ? "" : data.Title);
            holder.introductionTv.setText(TextUtils.isEmpty(data.ShopIntroduction) ? "" : data.ShopIntroduction);
        }

        shareMoments();
    }

    /**
     * 分享朋友圈
     */
    private void shareMoments() {
        // The popup is shown with its container invisible. In the Moments case it stays that way:
        // the share view is cached and, after 1000 ms so images can load, captured, sent with the
        // true flag, dismissed, freed and recorded. Otherwise the container is revealed and the
        // page dimmed so the user can save the image.
        mPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popupContainerView.setVisibility(View.INVISIBLE);
        dismissLoadingDialog();
        if (isMoments) {
            popupContainerView.setVisibility(View.INVISIBLE);
            // 设置允许截图
            mPopupShareView.setDrawingCacheEnabled(true);
            mPopupShareView.buildDrawingCache();

            // 延时1s处理
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 获取截图
                    Bitmap shareBitmap = mPopupShareView.getDrawingCache();
                    mWeChatShare.shareImageToWX(shareBitmap, true);
                    // 收起对话框
                    mPopupWindow.dismiss();
                    mPopupShareView.destroyDrawingCache();
                    // The bitmap is recycled right after shareImageToWX returns, so that call must
                    // be finished with it by then.
                    shareBitmap.recycle();

                    onShareRecord(9, String.valueOf(mShopID), 0);
                }
            }, 1000);
        } else {
            popupContainerView.setVisibility(View.VISIBLE);
            backgroundAlpha(0.5f);
        }
    }

    /**
     * Binds the share-image popup each time setPopupData runs; its save button captures the
     * popup's share view and stores it as a photo.
     */
    class ViewHolder {
        @BindView(R.id.share_title_iv)
        ImageView shareTitleIv;
        @BindView(R.id.shop_head_iv)
        ImageView shopHeadIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.introduction_tv)
        TextView introductionTv;
        @BindView(R.id.qr_code_iv)
        ImageView qrCodeIv;
        @BindView(R.id.save_photo_btn)
        ImageView savePhotoBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.save_photo_btn)
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.save_photo_btn:
                    // 保存图片至相册
                    // 设置允许截图
                    mPopupShareView.setDrawingCacheEnabled(true);
                    mPopupShareView.buildDrawingCache();
                    // 延时处理
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 获取截图
                            Bitmap shareBitmap = mPopupShareView.getDrawingCache();
                            FileUtils.savePhoto(mContext, shareBitmap);
                            //关闭弹出框
                            mPopupWindow.dismiss();
                            // 释放资源
                            mPopupShareView.destroyDrawingCache();
                            showToast("保存成功!");

                            onShareRecord(9, String.valueOf(mShopID), 1);
                        }
                    }, 100);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 检查是否可分享收款码
     */
    private void checkShareCode(int sharePayType) {
        // Sends the pay-code eligibility check for the current shop. The code options in the share
        // dialog are hidden before the request and turned on only on success; a failure shows the
        // server message if there is one.
        if (!NetworkUtils.isNetAvailable(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }

        showLoadingDialog();
        mShareDialog.setCodeViewVisibility(false);
        HttpUtils.doPost((BaseFragment) this, "Shop/CanSharePayCode", HttpHelper.getInstance().checkShare(sharePayType,mShopID),
                new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if(!isAdded())return;
                        JLog.json(response);
                        dismissLoadingDialog();
                        FqxdResponse resp = JSON.parseObject(response, FqxdResponse.class);
                        if (resp.isSuccess()) {
                            mShareDialog.setCodeViewVisibility(true);
                        } else {
                            if (!TextUtils.isEmpty(resp.Message)) {
                                dismissLoadingDialog();
                                showToast(resp.Message);

                            } else {
                                dismissLoadingDialog();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(!isAdded())return;
                        dismissLoadingDialog();
                        showToast(R.string.interface_failure_hint);
                        e.printStackTrace();
                    }
                });
    }

    /**
     * 获取掌柜收款码信息
     */
    private void sharePayWechatCode(int sharePayType) {
        // Requests the payment-code card with -1 for the last two arguments, fills the shared code
        // popup, shows the WeChat layout and hides the image used by sharePayAliCode, then dims
        // the page.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }

        showLoadingDialog();
        HttpHelper.getInstance();
        HttpUtils.doPost((BaseFragment) this, "Shop/QuickPayShareInfo",
                HttpHelper.getInstance().sharePayCode(sharePayType,-1,-1),
                new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if(!isAdded())return;
                        JLog.json(response);
                        FqxdResponse resp = JSON.parseObject(response, FqxdResponse.class);
                        if (resp.isSuccess()) {
                            dismissLoadingDialog();
                            ShareShopInfoBean shareInfo = JSON.parseObject(resp.Data, ShareShopInfoBean.class);
                            if (null == shareInfo) return;
                            CodeViewHolder holder = new CodeViewHolder(codePopupView);
                            if (shareInfo != null) {
                                AppConstant.showImageCenterCrop(mContext, shareInfo.ShopImgUrl,
                                        holder.shopHeadIv, DisplayUtil.dip2px(mContext, 5));
                                AppConstant.showImage(mContext, shareInfo.ShareImg, holder.qrCodeIv);
                                holder.titleTv.setText(TextUtils.isEmpty(shareInfo.ShopName) ? "" : shareInfo.ShopName);
                                holder.introductionTv.setText(TextUtils.isEmpty(shareInfo.ShopIntroduction) ? "" : shareInfo.ShopIntroduction);
                                holder.aliShareImage.setVisibility(View.GONE);
                                holder.wechatShareLayout.setVisibility(View.VISIBLE);
                                codePopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                                backgroundAlpha(0.5f);
                            }
                        } else {
                            if (!TextUtils.isEmpty(resp.Message)) {
                                showToast(resp.Message);
                                dismissLoadingDialog();
                            } else {
                                dismissLoadingDialog();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(!isAdded())return;
                        dismissLoadingDialog();
                        showToast(R.string.interface_failure_hint);
                    }
                });
    }

    /**
     * 获取掌柜收款码信息
     */
    private void sharePayAliCode(int sharePayType) {
        // Uses the same code popup as sharePayWechatCode but shows only the returned image, hiding
        // the WeChat layout, so whichever method ran last decides the popup's layout.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }

        showLoadingDialog();
        HttpHelper.getInstance();
        HttpUtils.doPost((BaseFragment) this, "Shop/GetQuickPayAliShare",
                HttpHelper.getInstance().sharePayCode(sharePayType,-1,-1),
                new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if(!isAdded())return;
                        JLog.json(response);
                        FqxdResponse resp = JSON.parseObject(response, FqxdResponse.class);
                        if (resp.isSuccess()) {
                            dismissLoadingDialog();
                            ShareShopInfoBean shareInfo = JSON.parseObject(resp.Data, ShareShopInfoBean.class);
                            if (null == shareInfo) return;
                            CodeViewHolder holder = new CodeViewHolder(codePopupView);
                            if (shareInfo != null) {
                                AppConstant.showImageXY(mContext,shareInfo.ShareImg,holder.aliShareImage);
                                holder.aliShareImage.setVisibility(View.VISIBLE);
                                holder.wechatShareLayout.setVisibility(View.GONE);
                                codePopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                                backgroundAlpha(0.5f);
                            }
                        } else {
                            if (!TextUtils.isEmpty(resp.Message)) {
                                showToast(resp.Message);
                                dismissLoadingDialog();
                            } else {
                                dismissLoadingDialog();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(!isAdded())return;
                        dismissLoadingDialog();
                        showToast(R.string.interface_failure_hint);
                    }
                });
    }

    /**
     * Bound to the code popup on every response; its save button captures codePopupShareView, and
     * the save is logged with first argument 7 rather than the 9 used elsewhere.
     */
    class CodeViewHolder {
        @BindView(R.id.shop_head_iv)
        NiceImageView shopHeadIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.introduction_tv)
        TextView introductionTv;
        @BindView(R.id.qr_code_iv)
        NiceImageView qrCodeIv;
        @BindView(R.id.save_photo_btn)
        ImageView savePhotoBtn;
        @BindView(R.id.ali_share_image)
        ImageView aliShareImage;
        @BindView(R.id.wechat_share_layout)
        LinearLayout wechatShareLayout;

        CodeViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.save_photo_btn)
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.save_photo_btn:
                    // 保存图片至相册
                    // 设置允许截图
                    codePopupShareView.setDrawingCacheEnabled(true);
                    codePopupShareView.buildDrawingCache();
                    // 延时处理
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 获取截图
                            Bitmap shareBitmap = codePopupShareView.getDrawingCache();
                            FileUtils.savePhoto(mContext, shareBitmap);
                            //关闭弹出框
                            codePopupWindow.dismiss();
                            // 释放资源
                            codePopupShareView.destroyDrawingCache();
                            showToast("保存成功!");

                            onShareRecord(7, String.valueOf(mShopID), 1);
                        }
                    }, 100);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取最近店铺
     */
    private void getNearestShop(double latitude, double longitude) {
        // Posts the coordinates and offers the returned shop only when its ID differs from the
        // shop in mBusinessBean, setting the dialog title to that shop's area title and showing
        // the dialog if it is not already showing.
        if (!NetworkUtils.isNetAvailable(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }

        HttpHelper.getInstance();
        HttpUtils.doPost(this, HttpHelper.SHOP_NEAREST, HttpHelper.getInstance().getNearestShop(latitude, longitude),
                new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (!isAdded()) return;
                        JLog.json(response);

                        FqxdResponse resp = JSON.parseObject(response, FqxdResponse.class);
                        if (resp.isSuccess()) {
                            mNearShopBean = JSON.parseObject(resp.Data, NearShopBean.class);
                            if(mNearShopBean!=null&&mNearShopBean.ShopID!=mBusinessBean.ShopID) {
                                locationDialog.setTitleText(mNearShopBean.BusinessAreaTitle);
                                if(locationDialog!=null&&!locationDialog.isShowing()){
                                    locationDialog.show();
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(resp.Message)) {
                                showToast(resp.Message);
                            } else {
                                showToast(R.string.interface_failure_hint);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!isAdded()) return;
                        showToast(R.string.interface_failure_hint);
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Stops and destroys the location client before the superclass teardown and clears the
        // reference; the null check covers a client whose setup failed in onCreateView.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    private void doPermissions() {
    }
}
