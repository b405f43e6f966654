/*
 * Hosts the app's bottom-navigation shell. A pager of four fragments cannot be swiped, so only the
 * navigation listener moves it; the screen also holds badges for the cart count and unread
 * messages, three draggable floating views, and a login prompt dialog. onCreate wires these in a
 * fixed order: layout, view binding, EventBus, download receiver, cookie and user fields,
 * navigation, badges, pager, dialog, then floating views. After that it uploads a cached crash
 * log, checks for updates, and refreshes user data when logged in. EventBus messages from other
 * screens switch tabs, refresh the cart count, toggle floating views or close this screen, and the
 * static helper, userName and userId let the static initSdk open the customer-service chat.
 */
package com.beltario.farmerselect;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.beltario.farmerselect.activity.SplashActivity;
import com.beltario.farmerselect.activity.user.LoginActivity;
import com.beltario.farmerselect.adapter.FragmentAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.fragment.HomeFragment;
import com.beltario.farmerselect.fragment.HomeFragmentTwo;
import com.beltario.farmerselect.fragment.MineFragment;
import com.beltario.farmerselect.fragment.ShopFragment;
import com.beltario.farmerselect.fragment.ShoppingCartFragment;
import com.beltario.farmerselect.getui.NotificationUtils;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.receiver.DownloadManagerReceiver;
import com.beltario.farmerselect.service.TimeService;
import com.beltario.farmerselect.service.TraceServiceImpl;
import com.beltario.farmerselect.utils.NotLoggedUtils;
import com.beltario.farmerselect.utils.PermissionUtils;
import com.beltario.farmerselect.utils.PhoneUtil;
import com.beltario.farmerselect.utils.UpdateAppManager;
import com.beltario.farmerselect.view.BottomNavigationViewHelper;
import com.beltario.farmerselect.view.CustomViewPager;
import com.beltario.farmerselect.view.dialog.NotificationPermissionDialog;
import com.beltario.farmerselect.view.floatingview.FloatingCustomerMagnetView;
import com.beltario.farmerselect.view.floatingview.FloatingCustomerView;
import com.beltario.farmerselect.view.floatingview.FloatingMagnetView;
import com.beltario.farmerselect.view.floatingview.FloatingNotificationMagnetView;
import com.beltario.farmerselect.view.floatingview.FloatingNotificationView;
import com.beltario.farmerselect.view.floatingview.FloatingView;
import com.beltario.farmerselect.view.floatingview.MagnetCustomerViewListener;
import com.beltario.farmerselect.view.floatingview.MagnetNotificationViewListener;
import com.beltario.farmerselect.view.floatingview.MagnetViewListener;
import com.valravex.library.jlog.JLog;
import com.valravex.library.permission.LPermissionListener;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.valravex.library.util.Utils;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.m7.imkfsdk.KfStartHelper;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.requesturl.RequestUrl;
import com.wc.widget.dialog.IosDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MainActivity extends BaseActivity {

    /**
     * Static chat helper, assigned by initKfHelper during onCreate and read by the static initSdk,
     * which needs it set first.
     */
    public static KfStartHelper helper;
    /**
     * Static so the static initSdk can pass it; filled from the cache key "UserId" when the
     * launching or new intent carries isLogin true.
     */
    public static String userId = "";
    public static String userName = "";
    /**
     * Request code for the SplashActivity round trip started from onCreate and router;
     * onActivityResult reroutes only when it comes back with RESULT_OK.
     */
    private int JUMP_TO_TARGET = 4;
    /**
     * Built in onCreate over mFragments, the same list setupViewPager fills afterwards, so the
     * adapter sees the four fragments once notifyDataSetChanged runs.
     */
    private FragmentAdapter mAdapter = null;
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Read only in the HIDE_WECHAT_FLOAT and SHOW_WECHAT_FLOAT event cases, each behind a null
     * check.
     */
    private ShopFragment shopFragment;
    /**
     * These fields are bound by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    /**
     * 悬浮窗
     */
    private FloatingView mFloatingView;
    /**
     * Customer-service floating view; a click on it opens the chat through initSdk.
     */
    private FloatingCustomerView mCustomerFloatingView;
    /**
     * 通知权限
     */
    private FloatingNotificationView mNotificationFloatingView;

    /**
     * Navigation item views found after the menu is inflated; the badges attach to them, and
     * itemShop's measured width sizes both badge offsets.
     */
    private BottomNavigationItemView itemUser;
    private BottomNavigationItemView itemShop;
    private Badge badgeUser;
    private Badge badgeShop;
    /**
     * Set from the go_mall extra in onNewIntent; true selects the home tab.
     */
    private boolean goMall;
    /**
     * Menu item last checked by the page listener, kept so the next page change can uncheck it;
     * null until the first page change, when item 0 is unchecked instead.
     */
    private MenuItem menuItem;
    private IosDialog mDialog;
    private DownloadManagerReceiver mReceiver;

    /**
     * Width of the cart item, 0 until onWindowFocusChanged first measures it; every badge offset
     * is a fraction of this value.
     */
    private int mBadgeShopWidth;
    /**
     * Last cart count parsed from the server; it keeps its old value when the response's Data does
     * not parse as an int.
     */
    private int shopCartNum;

    /**
     * Handles three request codes. JUMP_TO_TARGET with RESULT_OK reroutes and then clears the
     * intent data so it is not routed again. Code 1 rechecks the overlay permission and closes
     * this screen if it is still missing. Code 100 shows or hides the notification floating view
     * to match the current notification setting after the user returns from settings.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == JUMP_TO_TARGET && resultCode == RESULT_OK) {
            router(getIntent().getData());
            getIntent().setData(null);
        } else if (requestCode == 1) {
            if (PermissionUtils.checkFloatPermission(this)) {
                JLog.d("悬浮窗权限申请成功...");
            } else {
                JLog.d("悬浮窗权限申请失败...");
                finish();
            }
        } else if (requestCode == 100) {
            if (mNotificationFloatingView != null) {
                if (NotificationUtils.isNotificationEnabled(mContext)) {
                    mNotificationFloatingView.hide();
                } else {
                    mNotificationFloatingView.show();
                }
            }
        }
    }

    /**
     * Called when this activity is reused for a new intent. It clears the intent's data, refreshes
     * the static user fields only when the stored login state and the isLogin extra are both true,
     * and selects the home tab when go_mall is set.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        intent.getData();
        intent.setData(null);
        String jump = intent.getStringExtra("jump");
        if (TextUtils.isEmpty(jump)) {
        }
        boolean isLogin = intent.getBooleanExtra("isLogin", false);
        if (NotLoggedUtils.isLogin(mContext)) {
            if (isLogin) {
                userName = mCache.getAsString("UserName");
                userId = mCache.getAsString("UserId");
            }
        }
        goMall = intent.getBooleanExtra("go_mall", false);
        // Selecting the item runs mOnNavigationItemSelectedListener, which moves the pager to page
        // 1 only for a logged-in user.
        if (goMall) {
            //选中首页
            navigation.setSelectedItemId(R.id.navigation_home);
        }
    }

    /**
     * Starts SplashActivity with restart set to 4; NEW_TASK together with CLEAR_TASK makes it the
     * root of a fresh task, removing the activities of the current one, and its result is awaited
     * on JUMP_TO_TARGET.
     */
    private void router(Uri uri) {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("restart", 4);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityForResult(intent, JUMP_TO_TARGET);
    }

    /**
     * Order matters here: the layout must exist before binding, the menu must be inflated before
     * item lookups and badges, and the adapter must exist before setupViewPager notifies it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark1(MainActivity.this, true);
        setContentView(R.layout.activity_main);
        // Must follow setContentView so the @BindView fields resolve against the inflated layout.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without it onMessageEvent receives nothing.
        EventBus.getDefault().register(this);

        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.transparent));
        Utils.initScreenSize(this);
        /******************** 广播 ********************/
        //实例化广播接收者
        mReceiver = new DownloadManagerReceiver();
        //实例化过滤器
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        //注册广播接收者
        registerReceiver(mReceiver, filter);
        /******************** 广播 end ********************/
        //判断是否是外部回调
        if (getIntent().getData() != null) {
            // When opened with a data URI, the app restarts through SplashActivity with restart 3
            // in a cleared task, and the result comes back on JUMP_TO_TARGET.
            Intent intentSplash = new Intent(this, SplashActivity.class);
            intentSplash.putExtra("restart", 3);
            intentSplash.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivityForResult(intentSplash, JUMP_TO_TARGET);
        }
        //缓存的cookie
        String mCookieStr = mCache.getAsString("");
        // A cached value becomes the shared HttpUtils header for later requests; when nothing is
        // cached the header is left as it was.
        if (!TextUtils.isEmpty(mCookieStr)) {
            HttpUtils.header = mCookieStr;
        }
        // The static user fields are filled only when the launching intent sets isLogin.
        boolean isLogin = getIntent().getBooleanExtra("isLogin", false);
        if(isLogin){
            userName = mCache.getAsString("UserName");
            userId = mCache.getAsString("UserId");
        }
        // Must run before any initSdk call, because initSdk reads helper.
        initKfHelper();

        // The menu is inflated in code, so the item lookups and badge bindings below have to come
        // after this call.
        navigation.inflateMenu(R.menu.navigation_2);
        // Swiping is off, so pages change only through setCurrentItem calls from the navigation
        // listener.
        viewPager.setSlidingEnable(false);
        BottomNavigationViewHelper.removeShifMode(navigation);
        navigation.setItemIconSize(60);
        BottomNavigationViewHelper.setImageSize(navigation, DisplayUtil.dip2px(mContext, 20.0f), DisplayUtil.dip2px(mContext, 20.0f));
        // A null tint list keeps the icons' own drawable colors instead of a tint.
        navigation.setItemIconTintList(null);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        itemShop = navigation.findViewById(R.id.navigation_shop_cart);
        itemUser = navigation.findViewById(R.id.navigation_me);
        // The cart badge shows the count with a white stroke at the item's top end; its horizontal
        // offset is reset once the item width is known.
        badgeShop = new QBadgeView(this)//
                .bindTarget(itemShop)//
                .setShowShadow(false)//
                .stroke(Color.WHITE, 1, true)//
                .setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.badge_red_color))//
                .setGravityOffset(30.0f, true)
                .setBadgeGravity(Gravity.END | Gravity.TOP);

        // The text color equals the background color, so the user badge reads as a plain red dot
        // whatever number it holds.
        badgeUser = new QBadgeView(this)//
                .bindTarget(itemUser)//
                .setShowShadow(false)//
                .setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.badge_red_color))//
                .setBadgePadding(1, true)//
                .setBadgeTextColor(ContextCompat.getColor(mContext, R.color.badge_red_color))
                .setBadgeTextSize(6, true)
                .setBadgeGravity(Gravity.END | Gravity.TOP);

        //初始化ViewPager
        mAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, false);
        viewPager.setAdapter(mAdapter);
        // setupViewPager fills the list shared with the adapter; the offscreen limit is read after
        // that, so it equals 4 and all pages stay loaded.
        setupViewPager();
        //预加载全部页面
        viewPager.setOffscreenPageLimit(mFragments.size());
        //添加页卡切换监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Keeps the navigation check mark on the menu item at the same index as the page. It
            // unchecks the previous item, or item 0 on the first call, then checks item i; for
            // example, page 2 checks menu item 2.
            @Override
            public void onPageSelected(int i) {
                if (menuItem != null) {
                    menuItem.setChecked(false);
                } else {
                    navigation.getMenu().getItem(0).setChecked(false);
                }
                menuItem = navigation.getMenu().getItem(i);
                menuItem.setChecked(true);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });

        // Login prompt shown by onResume and by the tab listener when the user is logged out; its
        // confirm button dismisses it and opens LoginActivity.
        mDialog = new IosDialog.Builder(mContext)
                .setMessage("您没有登录，请登录")
                .setMessageColor(getResources().getColor(R.color.text_dark_color))
                .setMessageSize(18)
                .setNegativeButtonColor(getResources().getColor(R.color.text_light_color))
                .setNegativeButtonSize(17)
                .setPositiveButtonSize(17)
                .setPositiveButton("确认", new IosDialog.OnClickListener() {
                    @Override
                    public void onClick(IosDialog iosDialog, View view) {
                        iosDialog.dismiss();
                        JumpActivity(LoginActivity.class);
                    }
                })
                .setDialogCanceledOnTouchOutside(false)
                .build();

        // Consumes back-key events with a repeat count of 0, so back does not close the prompt;
        // other key events return false and are left unhandled.
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });

        // Must follow ButterKnife binding and run before onStart, which attaches the floating
        // views created here.
        initFloatWindow();

        //提交崩溃文件
        String mFilePath = mCache.getAsString("errorPath");
        // A non-empty errorPath means a crash log is waiting; submitTo clears the key only after a
        // successful upload.
        if (!TextUtils.isEmpty(mFilePath)) {
            submitTo(mCache.getAsString("errorPath"));
        }
        // The update check and its permission request run only while a network is connected.
        if (NetworkUtil.isConnected(mContext)) {
            //升级相关
            onUpdateApp();
        }
        //登录成功才自动登录
        if (NotLoggedUtils.isLogin(mContext)) {
            validUserInfoInit();
        }
    }

    /*
        悬浮窗
     */
    private void initFloatWindow() {
        // Creates and adds three floating views with click handlers: the first calls
        // validUserInfo, the customer view opens the chat through initSdk, and the notification
        // view shows the permission dialog.
        mFloatingView = new FloatingView(this)
                .add()
                .listener(new MagnetViewListener() {
                    @Override
                    public void onRemove(FloatingMagnetView magnetView) {

                    }

                    @Override
                    public void onClick(FloatingMagnetView magnetView) {
                        validUserInfo();
                    }
                });

        mCustomerFloatingView = new FloatingCustomerView(mContext)
                .add()
                .listener(new MagnetCustomerViewListener() {
                    @Override
                    public void onRemove(FloatingCustomerMagnetView magnetView) {

                    }

                    @Override
                    public void onClick(FloatingCustomerMagnetView magnetView) {
                        initSdk();
                    }
                });


        mNotificationFloatingView = new FloatingNotificationView(this)
                .add()
                .listener(new MagnetNotificationViewListener() {
                    @Override
                    public void onRemove(FloatingNotificationMagnetView magnetView) {

                    }

                    @Override
                    public void onClick(FloatingNotificationMagnetView magnetView) {
                        new NotificationPermissionDialog(MainActivity.this)
                                .builder()
                                .show();
                    }
                });

        // The notification view starts hidden; tab selection or the return from settings shows it
        // when notifications are disabled.
        if (mNotificationFloatingView != null) {
            mNotificationFloatingView.hide();
        }

        if (mCustomerFloatingView != null) {
            mCustomerFloatingView.show();
        }
    }


    /*
        通知权限处理
     */
    private void IsNotificationDialog() {
        // Shows the notification-permission dialog when notifications are off, at most once per
        // cached flag. The normal_open flag counts only while logged out, otherwise login_page is
        // checked, and each flag is removed before the dialog opens. Example: logged out with
        // normal_open set gives a dialog and removes the flag, and a second call then shows
        // nothing. first_open is dropped once the user is logged in.
        String mFisst = mCache.getAsString("first_open");
        if (NotLoggedUtils.isLogin(mContext) && !TextUtils.isEmpty(mFisst)) {
            mCache.remove("first_open");
        }
        if (!NotificationUtils.isNotificationEnabled(mContext)) {
            //没有打开通知权限
            JLog.e(TAG, "--- 通知关闭  ---");
            String mLoginPage = mCache.getAsString("login_page");
            if (!TextUtils.isEmpty(mCache.getAsString("normal_open")) && !NotLoggedUtils.isLogin(mContext)) {
                mCache.remove("normal_open");
                JLog.e(TAG, "--- 通知关闭 1. 正常打开应用 ---");
                new NotificationPermissionDialog(MainActivity.this)
                        .builder()
                        .show();
            } else if (!TextUtils.isEmpty(mLoginPage)) {
                mCache.remove("login_page");
                JLog.e(TAG, "--- 通知关闭 2. 登陆页过来 ---");
                new NotificationPermissionDialog(MainActivity.this)
                        .builder()
                        .show();
            }

        } else {
            JLog.e(TAG, "----- 通知权限已开启 -----");
        }
    }

    /**
     * Attaches each floating view to this activity whenever it becomes visible; onStop detaches
     * them in the same order, so both methods must change together.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (mFloatingView != null) {
            mFloatingView.attach(this);
        }
        if (mCustomerFloatingView != null) {
            mCustomerFloatingView.attach(this);
        }
        if (mNotificationFloatingView != null) {
            mNotificationFloatingView.attach(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (mFloatingView != null) {
            mFloatingView.detach(this);
        }
        if (mCustomerFloatingView != null) {
            mCustomerFloatingView.detach(this);
        }
        if (mNotificationFloatingView != null) {
            mNotificationFloatingView.detach(this);
        }

        // Only logs; the result of isAppOnForeground triggers no other work here.
        if (!isAppOnForeground()) {
            //app 进入后台
            JLog.e("TraceServiceImpl", "进入后台");
        }

    }

    /**
     * While logged out, the login prompt reappears on every resume when the pager is on page 0, 3
     * or 4, for example after returning from LoginActivity without logging in.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //未登录时提示登录
        if (!NotLoggedUtils.isLogin(mContext)) {
            if (viewPager.getCurrentItem() == 0 || viewPager.getCurrentItem() == 3 || viewPager.getCurrentItem() == 4) {
                if (mDialog != null) {
                    mDialog.show();
                }
            }
        }
    }

    /**
     * 说明：检测应用版本，弹升级提示框
     */
    private static final int REQUEST_PERMISSION = 1001;
    private UpdateAppManager mUpdateAppManager;
    /**
     * Requests storage and phone-state permissions under REQUEST_PERMISSION. Once they are
     * granted, it waits 2000 ms and then asks UpdateAppManager to check for an update; a refusal
     * is only logged.
     */
    private void onUpdateApp() {
        mUpdateAppManager = new UpdateAppManager(this);
        doPermissions(REQUEST_PERMISSION, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, new LPermissionListener() {

            @Override
            public void onSucceed(int requestCode) {
                if (requestCode == REQUEST_PERMISSION) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A missing package name from the update check is printed and no
                                // update prompt follows.
                                mUpdateAppManager.checkUpdateInfo();
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }, 2000);
                }
            }

            @Override
            public void onFailed(int requestCode) {
                JLog.e("授权失败");
            }
        });
    }

    /**
     * 说明：设置viewPager
     */
    private void setupViewPager() {
        // Clearing first keeps repeated calls from stacking duplicate fragments. Pages are 0
        // HomeFragment, 1 HomeFragmentTwo, 2 ShoppingCartFragment and 3 MineFragment; the
        // navigation listener maps keeper and shop to 0, home to 1, cart to 2 and me to 3.
        mFragments.clear();
        mFragments.add(HomeFragment.newInstance());
        mFragments.add(HomeFragmentTwo.newInstance());
        mFragments.add(ShoppingCartFragment.newInstance());
        mFragments.add(MineFragment.newInstance());
        mAdapter.notifyDataSetChanged();
        //拉取购物车数量
        if (NotLoggedUtils.isLogin(mContext)) {
            // The cart count is fetched only for a logged-in user.
            requestShopCartNum();
        }
    }

    /**
     * Delivered on the main thread, so it can change views directly. Three types close this
     * screen, three select a tab through the navigation listener, HOME_REFRESH_SHOP_NUM refetches
     * the cart count, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent pMsg) {
        switch (pMsg.messageType) {
            case BACK_HOME:
                finish();
                break;

            case LOGIN_IN:
                finish();
                break;
            case LOGIN_LOGOUT:
                finish();
                break;
            //首页选中购物车
            case BACK_SHOPPING:
                navigation.setSelectedItemId(R.id.navigation_shop_cart);
                break;

            case BACK_SHOP:
                navigation.setSelectedItemId(R.id.navigation_shop);
                break;
            case REFRESH_USER:
                navigation.setSelectedItemId(R.id.navigation_me);
                break;

            case HOME_REFRESH_SHOP_NUM:
                requestShopCartNum();
                break;
            // Hides the floating view and shows shopFragment's own button; SHOW_WECHAT_FLOAT below
            // does the reverse.
            case HIDE_WECHAT_FLOAT:
                if (shopFragment != null) {
                    shopFragment.showShopBtn(true);
                }
                if (mFloatingView != null) {
                    mFloatingView.hide();
                }
                break;
            case SHOW_WECHAT_FLOAT:
                if (shopFragment != null) {
                    shopFragment.showShopBtn(false);
                }
                if (mFloatingView != null) {
                    mFloatingView.show();
                }
                break;
            case UN_READ_MSG_COUNT:
                // Any positive count sets the badge to 1, offset by 30% of the cart item width (a
                // width of 200 gives 60); a count of zero or less sets it to 0.
                if (pMsg.getNotes() > 0) {
                    badgeUser.setGravityOffset((int) (mBadgeShopWidth * 0.3), 16.0f, false);
                    badgeUser.setBadgeNumber(1);
                } else {
                    badgeUser.setBadgeNumber(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 描述: 导航底部点击事件
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        // Each tab sets dark status-bar text and moves the pager only for a logged-in user; the
        // shop tab is the exception and always goes to page 0. Cart, me and shop show the login
        // prompt when logged out, and each tab chooses which floating views are visible. Returning
        // true marks the item selected, while an unknown id returns false and the selection is not
        // shown.
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            if (NotLoggedUtils.isLogin(mContext)) {
                validUserInfoInit();
            }
            navigation.setItemBackgroundResource(R.color.white);
            switch (item.getItemId()) {
                case R.id.navigation_home://首页
                    StatusBarUtil.setStatusBarFontDark1(MainActivity.this, true);
                    if (NotLoggedUtils.isLogin(mContext)) { //判断是否登录
                        viewPager.setCurrentItem(1);
                    }
                    // The notification floating view is visible only while notifications are
                    // disabled.
                    if (mNotificationFloatingView != null) {
                        if (NotificationUtils.isNotificationEnabled(mContext)) {
                            mNotificationFloatingView.hide();
                        } else {
                            mNotificationFloatingView.show();
                        }
                    }
                    if (mCustomerFloatingView != null) {
                        mCustomerFloatingView.show();
                    }

                    // The home tab may also open the permission dialog, depending on the cached
                    // flags.
                    IsNotificationDialog();
                    return true;
                case R.id.navigation_keeper:
                    StatusBarUtil.setStatusBarFontDark1(MainActivity.this, true);
                    if (NotLoggedUtils.isLogin(mContext)) { //判断是否登录
                        viewPager.setCurrentItem(0);
                    }
                    if (mNotificationFloatingView != null) {
                        mNotificationFloatingView.hide();
                    }
                    if (mCustomerFloatingView != null) {
                        mCustomerFloatingView.hide();
                    }
                    return true;
                case R.id.navigation_shop_cart: //购物车
                    StatusBarUtil.setStatusBarFontDark1(MainActivity.this, true);
                    if (NotLoggedUtils.isLogin(mContext)) { //判断是否登录
                        viewPager.setCurrentItem(2);
                    }
                    if (!NotLoggedUtils.isLogin(mContext) && mDialog != null) {
                        mDialog.show();
                    }
                    if (mNotificationFloatingView != null) {
                        mNotificationFloatingView.hide();
                    }
                    if (mCustomerFloatingView != null) {
                        mCustomerFloatingView.show();
                    }
                    return true;
                case R.id.navigation_me: //个人中心
                    StatusBarUtil.setStatusBarFontDark1(MainActivity.this, true);
                    if (NotLoggedUtils.isLogin(mContext)) { //判断是否登录
                        viewPager.setCurrentItem(3);
                    }
                    if (!NotLoggedUtils.isLogin(mContext) && mDialog != null) {
                        mDialog.show();
                    }
                    if (mNotificationFloatingView != null) {
                        if (NotificationUtils.isNotificationEnabled(mContext)) {
                            mNotificationFloatingView.hide();
                        } else {
                            mNotificationFloatingView.show();
                        }
                    }
                    if (mCustomerFloatingView != null) {
                        mCustomerFloatingView.show();
                    }

                    return true;
                case R.id.navigation_shop:
                    StatusBarUtil.setStatusBarFontDark1(MainActivity.this, true);
                    viewPager.setCurrentItem(0);
                    // 判断是否登录
                    if (!NotLoggedUtils.isLogin(mContext) && mDialog != null) {
                        mDialog.show();
                    }
                    if (mNotificationFloatingView != null) {
                        mNotificationFloatingView.hide();
                    }
                    if (mCustomerFloatingView != null) {
                        mCustomerFloatingView.show();
                    }
                    return true;
            }
            return false;
        }
    };

    /**
     * Fetches the cart count, shows it on the cart badge, and broadcasts it as REFRESH_DETAIL_NUM
     * so other subscribers can update; a failed call or an unsuccessful response only shows a
     * toast.
     */
    public void requestShopCartNum() {

        String server_url = "https://api.store.example/" + HttpHelper.GET_SHOPCART_AMOUNT;
        HttpUtils.doWXGetNew(server_url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse dataResponse = JSON.parseObject(response, FqxdResponse.class);
                if (dataResponse.isSuccess()) {
                    try {
                        // Non-numeric Data is printed and shopCartNum keeps its previous value,
                        // which the badge then shows again.
                        shopCartNum = Integer.parseInt(dataResponse.Data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // shopSize is the item count of the inflated menu.
                    int shopSize = navigation.getMenu().size();
                    int marginShopLeft;
                    // The left offset is a fraction of the cart item width that depends on the
                    // count and the menu size. With a width of 200, a count of 120 and 4 items
                    // gives 0.15 × 200 = 30, while a count of 5 and 3 items gives 56; any other
                    // size uses 0.1 or 0.15, giving 20 or 30.
                    if (shopCartNum > 99) {
                        marginShopLeft = (int) (mBadgeShopWidth * 0.1);
                        if (shopSize == 3) {
                            marginShopLeft = (int) (mBadgeShopWidth * 0.24);
                        } else if (shopSize == 4) {
                            marginShopLeft = (int) (mBadgeShopWidth * 0.15);
                        }

                    } else {
                        marginShopLeft = (int) (mBadgeShopWidth * 0.15);
                        if (shopSize == 3) {
                            marginShopLeft = (int) (mBadgeShopWidth * 0.28);
                        } else if (shopSize == 4) {
                            marginShopLeft = (int) (mBadgeShopWidth * 0.22);
                        }
                    }
                    // If the response arrives before onWindowFocusChanged has measured the item,
                    // mBadgeShopWidth is 0 and the offset stays 0 until the next focus change.
                    badgeShop.setGravityOffset(marginShopLeft, 3.0f, false);
                    badgeShop.setBadgeNumber(shopCartNum);
                    MessageEvent messageEvent;
                    // The count travels in notes for the subscribers.
                    messageEvent = new MessageEvent(MessageType.REFRESH_DETAIL_NUM);
                    messageEvent.setNotes(shopCartNum);
                    EventBus.getDefault().post(messageEvent);
                } else {
                    if (!TextUtils.isEmpty(dataResponse.Message)) {
                        showToast(dataResponse.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception error, int id) {
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * Runs on every gain and loss of focus, and is the only place the cart item width is measured.
     * Both badge offsets are set here with the same fractions as requestShopCartNum; for example,
     * a width of 180 gives the user badge an offset of 54.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mBadgeShopWidth = itemShop.getMeasuredWidth();
        JLog.e(TAG, "----- onWindowFocusChanged ---");
        /** 调偏移量*/
        badgeUser.setGravityOffset((int) (mBadgeShopWidth * 0.3), 16.0f, false);

        int shopSize = navigation.getMenu().size();
        int marginShopLeft;
        if (shopCartNum > 99) {
            marginShopLeft = (int) (mBadgeShopWidth * 0.1);
            if (shopSize == 3) {
                marginShopLeft = (int) (mBadgeShopWidth * 0.24);
            } else if (shopSize == 4) {
                marginShopLeft = (int) (mBadgeShopWidth * 0.15);
            }

        } else {
            marginShopLeft = (int) (mBadgeShopWidth * 0.15);
            if (shopSize == 3) {
                marginShopLeft = (int) (mBadgeShopWidth * 0.28);
            } else if (shopSize == 4) {
                marginShopLeft = (int) (mBadgeShopWidth * 0.22);
            }
        }
        badgeShop.setGravityOffset(marginShopLeft, 3.0f, false);
        //是否显示阴影
        badgeShop.setShowShadow(false);
    }

    /**
     * 说明：提交错误信息
     */
    private void submitTo(String path) {
        // Without a network this returns at once and errorPath stays set, so the next onCreate
        // tries again.
        if (!NetworkUtil.isConnected(mContext)) {
            return;
        }
        try {
            File mFlie = new File(path);
            if (mFlie.exists()) {
                //有缓存的错误日志
                StringBuilder sb = new StringBuilder();
                // Lines are joined with newlines, and single quotes are stripped before the text
                // goes into the payload with the phone information and app version.
                try (BufferedReader bufReader = new BufferedReader
                        (new InputStreamReader(new FileInputStream(mFlie)))) {
                    String texts;
                    while ((texts = bufReader.readLine()) != null) {
                        sb.append(texts);
                        sb.append("\n");
                    }
                }
                String mPhoneTyoe = PhoneUtil.getPhoneInformation();
                String mExceptionData = HttpHelper.getExceptionData(sb.toString().replace("'", ""), mPhoneTyoe, getVersion());
                HttpUtils.doPost(this, HttpHelper.ADDEXCEPTION, mExceptionData, new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        JLog.json(response);
                        try {
                            FqxdResponse dataResponse = JSON.parseObject(response, FqxdResponse.class);
                            if (dataResponse.isSuccess()) {
                                // Clearing errorPath makes onCreate's isEmpty check skip the
                                // upload on the next launch; a failed upload leaves it set for a
                                // retry.
                                mCache.put("errorPath", "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception error, int id) {
                        JLog.e(TAG, "-----  onError  ------ 上传异常异常!" + error.toString());
                    }
                });
            }
        } catch (Exception e) {
            // Any read or payload error is printed, and errorPath remains for a later attempt.
            e.printStackTrace();
        }
    }

    /**
     * Gets the shared chat helper and sets its request base option; it runs in each onCreate
     * before the customer floating view can call initSdk.
     */
    private void initKfHelper() {
        helper = KfStartHelper.getInstance();
        RequestUrl.setRequestBasic(RequestUrl.TENCENT_REQUEST);

    }

    public static void initSdk() {
        // Starts the chat with the static userName and userId, which stay empty strings unless an
        // isLogin intent replaced them.
        helper.initSdkChat("YOUR_KF_ACCESS_ID", userName, userId);
    }
    private void setOtherParams() {
        // Sends an info object with one entry and an empty transfer object to the chat manager; a
        // JSON build error is printed.
        try {
            JSONObject info = new JSONObject();
            info.put("test01", "test01");
            JSONObject transfer_params = new JSONObject();
            IMChatManager.getInstance().setUserOtherParams("", info, true, transfer_params);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    private void setDevice(Context context, String dToken) {
        // Posts the device token to Msg/SetDeviceToken only while connected; the response is
        // logged and errors are printed, with no retry.
        if (!NetworkUtil.isConnected(context)) {
            return;
        }
        HttpUtils.doPost(this, "Msg/SetDeviceToken", HttpHelper.getInstance().setDevice(dToken), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
            }

            @Override
            public void onError(Call call, Exception error, int id) {
                error.printStackTrace();
            }
        });
    }

    /**
     * 说明：获取版本号
     */
    private String getVersion() {
        // Returns the installed versionName, falling back to "v1.0.0" when the lookup throws; the
        // crash upload payload uses it.
        String version;
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            version = "v1.0.0";
        }
        return version;
    }

    /*
     * 重写：按两次退出返回键，切换到后台运行
     * */

    long exitTime = 0;

    /**
     * Requires two presses within 2000 ms: the first shows the exit hint and records the time, and
     * a second inside the window moves the task to the background before super runs. Example:
     * presses at 10,000 ms and 11,500 ms are 1,500 apart, within 2000, so the app goes to the
     * background; a second press at 12,500 ms would show the hint again. Because exitTime starts
     * at 0, the first press always shows the hint.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - exitTime > 2000) {
            showToast(R.string.app_exit);
            exitTime = System.currentTimeMillis();
        } else {
            moveTaskToBack(true);
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Undoes what onCreate set up: unregisters the download receiver and the EventBus
        // subscription, and stops the timer service and the trace service.
        super.onDestroy();
        // 取消广播的注册
        if (mReceiver != null) {
            // Paired with registerReceiver in onCreate.
            unregisterReceiver(mReceiver);
        }
        //停止定时器
        stopService(new Intent(MainActivity.this, TimeService.class));
        //停止轨迹服务
        TraceServiceImpl.stopService();
        EventBus.getDefault().unregister(this);
    }

}
