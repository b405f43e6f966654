/*
 * Shows a shop's detail page: it fetches the shop's home data and fills a collapsing header with
 * the banner, tags, hours, phone, address and notice, then hands the full result to a
 * BrandZoneView. The screen also locates the device through an AMapLocationClient. Once the shop
 * data has loaded, it asks the server for the nearest shop and offers to switch to it. Sharing
 * starts from ShareShopDialog: its index sets isMoments and mType, which shareGoodsInfo and
 * shareMoments read to send a mini-program card, post a captured image to moments, or show a
 * poster popup. Two further options load payment-code posters into a second popup. mShopID and
 * mBusinessID are set from the intent and then overwritten by each shop-data response; every later
 * request, share record and statistic reads them.
 */
package com.beltario.farmerselect.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.ServiceSettings;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.ShareShopAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.BusinessBean;
import com.beltario.farmerselect.bean.BusinessShareInfo;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.HoursBean;
import com.beltario.farmerselect.bean.NearShopBean;
import com.beltario.farmerselect.bean.ShareShopInfoBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.BitmapUtil;
import com.beltario.farmerselect.utils.FileUtils;
import com.beltario.farmerselect.utils.GlideImageLoader;
import com.beltario.farmerselect.utils.MapUtil;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.beltario.farmerselect.view.BrandZoneView;
import com.beltario.farmerselect.view.dialog.ShareShopDialog;
import com.beltario.farmerselect.view.dialog.ShopLocationDialog;
import com.beltario.farmerselect.view.floatingview.FloatingCustomerView;
import com.beltario.farmerselect.widget.DialogChooseNavigation;
import com.beltario.farmerselect.widget.SpaceItemDecoration;
import com.beltario.farmerselect.wxapi.WXEntryActivity;
import com.valravex.library.jlog.JLog;
import com.valravex.library.permission.LPermissionListener;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.tagLayout.TagContainerLayout;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.IShareCallback;
import com.valravex.library.util.Network;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.valravex.library.util.Utils;
import com.valravex.library.wechat.WeChatShareUtil;
import com.valravex.library.widgit.NiceImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.wc.widget.dialog.IosDialog;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.android.percent.support.PercentLinearLayout;

import okhttp3.Call;

/**
 * The activity must be started with extras, or it finishes at once; "shopId" selects the shop, and
 * "isNoShow" suppresses the nearest-shop prompt until the user pulls to refresh.
 */
public class ShopDetailActivity extends BaseActivity {

    private final static int REQUEST_PERMISSION = 1001;
    /**
     * Request code for the system location-settings screen; onActivityResult matches it to restart
     * location after the user returns.
     */
    private static final int OPEN_GPS_REQUEST = 1002;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.shop_banner)
    Banner shopBanner;
    @BindView(R.id.brand_name_tv)
    TextView brandNameTv;
    @BindView(R.id.tag_layout)
    TagContainerLayout tagLayout;
    @BindView(R.id.business_hours_tv)
    TextView businessHoursTv;
    @BindView(R.id.business_hours_ll)
    LinearLayout businessHoursLl;
    @BindView(R.id.contact_num_tv)
    TextView contactNumTv;
    @BindView(R.id.contact_num_ll)
    LinearLayout contactNumLl;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.address_ll)
    LinearLayout addressLl;
    @BindView(R.id.shop_notice_ll)
    LinearLayout shopNoticeLl;
    @BindView(R.id.shop_info_ll)
    LinearLayout shopInfoLl;
    @BindView(R.id.shop_notice_tv)
    TextView shopNoticeTv;
    @BindView(R.id.brand_zone_view)
    BrandZoneView mBrandZoneView;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.back_top_btn)
    Button backTopBtn;
    @BindView(R.id.share_view_ll)
    PercentLinearLayout shareViewLl;
    @BindView(R.id.phone_ll)
    LinearLayout phoneLl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.shop_logo_num_tv)
    TextView shopLogoNumTv;
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.shadow_view)
    View shadowView;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;

    private View popupView;
    private LinearLayout popupContainerView;
    private BusinessShareInfo mShareInfo;
    /**
     * Main-thread handler for the delayed drawing-cache captures; onDestroy clears every callback
     * it still holds.
     */
    private Handler mHandler = new Handler();
    private PopupWindow mPopupWindow;
    private LinearLayout mPopupShareView;
    /**
     * Replaced each time a ViewHolder is built on the poster popup, so setPopupData adds goods to
     * the adapter of the newest holder.
     */
    private ShareShopAdapter shareShopAdapter;

    /**
     * When true, shareMoments captures the poster popup and sends it to moments without showing
     * it; when false the popup is shown for the user.
     */
    private boolean isMoments = false;
    //1：小程序码；3：图片
    private int mType = 0;
    private WeChatShareUtil mWeChatShare;

    private String mId;
    private String mSaleActivityID;
    /**
     * Starts as the "shopId" extra (-1 when absent) and is replaced by ShopInfo.ShopID, or -1,
     * each time setBusinessData runs.
     */
    private int mShopID;
    private ShareShopDialog mShareDialog;
    private BusinessBean mBusinessBean;
    private LinearLayout codePopupShareView;
    private PopupWindow codePopupWindow;
    private View codePopupView;
    private AMapLocationClient locationClient;
    private double mLatitude, mLongitude;
    private NearShopBean mNearShopBean;
    private ShopLocationDialog locationDialog;
    /**
     * Blocks the nearest-shop lookup while true; a pull-to-refresh sets it to false.
     */
    private boolean isNoShowDialog;
    private DialogChooseNavigation mDialog;
    private Dialog mPermissionsDialog;
    /**
     * Only setBusinessData assigns this value (-1 when the response has no ShopInfo), so a share
     * started before data arrives sends 0.
     */
    private int mBusinessID;
    private FloatingCustomerView mCustomerFloatingView;

    /**
     * Setup order matters: views are bound before initView attaches listeners to them, and the
     * popups are built before any share callback can show them. The location client exists before
     * doPermissions starts it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with a transparent status bar to match the expanded header; the app-bar offset
        // listener switches it as the header collapses.
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.transparent));
        setContentView(R.layout.activity_shop_detail);
        // ButterKnife must bind before initView, because every @BindView field is null until then.
        ButterKnife.bind(this);

        mWeChatShare = new WeChatShareUtil(this, "WECHAT_APP_ID");

        initView();

        // With no extras the activity finishes right after initView; the popups, dialogs and
        // location client are never created.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }

        mId = extras.getString("Id", "");
        mSaleActivityID = extras.getString("SaleActivityID", "");
        // A missing "shopId" gives -1, so getBusiness requests the index without a ShopID
        // parameter.
        mShopID = extras.getInt("shopId", -1);
        isNoShowDialog = extras.getBoolean("isNoShow", false);
        String title = extras.getString("title");
        if (!TextUtils.isEmpty(title)) {
            tvBusinessName.setText(title);
        } else {
            tvBusinessName.setText("品牌总部专区");
        }

        initPopupWindow();
        initFloatWindow();
        getBusiness();

        // The dialog is built once here and reused for every share tap; it closes itself before
        // acting on the chosen index.
        mShareDialog = new ShareShopDialog(mContext);
        mShareDialog.builder();
        mShareDialog.setTitle("分享门店");
        mShareDialog.setOnClickListener(new ShareShopDialog.OnClickListener() {
            @Override
            public void onClick(int index) {
                mShareDialog.disMiss();
                // Index 1 sets mType 1, a mini-program card built from a header screenshot. Index
                // 2 sets mType 3 with isMoments, so the poster is captured and posted to moments.
                // Index 3 sets mType 3 without isMoments, so the poster popup is shown. Indexes 4
                // and 5 load the two payment-code posters, and any other index does nothing.
                switch (index) {
                    case 1:
                        isMoments = false;
                        mType = 1;
                        shareGoodsInfo(mBusinessID);
                        break;
                    case 2:
                        isMoments = true;
                        mType = 3;
                        shareGoodsInfo(mBusinessID);
                        break;
                    case 3:
                        isMoments = false;
                        mType = 3;
                        shareGoodsInfo(mBusinessID);
                        break;
                    case 4:
                        sharePayWechatCode(2);
                        break;
                    case 5:
                        sharePayAliCode(2);
                        break;
                }
            }
        });

        // Registers with WXEntryActivity a callback that completed shares report to; only a
        // completed share triggers the share-statistics request, while errors and cancels are just
        // logged.
        WXEntryActivity.setShareCallBack(new IShareCallback() {
            @Override
            public void onComplete() {
                onStatistics();
            }

            @Override
            public void onError() {
                JLog.e(TAG, "-- 分享错误 --");
            }

            @Override
            public void onCancel() {
                JLog.e(TAG, "-- 分享取消 --");
            }
        });

        // The AMap SDK expects the privacy show/agree calls before the client is constructed, and
        // the constructor declares a checked exception. If construction fails, locationClient
        // stays null and every later start call skips it.
        try {
            ServiceSettings.updatePrivacyShow(mContext, true, true);
            ServiceSettings.updatePrivacyAgree(mContext, true);
            locationClient = new AMapLocationClient(this);
            locationClient.setLocationOption(AppConstant.getDefaultOption());
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // An error code of 0 marks a successful fix; failed fixes leave mLatitude and
                    // mLongitude unchanged and let location keep running.
                    if (aMapLocation.getErrorCode() == 0) {
                        mLatitude = aMapLocation.getLatitude();
                        mLongitude = aMapLocation.getLongitude();
                        // Location keeps running until the shop data has arrived, so the
                        // nearest-shop check can compare against the loaded mShopID. The first
                        // good fix after that stops the client and runs the lookup.
                        if (mBusinessBean != null) {
                            locationClient.stopLocation();
                            if (!isNoShowDialog) {
                                getNearestShop(mLatitude, mLongitude);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
        // initDialog must run before a location fix can arrive, because getNearestShop calls
        // locationDialog.setTitleText without a null check.
        initDialog();
        doPermissions();
    }

    /**
     * Wires the back-to-top button, pull-to-refresh and the header-collapse listener; it touches
     * only bound views, so it runs after ButterKnife.bind.
     */
    private void initView() {
        backTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBrandZoneView.scrollView.fullScroll(View.FOCUS_UP);
                mAppBar.setExpanded(true);
            }
        });
        // Only pull-down refresh is used; the load-more callback below is empty.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A manual refresh re-enables the nearest-shop prompt, reloads the shop data and
                // starts location again, so a new fix can offer a switch.
                isNoShowDialog = false;
                getBusiness();
                doPermissions();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });

        // verticalOffset is 0 when fully expanded and grows negative as the header collapses, down
        // to minus the total scroll range.
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fully expanded: the status bar turns transparent again and the toolbar hides,
                // while backTopBtn keeps whatever visibility it had.
                if (verticalOffset == 0) {
                    //展开
                    StatusBarUtil.setStatusBarColor(ShopDetailActivity.this, ContextCompat.getColor(mContext, R.color.transparent));
                    toolbar.setVisibility(View.GONE);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    //完全折叠
                    StatusBarUtil.setStatusBarFontDark1(ShopDetailActivity.this, true);
                    toolbar.setVisibility(View.VISIBLE);
                    backTopBtn.setVisibility(View.VISIBLE);
                } else {
                    // Part-way collapsed: the toolbar is made visible, then hidden again unless
                    // the header has moved more than 200 px. For example, an offset of -150 hides
                    // it and -250 shows it.
                    StatusBarUtil.setStatusBarFontDark1(ShopDetailActivity.this, true);
                    toolbar.setVisibility(View.VISIBLE);
                    if (Math.abs(verticalOffset) > 200) {
                        toolbar.setVisibility(View.VISIBLE);
                    } else {
                        toolbar.setVisibility(View.GONE);
                    }
                    // The back-to-top button appears mid-collapse only once the offset exceeds the
                    // stored screen height, so it mostly appears through the fully collapsed
                    // branch.
                    if (Math.abs(verticalOffset) > Utils.mScreenHeight) {
                        backTopBtn.setVisibility(View.VISIBLE);
                    } else {
                        backTopBtn.setVisibility(View.GONE);
                    }
                }

            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Attaches only when a floating customer view exists; onStop detaches it to keep the pair
        // balanced across start/stop cycles.
        if (mCustomerFloatingView != null) {
            mCustomerFloatingView.attach(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mCustomerFloatingView != null) {
            mCustomerFloatingView.detach(this);
        }
    }

    /**
     * Starts the location client when it was created; a failed construction in onCreate makes this
     * a no-op.
     */
    private void doPermissions() {
        if (locationClient != null) locationClient.startLocation();
    }

    private void initDialog() {
        locationDialog = new ShopLocationDialog(this);
        locationDialog.builder().setCanceledOnTouchOutside(false);
        // Confirming the prompt restarts this activity on the nearest shop's ID and finishes the
        // current one. Whichever button is used, the dialog is dismissed.
        locationDialog.setOnClickListener(new ShopLocationDialog.OnClickListener() {
            @Override
            public void onClick() {
                // mNearShopBean is null until getNearestShop succeeds; in that case confirming
                // only closes the dialog.
                if (mNearShopBean != null) {
                    Intent shopDetail = new Intent(mContext, ShopDetailActivity.class);
                    shopDetail.putExtra("shopId", mNearShopBean.ShopID);
                    startActivity(shopDetail);
                    finish();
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

    /**
     * Fills the header from one shop-data response and passes the whole bean to the brand zone.
     * Every ShopInfo field is guarded for null or empty, and the matching row is hidden when
     * empty.
     */
    private void setBusinessData(final BusinessBean entity) {
        if (entity == null) {
            return;
        }

        // The empty view is shown only when the response has no shop info, no service items of
        // either kind and no head-office data; any one of them keeps the page visible.
        if (entity.ShopInfo == null && entity.ServiceItems.size() == 0 && entity.SelectServiceItems.size() == 0 && entity.BusinessHeadOffice == null) {
            emptyView.setVisibility(View.VISIBLE);
        }

        // The server's IDs replace the ones from the intent; later share, search and nearest-shop
        // comparisons use these.
        if (entity.ShopInfo != null) {
            mShopID = entity.ShopInfo.ShopID;
            mBusinessID = entity.ShopInfo.BusinessID;
            tvBusinessName.setText(TextUtils.isEmpty(entity.ShopInfo.BusinessAreaTitle) ? "" : entity.ShopInfo.BusinessAreaTitle);
            brandNameTv.setText(TextUtils.isEmpty(entity.ShopInfo.BusinessAreaTitle) ? "" : entity.ShopInfo.BusinessAreaTitle);
            if (entity.ShopInfo.ShopFeatures != null) {
                tagLayout.setTags(entity.ShopInfo.ShopFeatures);
            }
            // Each hours entry becomes "Key Value" plus a newline. With two entries the builder
            // ends in a newline that the substring below drops, so the text has exactly one line
            // break.
            StringBuilder hoursBuilder = new StringBuilder();
            if (entity.ShopInfo.BusinessHours != null) {
                for (HoursBean d : entity.ShopInfo.BusinessHours) {
                    hoursBuilder.append(d.Key).append(" ").append(d.Value).append("\n");
                }
            }
            // The substring runs only on a non-empty builder, so length - 1 is never negative; an
            // empty builder sets "" and hides the row.
            businessHoursTv.setText(TextUtils.isEmpty(hoursBuilder.toString()) ? "" : hoursBuilder.toString().substring(0, hoursBuilder.toString().length() - 1));
            businessHoursLl.setVisibility(TextUtils.isEmpty(hoursBuilder.toString()) ? View.GONE : View.VISIBLE);
            contactNumTv.setText(TextUtils.isEmpty(entity.ShopInfo.ShopPhone) ? "" : entity.ShopInfo.ShopPhone);
            contactNumLl.setVisibility(TextUtils.isEmpty(entity.ShopInfo.ShopPhone) ? View.GONE : View.VISIBLE);
            phoneLl.setVisibility(TextUtils.isEmpty(entity.ShopInfo.ShopPhone) ? View.GONE : View.VISIBLE);
            // Parts are joined without separators, and null parts become "". Province "A", a null
            // City and Address "B" give "AB".
            StringBuilder addressBuilder = new StringBuilder();
            addressBuilder.append(entity.ShopInfo.Province == null ? "" : entity.ShopInfo.Province)
                    .append(entity.ShopInfo.City == null ? "" : entity.ShopInfo.City)
                    .append(entity.ShopInfo.District == null ? "" : entity.ShopInfo.District)
                    .append(entity.ShopInfo.Street == null ? "" : entity.ShopInfo.Street)
                    .append(entity.ShopInfo.Address == null ? "" : entity.ShopInfo.Address);
            addressTv.setText(TextUtils.isEmpty(addressBuilder.toString()) ? "" : addressBuilder.toString());
            addressLl.setVisibility(TextUtils.isEmpty(addressBuilder.toString()) ? View.GONE : View.VISIBLE);

            // The banner is set up again on every data load, including refreshes; images,
            // listeners and start apply only when photos exist.
            shopBanner.setBannerStyle(0);
            shopBanner.setImageLoader(new GlideImageLoader());
            //设置banner动画效果
            shopBanner.setBannerAnimation(Transformer.DepthPage);
            // With no rolling photos the banner keeps its previous images, and the counter keeps
            // its old text.
            if (entity.ShopInfo.RollingPhotos != null && entity.ShopInfo.RollingPhotos.size() > 0) {
                shopBanner.setImages(entity.ShopInfo.RollingPhotos);
                final int length = entity.ShopInfo.RollingPhotos.size();
                final String[] mImages = new String[entity.ShopInfo.RollingPhotos.size()];
                entity.ShopInfo.RollingPhotos.toArray(mImages);
                // The counter starts at page 1. onPageSelected passes a zero-based index, so index
                // 2 of 3 photos shows "3/3".
                shopLogoNumTv.setText("1/" + length);
                //设置banner点击事件
                shopBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        ImageShowActivity.startImageActivity(mContext, position, mImages);
                    }
                });

                shopBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        // length is captured from this load, so the counter always uses the photo
                        // count of the data that set this listener.
                        shopLogoNumTv.setText((i + 1) + "/" + length);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });

                //开始轮播
                shopBanner.start();
            }

            // The navigation chooser is created only when shop info exists; the address-row click
            // checks for null, so it does nothing until a shop with info has loaded.
            mDialog = new DialogChooseNavigation(ShopDetailActivity.this, new DialogChooseNavigation.OnCallback() {
                @Override
                public void onClick(int position) {
                    // Position 0 uses the map app checked by isGdMapInstalled and position 1 the
                    // one checked by isBaiduMapInstalled; both get the shop's coordinates and
                    // address. Other positions are ignored, and a missing app only produces a
                    // toast.
                    switch (position) {
                        case 0:
                            if (MapUtil.isGdMapInstalled()) {
                                MapUtil.openGaoDeNavi(mContext, entity.ShopInfo.ShopLatitude, entity.ShopInfo.ShopLongitude, entity.ShopInfo.Address);
                            } else {
                                showToast(R.string.uninstalled_map_gaode);
                            }
                            break;
                        case 1:
                            if (MapUtil.isBaiduMapInstalled()) {
                                MapUtil.openBaiDuNavi(mContext, entity.ShopInfo.ShopLatitude, entity.ShopInfo.ShopLongitude, entity.ShopInfo.Address);
                            } else {
                                showToast(R.string.uninstalled_map_baidu);
                            }
                            break;
                    }
                }
            });

            // The shadow strip's background follows the notice row: a white top when there is no
            // notice, a yellow top when the notice row is shown.
            if (entity.Notice == null) {
                shadowView.setBackgroundResource(R.drawable.white_bg_top_12radius);
                shopNoticeLl.setVisibility(View.GONE);
            } else {
                shadowView.setBackgroundResource(R.drawable.yellow_bg_top_12radius);
                shopNoticeLl.setVisibility(View.VISIBLE);
                shopNoticeTv.setText(!TextUtils.isEmpty(entity.Notice.NoticeTitle) ? entity.Notice.NoticeTitle : "");
            }
        } else {
            // Without shop info both IDs fall back to -1, so getBusiness on refresh omits ShopID
            // and shareGoodsInfo omits its query parameters.
            mShopID = -1;
            mBusinessID = -1;
            businessHoursLl.setVisibility(View.GONE);
            contactNumLl.setVisibility(View.GONE);
            phoneLl.setVisibility(View.GONE);
            addressLl.setVisibility(View.GONE);
            shopInfoLl.setVisibility(View.GONE);
            shadowView.setVisibility(View.GONE);
        }
        // The brand zone gets the whole bean even without shop info; its refresh click expands the
        // app bar and scrolls it to the clicked view's top.
        mBrandZoneView.setBusinessData(entity);
        mBrandZoneView.setRefreshClick(new BrandZoneView.OnRefreshClick() {
            @Override
            public void onRefresh(View view) {
                mAppBar.setExpanded(true);
                mAppBar.scrollTo(0, view.getTop());
            }
        });
    }

    @OnClick({R.id.default_title_back, R.id.share_shop_iv,
            R.id.switch_shop_tv, R.id.share_shop_iv2, R.id.address_ll,
            R.id.shop_search_iv, R.id.shop_back_iv, R.id.phone_iv, R.id.shop_notice_ll, R.id.shop_back_iv2, R.id.shop_search_iv2})
    public void onViewClicked(View view) {
        // One handler serves both header variants: each back, share and search action has two view
        // IDs, one for the expanded header and one for the collapsed header.
        switch (view.getId()) {
            case R.id.default_title_back:
            case R.id.shop_back_iv:
            case R.id.shop_back_iv2:
                finish();
                break;
            case R.id.share_shop_iv:
            case R.id.share_shop_iv2:
                // The code-share check runs asynchronously while the dialog opens at once;
                // checkShareCode hides the payment-code options first, then shows them only if the
                // server allows sharing.
                checkShareCode(2);
                if (mShareDialog != null && !mShareDialog.isShowing()) {
                    mShareDialog.show();
                }
                break;
            case R.id.switch_shop_tv:
                JumpActivity(ShopListActivity.class);
                break;
            case R.id.address_ll:
                if (mDialog != null) {
                    mDialog.show();
                }
                break;
            case R.id.shop_search_iv:
            case R.id.shop_search_iv2:
                Intent intent = new Intent(mContext, SearchShopGoodsRecordActivity.class);
                intent.putExtra("shopID", mShopID);
                startActivity(intent);
                break;
            case R.id.phone_iv:
                // The call needs a loaded shop with a phone number; permission is requested under
                // code 1, and only that code places the call.
                if (mBusinessBean != null && mBusinessBean.ShopInfo != null && !TextUtils.isEmpty(mBusinessBean.ShopInfo.ShopPhone)) {
                    doPermissions(1, new String[]{Manifest.permission.CALL_PHONE}, new LPermissionListener() {
                        @Override
                        public void onSucceed(int requestCode) {
                            if (requestCode == 1) {
                                com.beltario.farmerselect.utils.Utils.callPhone(ShopDetailActivity.this, mBusinessBean.ShopInfo.ShopPhone);
                            }
                        }

                        @Override
                        public void onFailed(int requestCode) {
                            showToast("授权失败");
                        }
                    });
                }
                break;
            // Opens the notice link in the web screen; this row is visible only when the last load
            // returned a notice.
            case R.id.shop_notice_ll:
                Intent webIntent = new Intent(mContext, WebActivity.class);
                webIntent.putExtra("url", mBusinessBean.Notice.LinkAddress);
                webIntent.putExtra("fixed_title", "公告详情");
                startActivity(webIntent);
                break;
        }
    }

    /**
     * 获取门店首页数据
     */
    public void getBusiness() {
        // Offline, the refresh spinner is stopped so a pull-to-refresh does not hang; the current
        // content stays as it is.
        if (!Network.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            return;
        }
        String url;
        // A positive mShopID adds the ShopID query; 0 or -1 fetches the index without it, leaving
        // the server to choose the shop.
        if (mShopID > 0) {
            url = "https://appapi.shop.example/" + HttpHelper.SHOP_GET_INDEX + "?ShopID=" + mShopID;
        } else {
            url = "https://appapi.shop.example/" + HttpHelper.SHOP_GET_INDEX;
        }
        // Both callbacks end the refresh animation first. Failures and empty data show the empty
        // view and switch the status bar to dark text over it.
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onError(Call call, Exception e, int role) {
                e.printStackTrace();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                showToast(R.string.interface_failure_hint);
                emptyView.setVisibility(View.VISIBLE);
                StatusBarUtil.setStatusBarFontDark1(ShopDetailActivity.this, true);
            }

            @Override
            public void onResponse(String response, int id) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(response);
                // The outer response is parsed first; its Data field is a JSON string parsed again
                // into BusinessBean.
                FqxdResponse busResponse = JSON.parseObject(response, FqxdResponse.class);
                if (busResponse.isSuccess()) {
                    mBusinessBean = JSON.parseObject(busResponse.Data, BusinessBean.class);
                    // mBusinessBean is assigned before this check, so a null result also clears
                    // the data the phone and notice clicks rely on.
                    if (mBusinessBean == null) {
                        emptyView.setVisibility(View.VISIBLE);
                        StatusBarUtil.setStatusBarFontDark1(ShopDetailActivity.this, true);
                        return;
                    }
                    emptyView.setVisibility(View.GONE);
                    setBusinessData(mBusinessBean);
                } else {
                    // A server message is shown when present, otherwise the generic failure text;
                    // both paths show the empty view.
                    if (!TextUtils.isEmpty(busResponse.Message)) {
                        showToast(busResponse.Message);
                        emptyView.setVisibility(View.VISIBLE);
                        StatusBarUtil.setStatusBarFontDark1(ShopDetailActivity.this, true);
                    } else {
                        showToast(R.string.interface_failure_hint);
                        emptyView.setVisibility(View.VISIBLE);
                        StatusBarUtil.setStatusBarFontDark1(ShopDetailActivity.this, true);
                    }
                }
            }
        });
    }

    private void initFloatWindow() {
    }

    /**
     * Builds a dialog whose confirm button opens the system location settings under
     * OPEN_GPS_REQUEST; cancel only dismisses it.
     */
    private void initPermissionsDialog() {
        mPermissionsDialog = new Dialog(this, R.style.custom_dialog);
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_permissions_layout, null);
        TextView cancelBtn = layout.findViewById(R.id.tv_cancel);
        TextView confirmBtn = layout.findViewById(R.id.tv_confirm);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPermissionsDialog.dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPermissionsDialog.dismiss();
                // 打开定位设置
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, OPEN_GPS_REQUEST);
            }
        });

        mPermissionsDialog.setCanceledOnTouchOutside(false);
        mPermissionsDialog.setContentView(layout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the location settings, location restarts whatever the result code is, so
        // a newly enabled provider can deliver a fix.
        if (requestCode == OPEN_GPS_REQUEST) {
            if (locationClient != null) {
                if (locationClient != null) {
                    locationClient.startLocation();
                }
            }
        }
    }

    /**
     * Builds two reusable popups: a shop poster for goods sharing and a payment-code poster. Their
     * views are inflated once here, and the view holders bind to them later.
     */
    private void initPopupWindow() {
        popupView = getLayoutInflater().inflate(R.layout.view_share_shop_detail_layout, null);
        popupContainerView = popupView.findViewById(R.id.popup_container_view);
        mPopupShareView = popupView.findViewById(R.id.popup_share_view);

        // Both popups take 3/4 of the screen width and 5/6 of the height; a 1080x1920 screen gives
        // 810x1600. The last argument makes them focusable.
        mPopupWindow = new PopupWindow(popupView,
                Utils.mScreenWidth * 3 / 4, Utils.mScreenHeight * 5 / 6, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Along with outside-touchable, a background drawable lets a tap outside dismiss the popup
        // on older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.style.AnimPopupWindow);
        mPopupWindow.setOnDismissListener(new PopupDismissListener());

        codePopupView = getLayoutInflater().inflate(R.layout.view_share_brand_code_layout, null);
        codePopupShareView = codePopupView.findViewById(R.id.popup_share_view);
        codePopupWindow = new PopupWindow(codePopupView,
                Utils.mScreenWidth * 3 / 4, Utils.mScreenHeight * 5 / 6, true);
        codePopupWindow.setTouchable(true);
        codePopupWindow.setOutsideTouchable(true);
        codePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        codePopupWindow.setAnimationStyle(R.style.AnimPopupWindow);
        // Both popups share the dismiss behaviour: closing either one restores the window alpha
        // that was lowered when it opened.
        codePopupWindow.setOnDismissListener(new PopupDismissListener());
    }

    /**
     * 获得屏幕上view的快照
     */
    private Bitmap getScreenShot(View v) {
        // 开启渲染缓存
        v.setDrawingCacheEnabled(true);
        // 丢弃上次的缓存（分享后已被回收），重新渲染
        v.destroyDrawingCache();
        // The destroy-then-build order forces a fresh render; otherwise the call could return the
        // bitmap cached by an earlier share.
        v.buildDrawingCache();
        // 得到当前渲染缓存
        Bitmap scaledBitmap = v.getDrawingCache();
        // The bitmap belongs to the view's drawing cache, so it stays valid only until that cache
        // is destroyed or rebuilt.
        return v.getDrawingCache();
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @alpha - 1.0f为完全不透明
     */
    public void backgroundAlpha(float alpha) {
        // Values below 1.0 dim the activity behind the popup; exactly 1.0 clears the dim flag so
        // the window looks normal again.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        // The exact float comparison works because callers pass the literals 1f and 0.5f.
        if (alpha == 1.0f) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Shared by both popups so every dismiss, whether by button, outside tap or code, undims the
     * window.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Fills the poster popup from share info and then opens it through shareMoments; a null entity
     * still opens the popup with its previous content.
     */
    private void setPopupData(BusinessShareInfo entity) {
        // A new holder rebinds to the same popup view each time, replacing shareShopAdapter before
        // goods are added, so goods from an earlier share are not appended again.
        ViewHolder viewHolder = new ViewHolder(popupView);
        if (entity != null) {
            AppConstant.showImage(mContext, entity.MiddleImgUrl, viewHolder.shareTitleIv);
            AppConstant.showImage(mContext, entity.ShareImg, viewHolder.qrCodeIv);
            viewHolder.shopNameTv.setText(TextUtils.isEmpty(entity.BusinessAreaTitle) ? "" : entity.BusinessAreaTitle);
            viewHolder.shopNameTv.setVisibility(TextUtils.isEmpty(entity.BusinessAreaTitle) ? View.GONE : View.VISIBLE);

            viewHolder.shopTimeTv.setText(TextUtils.isEmpty(entity.BusinessTimeRange) ? "" : entity.BusinessTimeRange);
            viewHolder.shopTimeLl.setVisibility(TextUtils.isEmpty(entity.BusinessTimeRange) ? View.GONE : View.VISIBLE);

            viewHolder.shopAddressTv.setText(!TextUtils.isEmpty(entity.ShopAddress) ? entity.ShopAddress : "");
            viewHolder.shopAddressLl.setVisibility(!TextUtils.isEmpty(entity.ShopAddress) ? View.VISIBLE : View.GONE);
            // Goods go to the adapter the holder just created; without a goods list the new
            // adapter stays empty.
            if (shareShopAdapter != null && entity.GoodsList != null) {
                shareShopAdapter.addData(entity.GoodsList);
            }
        }
        // shareMoments also dismisses the loading dialog, which shareGoodsInfo has already
        // dismissed on this path.
        shareMoments();
    }

    /**
     * Binds views inside the inflated poster popup rather than the activity layout; the
     * constructor also sets up the goods grid and a new adapter.
     */
    class ViewHolder {
        @BindView(R.id.share_title_iv)
        ImageView shareTitleIv;
        @BindView(R.id.shop_name_tv)
        TextView shopNameTv;
        @BindView(R.id.shop_time_tv)
        TextView shopTimeTv;
        @BindView(R.id.shop_time_ll)
        LinearLayout shopTimeLl;
        @BindView(R.id.shop_address_tv)
        TextView shopAddressTv;
        @BindView(R.id.shop_address_ll)
        LinearLayout shopAddressLl;
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        @BindView(R.id.qr_code_iv)
        ImageView qrCodeIv;
        @BindView(R.id.save_photo_btn)
        ImageView savePhotoBtn;

        /**
         * Builds a three-column grid with a 12 dp gap; it runs on every construction, on the same
         * RecyclerView.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);

            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            recyclerView.setLayoutManager(layoutManager);
            int dividerSize = DisplayUtil.dip2px(mContext, 12.0F);
            // Removing the earlier decoration keeps spacing from stacking each time a new holder
            // binds to the same RecyclerView.
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            recyclerView.addItemDecoration(new SpaceItemDecoration(dividerSize, 0, true, false, 1));
            recyclerView.setHasFixedSize(true);
            // Each adapter uses the brand-goods item layout with a scale-in entry animation.
            shareShopAdapter = new ShareShopAdapter(R.layout.item_share_brand_goods_layout);
            // 缩放进入动画
            shareShopAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            recyclerView.setAdapter(shareShopAdapter);
        }

        @OnClick({R.id.save_photo_btn})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.save_photo_btn:
                    // The cache is built now, and the capture runs 100 ms later on the main
                    // handler, after pending drawing has had a chance to complete.
                    mPopupShareView.setDrawingCacheEnabled(true);
                    mPopupShareView.buildDrawingCache();
                    // The runnable saves the bitmap before it destroys the cache, because the
                    // bitmap belongs to that cache.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap share = mPopupShareView.getDrawingCache();
                            FileUtils.savePhoto(mContext, share);
                            mPopupWindow.dismiss();
                            mPopupShareView.destroyDrawingCache();
                            showToast("保存成功!");

                            // Records a saved poster for the current shop; the moments share in
                            // shareMoments records with 0 in the last argument instead of 1.
                            onShareRecord(2, String.valueOf(mShopID), 1);
                        }
                    }, 100);
                    break;
            }
        }
    }

    /**
     * The popup is always shown first, because the capture needs its views attached and laid out,
     * even when the result goes straight to moments.
     */
    private void shareMoments() {
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The container is hidden so that, in moments mode, the user does not see a poster that
        // closes again a moment later.
        popupContainerView.setVisibility(View.INVISIBLE);
        dismissLoadingDialog();
        // In moments mode the capture runs 1000 ms after showing, and the bitmap is sent with the
        // moments flag set to true. The popup is then dismissed and the bitmap recycled.
        if (isMoments) {
            popupContainerView.setVisibility(View.INVISIBLE);
            mPopupShareView.setDrawingCacheEnabled(true);
            mPopupShareView.buildDrawingCache();
            // The bitmap is used before the cache is destroyed, then recycled; getScreenShot's
            // destroy-then-build order means later captures never reuse it.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bitmap share = mPopupShareView.getDrawingCache();
                    mWeChatShare.shareImageToWX(share, true);
                    mPopupWindow.dismiss();
                    mPopupShareView.destroyDrawingCache();
                    share.recycle();

                    onShareRecord(2, String.valueOf(mShopID), 0);
                }
            }, 1000);
        } else {
            // In poster mode the popup becomes visible and the background dims; its save button is
            // the next step.
            popupContainerView.setVisibility(View.VISIBLE);
            backgroundAlpha(0.5f);
        }
    }

    /**
     * Loads the share info for the current shop and branches on mType: 1 sends a mini-program card
     * with a compressed header screenshot, and any other value builds the poster popup.
     */
    private void shareGoodsInfo(int businessID) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();
        String url;
        // A non-negative mShopID adds both ShopID and BusinessID; -1 calls the endpoint without
        // query parameters.
        if (mShopID >= 0) {
            url = "https://mobileapi.mall.example/Shop/GetBusinessShareInfo?ShopID=" + mShopID + "&BusinessID=" + businessID;
        } else {
            url = "https://mobileapi.mall.example/" + "Shop/GetBusinessShareInfo";
        }

        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onError(Call call, Exception e, int role) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }

            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                dismissLoadingDialog();
                FqxdResponse busResponse = JSON.parseObject(response, FqxdResponse.class);
                if (busResponse.isSuccess()) {
                    mShareInfo = JSON.parseObject(busResponse.Data, BusinessShareInfo.class);
                    // The collapsing header area is captured even in poster mode, where a null
                    // result still aborts with an error toast.
                    Bitmap bitmap = getScreenShot(shareViewLl);
                    if (bitmap != null) {
                        // A size argument of 100 * 1024 = 102400 goes to compressBitmap; a null
                        // result, or share info that failed to parse, stops the share with an
                        // error toast.
                        if (mType == 1) {
                            //小程序
                            byte[] res = BitmapUtil.compressBitmap(bitmap, 100 * 1024, true);
                            if (res != null && mShareInfo != null) {
                                mWeChatShare.ShareMiniOnline(mShareInfo.SmallProID,
                                        mShareInfo.BusinessAreaTitle, "",
                                        "http://www.company.example", mShareInfo.ShareUrl, res);
                                onShareRecord(2, String.valueOf(mShopID), 0);
                            } else {
                                showToast(R.string.hint_parameter_error);

                            }
                        } else {
                            //大图
                            if (mShareInfo != null) {
                                // The poster path ignores the header screenshot and builds the
                                // popup from the fetched share info.
                                setPopupData(mShareInfo);
                            }
                        }
                    } else {
                        showToast(R.string.hint_parameter_error);
                    }
                } else if (busResponse.ResponseCode == 3) {
                    // Response code 3 gets its own modal dialog with a single dismiss button and
                    // no outside-touch cancel. Any other failure shows the server message or the
                    // generic text.
                    dismissLoadingDialog();
                    new IosDialog.Builder(mContext)
                            .setTitle("该商品已售馨").setTitleSize(18)
                            .setTitleColor(getResources().getColor(R.color.text_dark_color))
                            .setMessage("谢谢您对商品的关注").setMessageColor(getResources().getColor(R.color.text_light_color))
                            .setMessageSize(15)
                            .setNegativeButtonColor(ContextCompat.getColor(mContext, R.color.default_primary_color)).setNegativeButtonSize(17)
                            .setNegativeButton("我知道了", new IosDialog.OnClickListener() {
                                @Override
                                public void onClick(IosDialog dialog, View view) {
                                    dialog.dismiss();
                                }
                            })
                            .setDialogCanceledOnTouchOutside(false)
                            .build().show();
                } else {
                    if (!TextUtils.isEmpty(busResponse.Message)) {
                        dismissLoadingDialog();
                        showToast(busResponse.Message);
                    } else {
                        dismissLoadingDialog();
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }
        });
    }

    /**
     * 获取最近的门店
     */
    private void getNearestShop(double latitude, double longitude) {
        // Called only from the location listener, after the shop data has loaded and while the
        // prompt is allowed.
        if (!NetworkUtils.isNetAvailable(ShopDetailActivity.this)) {
            showToast(R.string.network_not_connected);
            return;
        }
        // Posts the coordinates and, on success, compares the nearest shop with the one shown.
        HttpUtils.doPost(ShopDetailActivity.this, HttpHelper.SHOP_NEAREST, HttpHelper.getInstance().getNearestShop(latitude, longitude), new HttpUtils.IStringCallback() {
            @Override
            public void onError(Call call, Exception e, int role) {
                showToast(R.string.interface_failure_hint);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse busResponse = JSON.parseObject(response, FqxdResponse.class);
                // No prompt appears when the data is missing or the nearest shop is the current
                // one. Otherwise the dialog title is set and the dialog opens unless it is already
                // showing.
                if (busResponse.isSuccess()) {
                    mNearShopBean = JSON.parseObject(busResponse.Data, NearShopBean.class);
                    if (mNearShopBean == null) return;
                    if (mNearShopBean.ShopID == mShopID) {
                        return;
                    }
                    locationDialog.setTitleText(mNearShopBean.BusinessAreaTitle);
                    if (locationDialog != null && !locationDialog.isShowing()) {
                        locationDialog.show();
                    }
                } else {
                    if (!TextUtils.isEmpty(busResponse.Message)) {
                        showToast(busResponse.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }
        });
    }

    /**
     * Asks the server whether payment codes may be shared for this shop, and only then reveals the
     * code options in the share dialog.
     */
    private void checkShareCode(int type) {
        if (!NetworkUtils.isNetAvailable(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }
        showLoadingDialog();
        // The options are hidden before the request, so failure, offline or an error all leave
        // them hidden.
        mShareDialog.setCodeViewVisibility(false);
        HttpUtils.doPost(this, "Shop/CanSharePayCode", HttpHelper.getInstance().checkShare(type, mShopID), new HttpUtils.IStringCallback() {
            @Override
            public void onError(Call call, Exception e, int role) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                dismissLoadingDialog();
                FqxdResponse busResponse = JSON.parseObject(response, FqxdResponse.class);
                // Success reveals the options; a failure shows a server message only when it is
                // non-empty.
                if (busResponse.isSuccess()) {
                    mShareDialog.setCodeViewVisibility(true);
                } else {
                    if (!TextUtils.isEmpty(busResponse.Message)) {
                        dismissLoadingDialog();
                        showToast(busResponse.Message);
                    } else {
                        dismissLoadingDialog();
                    }
                }
            }
        });
    }

    /**
     * 分享支付微信码
     */
    private void sharePayWechatCode(int type) {
        // Both payment-code shares send the same fields through HttpHelper.sharePayCode with
        // mShopID and mBusinessID, so they use -1 when no shop info has loaded.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }

        showLoadingDialog();

        // The WeChat variant fills the QR, title and address views and shows the WeChat layout.
        // The Ali variant shows only its single image.
        HttpUtils.doPost(this, "Shop/QuickPayShareInfo", HttpHelper.getInstance().sharePayCode(type, mShopID, mBusinessID), new HttpUtils.IStringCallback() {
            @Override
            public void onError(Call call, Exception e, int role) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }

            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse busResponse = JSON.parseObject(response, FqxdResponse.class);
                // On success the loading dialog closes before parsing, so a null entity returns
                // with nothing left on screen.
                if (busResponse.isSuccess()) {
                    dismissLoadingDialog();
                    ShareShopInfoBean entity = JSON.parseObject(busResponse.Data, ShareShopInfoBean.class);
                    if (entity == null) return;
                    // Rebinding the holder to the shared code popup view each time gives the save
                    // button a handler for the latest popup content.
                    CodeViewHolder viewHolder = new CodeViewHolder(codePopupView);
                    if (entity != null) {
                        AppConstant.showImage(mContext, entity.ShareImg, viewHolder.qrCodeIv);
                        viewHolder.qrCodeIv.setBorderWidth(1);
                        viewHolder.titleTv.setText(TextUtils.isEmpty(entity.ShopName) ? "" : entity.ShopName);
                        viewHolder.introductionTv.setText(!TextUtils.isEmpty(entity.ShopAddress) ? entity.ShopAddress : "");
                        viewHolder.introductionTv.setVisibility(TextUtils.isEmpty(entity.ShopAddress) ? View.GONE : View.VISIBLE);
                        // Both layouts share one popup, so the unused one must be hidden;
                        // otherwise content from an earlier Ali share would stay visible.
                        viewHolder.aliShareImage.setVisibility(View.GONE);
                        viewHolder.wechatShareLayout.setVisibility(View.VISIBLE);
                        codePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        backgroundAlpha(0.5f);
                    }
                } else {
                    if (!TextUtils.isEmpty(busResponse.Message)) {
                        showToast(busResponse.Message);
                        dismissLoadingDialog();
                    } else {
                        dismissLoadingDialog();
                    }
                }
            }
        });
    }

    /**
     * 分享支付宝二维码
     */
    private void sharePayAliCode(int type) {
        // Mirrors sharePayWechatCode but posts to the Ali endpoint and shows only the full image.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }

        showLoadingDialog();

        // Uses the same request fields as the WeChat variant; only the path and the way the result
        // is displayed differ.
        HttpUtils.doPost(this, "Shop/GetQuickPayAliShare", HttpHelper.getInstance().sharePayCode(type, mShopID, mBusinessID), new HttpUtils.IStringCallback() {
            @Override
            public void onError(Call call, Exception e, int role) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }

            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse busResponse = JSON.parseObject(response, FqxdResponse.class);
                if (busResponse.isSuccess()) {
                    dismissLoadingDialog();
                    ShareShopInfoBean entity = JSON.parseObject(busResponse.Data, ShareShopInfoBean.class);
                    if (entity == null) return;
                    CodeViewHolder viewHolder = new CodeViewHolder(codePopupView);
                    if (entity != null) {
                        // The image is loaded with showImageXY into the Ali image view, and the
                        // WeChat layout is hidden so the two posters never overlap.
                        AppConstant.showImageXY(mContext, entity.ShareImg, viewHolder.aliShareImage);
                        viewHolder.aliShareImage.setVisibility(View.VISIBLE);
                        viewHolder.wechatShareLayout.setVisibility(View.GONE);
                        codePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        backgroundAlpha(0.5f);
                    }
                } else {
                    if (!TextUtils.isEmpty(busResponse.Message)) {
                        showToast(busResponse.Message);
                        dismissLoadingDialog();
                    } else {
                        dismissLoadingDialog();
                    }
                }
            }
        });
    }

    /**
     * 分享统计
     */
    private void onStatistics() {
        // Runs from the share callback's onComplete; offline it only shows a toast, and the share
        // is not counted.
        if (!NetworkUtils.isNetAvailable(ShopDetailActivity.this)) {
            showToast(R.string.network_not_connected);
            return;
        }
        // Reports a completed share against mShopID; a failure shows a toast and is not retried.
        HttpUtils.doPost(ShopDetailActivity.this, HttpHelper.SHARE_STATISTICS, HttpHelper.getInstance().shareStatistics(mShopID), new HttpUtils.IStringCallback() {
            @Override
            public void onError(Call call, Exception e, int role) {
                showToast(R.string.interface_failure_hint);
                e.printStackTrace();
            }

            // The response body is ignored; only the request's delivery matters.
            @Override
            public void onResponse(String response, int id) {
            }
        });
    }

    /**
     * Binds views inside the payment-code popup; the save button captures the whole code poster
     * and stores it as a photo.
     */
    class CodeViewHolder {
        @BindView(R.id.qr_code_iv)
        NiceImageView qrCodeIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.introduction_tv)
        RadioButton introductionTv;
        @BindView(R.id.save_photo_btn)
        ImageView savePhotoBtn;
        @BindView(R.id.ali_share_image)
        ImageView aliShareImage;
        @BindView(R.id.wechat_share_layout)
        LinearLayout wechatShareLayout;

        /**
         * Binding here attaches the save-button click to the shared popup view; a new holder is
         * created for every payment-code share.
         */
        CodeViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.save_photo_btn})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.save_photo_btn:
                    // Same capture steps as the poster save: build the cache, wait 100 ms, save,
                    // dismiss, then destroy the cache after the bitmap has been written.
                    codePopupShareView.setDrawingCacheEnabled(true);
                    codePopupShareView.buildDrawingCache();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap share = codePopupShareView.getDrawingCache();
                            FileUtils.savePhoto(mContext, share);
                            codePopupWindow.dismiss();
                            codePopupShareView.destroyDrawingCache();
                            showToast("保存成功!");
                            // Records the saved payment code under type 7, apart from the shop
                            // poster's type 2.
                            onShareRecord(7, String.valueOf(mShopID), 1);
                        }
                    }, 100);
                    break;
            }
        }
    }

    /**
     * Tears down before super.onDestroy, so no delayed capture or location callback reaches a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        // Passing null removes every pending runnable, including the 100 ms and 1000 ms captures
        // that would touch dismissed popups.
        mHandler.removeCallbacksAndMessages(null);
        // Location is stopped and the client destroyed and nulled, so onActivityResult and
        // doPermissions skip it afterwards.
        if (locationClient != null) {
            locationClient.stopLocation();//停止定位
            locationClient.onDestroy();//销毁定位客户端。
            locationClient = null;

        }
        super.onDestroy();
    }
}
