/*
 * Shows one product's detail screen, loads it from the server by commodity ID, and routes every
 * purchase, cart, share and call action that starts from it. onCreate reads the intent extras,
 * builds the four spec dialogs, the login prompt, the floating views and the share popup, then
 * calls getGoodsDetail. Its response goes to fillGoodsDetail, which stores mGoodsDetail, the
 * address ID, the distribution flag and the warehouse and supplier IDs, and then hands the SKU
 * data to the dialogs. The dialogs' callbacks lead to verifyStock, which opens order confirmation,
 * or to addShoppingCart. A new address returns through onActivityResult and replaceAddress, which
 * re-evaluate the distribution flag. Sharing goes from shareDialog to shareGoodsInfo and ends in
 * either a mini-program card or a poster popup, and the EventBus registration made in onCreate is
 * undone in onDestroy.
 */
package com.beltario.farmerselect.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.beltario.farmerselect.MainActivity;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.order.OrderConfirmActivity;
import com.beltario.farmerselect.activity.user.AddressManagerActivity;
import com.beltario.farmerselect.activity.user.LoginActivity;
import com.beltario.farmerselect.adapter.CombinedGoodsAdapter;
import com.beltario.farmerselect.adapter.MoreViewPagerAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.AddressInfoBean;
import com.beltario.farmerselect.bean.CombinedGoodsBean;
import com.beltario.farmerselect.bean.CombinedGoodsSpuBean;
import com.beltario.farmerselect.bean.ExchangeAddressReplaceBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.ShareInfoBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.service.TimeService;
import com.beltario.farmerselect.sku.DialogAddGoodsSpu;
import com.beltario.farmerselect.sku.DialogBuyGoodsSpu;
import com.beltario.farmerselect.sku.DialogMoreGoodsSpu;
import com.beltario.farmerselect.sku.DialogShareGoodsSpu;
import com.beltario.farmerselect.sku.GoodsSkuBean;
import com.beltario.farmerselect.sku.GoodsSpuBean;
import com.beltario.farmerselect.utils.BitmapUtil;
import com.beltario.farmerselect.utils.DateUtil;
import com.beltario.farmerselect.utils.FileUtils;
import com.beltario.farmerselect.utils.NotLoggedUtils;
import com.beltario.farmerselect.utils.PhoneUtil;
import com.beltario.farmerselect.utils.Utils;
import com.beltario.farmerselect.view.dialog.ShareGoodsDialog;
import com.beltario.farmerselect.view.floatingview.FloatingCustomerMagnetView;
import com.beltario.farmerselect.view.floatingview.FloatingCustomerView;
import com.beltario.farmerselect.view.floatingview.FloatingMagnetView;
import com.beltario.farmerselect.view.floatingview.FloatingView;
import com.beltario.farmerselect.view.floatingview.MagnetCustomerViewListener;
import com.beltario.farmerselect.view.floatingview.MagnetViewListener;
import com.beltario.farmerselect.widget.DividerItemDecoration;
import com.beltario.farmerselect.widget.ViewPagerIndicator;
import com.beltario.farmerselect.wxapi.WXEntryActivity;
import com.valravex.library.countdownview.CountdownView;
import com.valravex.library.glide.GlideApp;
import com.valravex.library.jlog.JLog;
import com.valravex.library.permission.LPermissionListener;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.IShareCallback;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.SoftKeyBoardListener;
import com.valravex.library.util.StatusBarUtil;
import com.valravex.library.wechat.WeChatShareUtil;
import com.valravex.library.widgit.MyWebViewClient;
import com.wc.widget.dialog.IosDialog;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 商品详情
 */

public class GoodsDetailActivity extends BaseActivity {

    /**
     * Image banner pager. fillGoodsDetail gives it an adapter only when the product has rolling
     * photos or a thumbnail; otherwise it stays empty.
     */
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.vp_indicator)
    ViewPagerIndicator vpIndicator;
    @BindView(R.id.tv_goods_share)
    ImageView tvGoodsShare;

    @BindView(R.id.ll_much_sale)
    LinearLayout llMuchSale;

    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.iv_sold_out)
    ImageView ivSoldOut;
    @BindView(R.id.tv_goods_inventory)
    TextView tvGoodsInventory;
    @BindView(R.id.tv_sell_out)
    TextView tvSellOut;

    @BindView(R.id.tv_delivery_address)
    TextView tvDeliveryAddress;
    @BindView(R.id.tv_goods_spec)
    TextView tvGoodsSpec;
    @BindView(R.id.ll_introduce_info)
    LinearLayout llIntroduceInfo;
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Address-change button inside goodsAreaBottomLayout, so it can be seen only when that layout
     * is visible.
     */
    @BindView(R.id.goods_area_bottom_exchange)
    TextView goodsAreaBottomExchange;
    @BindView(R.id.tv_goods_buy)
    TextView tvBuyGoods;

    @BindView(R.id.ll_slices_market_price)
    LinearLayout mSlicesMarketPriceLl;
    @BindView(R.id.ll_market_price)
    LinearLayout mMarketPriceLl;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.rl_progress)
    RelativeLayout rlProgress;
    @BindView(R.id.tv_limit_count)
    TextView tvLimitCount;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.seckill_iv)
    ImageView seckillIv;
    @BindView(R.id.tv_sell_count)
    TextView tvSellCount;
    @BindView(R.id.tv_limit_buy)
    TextView tvLimitBuy;
    @BindView(R.id.ll_limit)
    LinearLayout llLimit;
    @BindView(R.id.tv_remain)
    TextView tvRemain;
    /**
     * Normal price block. fillGoodsDetail shows exactly one of this and llGoodsSlices, chosen by
     * whether SeckillStatus is 0.
     */
    @BindView(R.id.ll_normal)
    LinearLayout llGoodsNormal;
    @BindView(R.id.ll_slices)
    LinearLayout llGoodsSlices;
    @BindView(R.id.tv_slices_price)
    TextView tvSlicesPrice;
    @BindView(R.id.tv_slices_market_price)
    TextView tvSlicesMarketPrice;
    @BindView(R.id.tv_sell_out1)
    TextView tvSellOut1;
    /**
     * Counts down to the flash-sale start or end. Its end listener, set in onCreate, reloads the
     * whole detail.
     */
    @BindView(R.id.countdown)
    CountdownView mCountDown;
    @BindView(R.id.tv_countdown_hint)
    TextView tvCountdownHint;
    @BindView(R.id.default_right_image)
    ImageView defaultRightImage;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    /**
     * Visible only while isDistributionFlag is false. fillGoodsDetail and replaceAddress toggle it
     * together with that flag.
     */
    @BindView(R.id.goods_area_bottom_layout)
    LinearLayout goodsAreaBottomLayout;
    /**
     * Acts as a scroll indicator for rvCombined rather than as an input. Its max and progress are
     * set from the list's horizontal scroll values in fillCombinedGoods.
     */
    @BindView(R.id.sb_show)
    SeekBar mShowCombinedSb;
    @BindView(R.id.rv_discounts)
    RecyclerView rvCombined;
    @BindView(R.id.ll_discounts)
    LinearLayout llCombined;
    @BindView(R.id.tv_discounts_group_number)
    TextView tvCombinedGroupNumber;

    @BindView(R.id.tv_give_integral)
    TextView mGiveIntegralTv;
    @BindView(R.id.tv_slices_integral)
    TextView mSlicesIntegralTv;

    @BindView(R.id.rl_goods_viewpager)
    RelativeLayout mViewPagerRl;

    @BindView(R.id.ll_call_shop)
    LinearLayout mCallShopLl;
    @BindView(R.id.tv_shop_name)
    TextView mShopNameTv;
    @BindView(R.id.tv_shop_address)
    TextView mShopAddressTv;

    @BindView(R.id.ll_shop_info)
    LinearLayout mShopInfoLl;

    @BindView(R.id.tv_goods_integral)
    TextView tvGoodsIntegral;
    @BindView(R.id.tv_buy_score)
    TextView tvBuyScore;
    @BindView(R.id.tv_buy_multiple)
    TextView tvBuyMultiple;
    @BindView(R.id.tv_coupon_validity)
    TextView tvCouponValidity;
    @BindView(R.id.tv_red_packet)
    TextView tvRedPacket;
    @BindView(R.id.tv_detail_text)
    TextView tvDetailText;

    /**
     * Last product that fillGoodsDetail received non-null; it is null until the first successful
     * load. Most click handlers check it before acting, and a later null response does not clear
     * it.
     */
    private GoodsSpuBean mGoodsDetail;
    /**
     * Commodity ID from the launching intent, or -1 when the extra is missing. It is the fallback
     * whenever mGoodsDetail has not loaded yet.
     */
    private int mCommodityId;

    private ShareInfoBean mShareInfo;
    private DialogBuyGoodsSpu dialogBuy;
    private DialogShareGoodsSpu dialogSpec;
    private DialogAddGoodsSpu dialogAdd;
    private DialogMoreGoodsSpu dialogMore;

    /**
     * Copied from the loaded detail and forwarded to order confirmation and to the replace-address
     * check. Both stay 0 until a detail arrives.
     */
    private int supplierID,wareHouseID;

    /**
     * Login prompt built in initDialog. onViewClicked relies on it existing before any login-gated
     * click arrives.
     */
    private IosDialog iosDialog;
    private Badge badge;
    /**
     * Cart count shown on the badge. It keeps its previous value, 0 at first, when the server's
     * Data does not parse as an int.
     */
    private int shopCartNum;
    /**
     * Set from the intent. It only decides which failure toast is shown when a request fails
     * without a server message.
     */
    private boolean isSeckill;

    /**
     * Cached user ID, sent as the userId query parameter. When it is null an empty value is sent;
     * otherwise it must be numeric, because Integer.valueOf throws on anything else.
     */
    private String userId;

    private ShareGoodsDialog shareDialog;// 分享弹窗
    /**
     * Read by shareMoments to choose between snapshotting the poster straight to Moments and
     * showing the poster popup.
     */
    private boolean isMoments = false;
    /**
     * Together with mAddressId, gates buying: only true together with a non-zero address lets the
     * buy flow continue.
     */
    private boolean isDistributionFlag = false;

    /**
     * Share type sent to the server: 1 requests mini-program card data, 3 requests poster data.
     * The success handler in shareGoodsInfo branches on it again.
     */
    private int mType = 0; // 分享类型
    /**
     * Runs the delayed poster-snapshot tasks on the main thread. onDestroy removes anything still
     * pending.
     */
    private Handler mHandler = new Handler();
    /**
     * Poster area whose drawing cache becomes the shared or saved bitmap.
     */
    private LinearLayout mPopupShareView;
    /**
     * Poster container, made invisible while a Moments snapshot is taken and visible when the
     * popup is shown for the user.
     */
    private LinearLayout popupContainerView;
    private View popupView;
    private PopupWindow mPopupWindow;
    private WeChatShareUtil mWeChatShare;

    /**
     * Selected delivery address ID; 0 means no address has been chosen. It is set from the detail
     * response or from the address picker result.
     */
    private int mAddressId = 0;
    private String mAddressInfo;
    private CombinedGoodsAdapter mCombinedAdapter;
    private List<CombinedGoodsSpuBean> mCombinedSpuList;
    /**
     * When non-empty, it is parsed as a JSON array of CombinedGoodsSpuBean each time the add, buy
     * or more dialog opens.
     */
    private String mCombinedSpuStr;

    /**
     * Customer-service floating button; clicking it calls MainActivity.initSdk. onStart attaches
     * it and onStop detaches it.
     */
    private FloatingCustomerView mCustomerFloatingView;
    private FloatingView mFloatingView;

    /**
     * Setup order matters here. ButterKnife binding must precede any use of bound views, and the
     * dialogs built here are used by the detail response callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_goods_detail);
        // Registers for the MAIN-thread onMessageEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        setTitleName(R.string.title_goods_detail);
        setRightImage(R.mipmap.ic_detail_shopping_1);
        ButterKnife.bind(this);
        backActivity();

        mWeChatShare = new WeChatShareUtil(this, "YOUR_WECHAT_APP_ID");

        // With no CommodityID extra, -1 is sent to the server as the ID.
        mCommodityId = getIntent().getIntExtra("CommodityID", -1);
        userId = mCache.getAsString("UserId");
        isSeckill = getIntent().getBooleanExtra("isSeckill", false);
        // Starts loading the detail. The spec dialogs the response callback configures are created
        // a few lines below.
        getGoodsDetail(mCommodityId);

        // The cart count is fetched only for a logged-in user; otherwise the badge is left unset
        // until a REFRESH_DETAIL_NUM event arrives.
        if (NotLoggedUtils.isLogin(mContext)) {
            requestShopCartNum();
        }

        dialogSpec = new DialogShareGoodsSpu(this);
        dialogBuy = new DialogBuyGoodsSpu(this);
        dialogAdd = new DialogAddGoodsSpu(this);
        dialogMore = new DialogMoreGoodsSpu(this);
        // Forwards keyboard show and hide to whichever of the buy, add and more dialogs is
        // currently showing. The share-spec dialog is not forwarded to.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (dialogBuy.isShowing())
                    dialogBuy.keyBoardShow();
                if (dialogAdd.isShowing())
                    dialogAdd.keyBoardShow();
                if (dialogMore.isShowing())
                    dialogMore.keyBoardShow();
            }

            @Override
            public void keyBoardHide(int height) {
                if (dialogBuy.isShowing())
                    dialogBuy.keyBoardHide();
                if (dialogAdd.isShowing())
                    dialogAdd.keyBoardHide();
                if (dialogMore.isShowing())
                    dialogMore.keyBoardHide();
            }
        });
        // Registers a static share callback on WXEntryActivity. onDestroy sets it back to null so
        // the finished activity is not called later.
        WXEntryActivity.setShareCallBack(new IShareCallback() {
            @Override
            public void onComplete() {
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.share_goods_succeed_toast,
                        findViewById(R.id.ll_toast));
                TextView tvToast = layout.findViewById(R.id.tvTextToast);
                // When the product awards score, the success toast shows the formatted integral
                // text; otherwise it shows the plain share-success text.
                if (mGoodsDetail != null && mGoodsDetail.Score > 0) {
                    tvToast.setText(Utils.integralFormat(mContext, mGoodsDetail.Score, R.string.share_buy_integral_format, R.string.share_buy_integral_w_format));
                } else {
                    tvToast.setText(R.string.share_success_hint);
                }
                Toast toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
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
        // initDialog must run before any click so that iosDialog exists for the login check in
        // onViewClicked.
        initDialog();
        initFloatWindow();
        initPopupWindow();
        // When the countdown finishes, the detail is reloaded so the sale status and buttons
        // update. The loaded CommodityID is preferred because choosing another SKU in dialogSpec
        // may have switched the product away from mCommodityId.
        mCountDown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                if (mGoodsDetail != null && mGoodsDetail.CommodityID != 0) {
                    getGoodsDetail(mGoodsDetail.CommodityID);
                } else {
                    getGoodsDetail(mCommodityId);
                }
            }
        });
        shareDialog = new ShareGoodsDialog(mContext);
        shareDialog.builder();
        shareDialog.setTitle("分享商品");

        // Choice 1 requests card data (mType 1) for a chat share. Choices 2 and 3 both request
        // poster data (mType 3); 2 sets isMoments so the poster is snapshotted to Moments, and 3
        // shows the poster popup. mGoodsDetail is non-null here because the share button only
        // opens this dialog after checking it.
        shareDialog.setOnClickListener(new ShareGoodsDialog.OnClickListener() {
            @Override
            public void onClick(int which) {
                shareDialog.disMiss();
                switch (which) {
                    case 1:
                        isMoments = false;
                        mType = 1;
                        shareGoodsInfo(mGoodsDetail.CommodityID);
                        break;
                    case 2:
                        isMoments = true;
                        mType = 3;
                        shareGoodsInfo(mGoodsDetail.CommodityID);
                        break;
                    case 3:
                        isMoments = false;
                        mType = 3;
                        shareGoodsInfo(mGoodsDetail.CommodityID);
                        break;
                }
            }
        });
        // Bound to defaultRightImage, which ButterKnife has already bound. requestShopCartNum and
        // onMessageEvent later set the number on it.
        badge = setBadgeView(defaultRightImage);
    }

    /**
     * Builds two floating views without attaching them. The generic view's listeners do nothing,
     * and the customer view's click calls MainActivity.initSdk.
     */
    private void initFloatWindow() {
        mFloatingView = new FloatingView(this)
                .add()
                .listener(new MagnetViewListener() {
                    @Override
                    public void onRemove(FloatingMagnetView magnetView) {
                    }

                    @Override
                    public void onClick(FloatingMagnetView magnetView) {

                    }
                });
        mCustomerFloatingView = new FloatingCustomerView(this)
                .add()
                .listener(new MagnetCustomerViewListener() {
                    @Override
                    public void onRemove(FloatingCustomerMagnetView magnetView) {
                    }

                    @Override
                    public void onClick(FloatingCustomerMagnetView magnetView) {
                        MainActivity.initSdk();
                    }
                });
    }

    /**
     * Attaches the floating views each time the screen becomes visible; the null checks cover a
     * start before initFloatWindow has run.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mFloatingView != null)
            mFloatingView.attach(this);
        if (mCustomerFloatingView != null)
            mCustomerFloatingView.attach(this);
    }

    /**
     * Detaches the floating views so they are not left attached to an activity that is no longer
     * visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mFloatingView != null)
            mFloatingView.detach(this);
        if (mCustomerFloatingView != null)
            mCustomerFloatingView.detach(this);
    }

    /**
     * Creates a badge at the top-end corner of the given view, with no shadow, padding and offset
     * given in dp, and a fixed red-orange background.
     */
    private Badge setBadgeView(View view) {
        Badge badge = new QBadgeView(mContext).bindTarget(view)
                .setShowShadow(false)
                .setBadgePadding(4, true)
                .setGravityOffset(6, 2, true)
                .setBadgeBackgroundColor(Color.parseColor("#D64723"))
                .setBadgeGravity(Gravity.END | Gravity.TOP);
        return badge;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context. isSeckill
     * is left at its default of false.
     */
    public static void jumpToDetail(Context context, int commodityId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("CommodityID", commodityId);
        context.startActivity(intent);
    }

    /**
     * Same as the two-argument form, but also passes isSeckill, which only changes the failure
     * toasts.
     */
    public static void jumpToDetail(Context context, int commodityId, boolean isSeckill) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("CommodityID", commodityId);
        intent.putExtra("isSeckill", isSeckill);
        context.startActivity(intent);
    }

    /**
     * Routes by tag: commodityTag 1 opens GoodsDetailVipActivity, and any other tag opens this
     * screen without the isSeckill extra. Combined-goods clicks use this overload.
     */
    public static void jumpToDetail(Context context, int commodityId, int commodityTag) {
        if (commodityTag == 1) {
            Intent intent = new Intent(context, GoodsDetailVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("CommodityID", commodityId);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("CommodityID", commodityId);
            context.startActivity(intent);
        }
    }

    /**
     * Finds the group whose CommodityID equals commodityId and shows its combined goods. If the
     * list is empty the method returns with llCombined untouched; if no group matches, or the
     * match has no goods, it hides the section.
     */
    private void fillCombinedGoods(int commodityId, List<CombinedGoodsSpuBean> combinedSpuList) {
        if (combinedSpuList == null || combinedSpuList.size() <= 0) return;
        List<CombinedGoodsBean> mCombinedSpu = null;
        for (CombinedGoodsSpuBean groupSpu : combinedSpuList) {
            // A commodityId of 0 never matches, so the section is hidden for it.
            if (commodityId != 0 && commodityId == groupSpu.CommodityID) {
                mCombinedSpu = groupSpu.CombinedCommodities;
                break;
            }
        }
        if (mCombinedSpu == null || mCombinedSpu.size() <= 0) {
            llCombined.setVisibility(View.GONE);
            return;
        }
        llCombined.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Removes the previous decoration first so repeated calls do not stack dividers.
        if (rvCombined.getItemDecorationCount() > 0) {
            rvCombined.removeItemDecorationAt(0);
        }
        // Two or fewer items use the vertical layout with a 12 dp divider. Three or more use the
        // horizontal layout, whose adapter gets the screen width and 42, with a 9 dp divider.
        if (mCombinedSpu.size() <= 2) {
            mCombinedAdapter = new CombinedGoodsAdapter(R.layout.item_combined_goods_vertical, 0, 0);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvCombined.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, DisplayUtil.dip2px(mContext, 12)));
        } else {
            int screenWidth = PhoneUtil.getInstance(this).getScreenWidth();
            mCombinedAdapter = new CombinedGoodsAdapter(R.layout.item_combined_goods_horizontal, screenWidth, 42);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvCombined.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.HORIZONTAL, DisplayUtil.dip2px(mContext, 9)));
        }
        // The indicator appears only above three items. For example, 3 items give a horizontal
        // list with an invisible bar, and 4 items show it; INVISIBLE keeps its space in the
        // layout.
        mShowCombinedSb.setVisibility(mCombinedSpu.size() > 3 ? View.VISIBLE : View.INVISIBLE);
        tvCombinedGroupNumber.setText(getString(R.string.combined_number_format, mCombinedSpu.size()));
        rvCombined.setLayoutManager(manager);
        rvCombined.setAdapter(mCombinedAdapter);
        mCombinedAdapter.addData(mCombinedSpu);
        // Tapping a combined item opens its own detail through the tag-routing jumpToDetail, so
        // tag 1 goes to the VIP screen. Items with CommodityID 0 are ignored.
        mCombinedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CombinedGoodsBean item = mCombinedAdapter.getItem(position);
                if (item != null && item.CommodityID != 0) {
                    jumpToDetail(mContext, item.CommodityID, item.CommodityTag);
                }
            }
        });
        rvCombined.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滚动条跟随列表横向滚动
                int scrollXExt = rvCombined.computeHorizontalScrollExtent();
                int scrollXRx = rvCombined.computeHorizontalScrollRange();
                int scrollXOfs = rvCombined.computeHorizontalScrollOffset();
                // Max equals range minus extent. For example, a range of 1000 px and an extent of
                // 400 px give a max of 600, and an offset of 300 then sets progress to 300,
                // halfway.
                mShowCombinedSb.setMax(scrollXRx - scrollXExt);
                // A dx of 0, as in a layout pass, resets the bar to 0. Either scroll direction
                // copies the current offset.
                if (dx == 0) {
                    mShowCombinedSb.setProgress(0);
                } else if (dx > 0) {
                    mShowCombinedSb.setProgress(scrollXOfs);
                } else if (dx < 0) {
                    mShowCombinedSb.setProgress(scrollXOfs);
                }
            }
        });
    }

    /**
     * 获取商品详情
     */
    private void getGoodsDetail(int commodityId) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();
        // The userId parameter is empty when there is no cached ID; otherwise it is the numeric
        // value of the cached string.
        String URL = "https://api.shop.example/" + HttpHelper.GOODS_DETAIL + "?commodityID=" + commodityId +"&userId="+(userId == null ? "" : Integer.valueOf(userId));
        HttpUtils.doWXGetNew(URL, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int retId) {
                // Drops the response if the activity has already been destroyed, before any view
                // or dialog is touched.
                if (isDestroyed()) return;
                dismissLoadingDialog();
                JLog.json(response);
                FqxdResponse rlt = JSON.parseObject(response, FqxdResponse.class);
                if (rlt.isSuccess()) {
                    GoodsSpuBean goodsSpuBean = JSON.parseObject(rlt.Data, GoodsSpuBean.class);
                    // Runs even when Data parses to null, so the screen switches to its sold-out
                    // state.
                    fillGoodsDetail(goodsSpuBean);
                    if (goodsSpuBean != null) {
                        if (goodsSpuBean.UserAddress != null) {
                            mAddressId = goodsSpuBean.UserAddress.AddressID;
                        }
                        // Buy-dialog confirmation. A sale that has not started shows a toast. A
                        // started sale with a non-zero LimitNum rejects counts above it; for
                        // example, LimitNum 3 with count 5 shows the limit toast. Otherwise the
                        // order proceeds to verifyStock only when isDistributionFlag is true and
                        // an address is chosen.
                        dialogBuy.setData(mAddressId, goodsSpuBean.RespGoodsNature, new DialogBuyGoodsSpu.Callback() {
                            @Override
                            public void onAdded(GoodsSkuBean skuBean, int count, final String param) {
                                if (skuBean.SeckillStatus == 1) {
                                    showToast(R.string.seckill_not_started_hint);
                                } else if (skuBean.SeckillStatus == 2 && skuBean.LimitNum != 0 && count > skuBean.LimitNum) {
                                    showToast(getString(R.string.toast_limit_buy_format, skuBean.LimitNum));
                                } else {
                                    // The four branches cover every flag-and-address combination.
                                    // Only the first continues; the others show a region or
                                    // choose-an-address toast.
                                    if (isDistributionFlag && mAddressId != 0) {
                                        verifyStock(skuBean.CommodityID, param);
                                    } else if (!isDistributionFlag && mAddressId != 0) {
                                        showToast("此商品不支持在当前地区销售,请更换地址");
                                        return;
                                    } else if (!isDistributionFlag && mAddressId == 0) {
                                        showToast("请选择配送地址");
                                        return;
                                    } else if (isDistributionFlag && mAddressId == 0) {
                                        showToast("请选择配送地址");
                                        return;
                                    }
                                }


                            }
                        }, commodityId);

                        // Picking a different SKU in the spec dialog reloads the whole screen for
                        // that SKU's CommodityID, which also refreshes every dialog.
                        dialogSpec.setData(goodsSpuBean.RespGoodsNature, new DialogShareGoodsSpu.OnChangeSkuCallback() {
                            @Override
                            public void onChooseSku(GoodsSkuBean goodsSkuBean) {
                                getGoodsDetail(goodsSkuBean.CommodityID);
                            }
                        }, commodityId);

                        dialogAdd.setData(goodsSpuBean.RespGoodsNature, new DialogAddGoodsSpu.Callback() {
                            @Override
                            public void onAdded(GoodsSkuBean skuBean, int count, String param) {
                                // The cart is only added to for non-flash-sale SKUs or SKUs with
                                // no positive purchase limit; otherwise the callback does nothing
                                // at all.
                                if (skuBean.SeckillStatus == 0 || skuBean.LimitNum <= 0) {
                                    addShoppingCart(param);
                                }
                            }
                        }, commodityId);

                        // The combined dialog's callback applies the buy-dialog rules when isBuy
                        // is true and the add-dialog cart rule when it is false.
                        dialogMore.setData(goodsSpuBean.RespGoodsNature, new DialogMoreGoodsSpu.Callback() {
                            @Override
                            public void onAdded(GoodsSkuBean skuBean, boolean isBuy, int count, String param) {
                                if (isBuy) {
                                    if (skuBean.SeckillStatus == 1) {
                                        showToast(R.string.seckill_not_started_hint);
                                    }else if(skuBean.SeckillStatus == 2 && skuBean.LimitNum != 0 && count > skuBean.LimitNum){
                                        showToast(getString(R.string.toast_limit_buy_format, skuBean.LimitNum));
                                    }else {
                                        if (isDistributionFlag && mAddressId != 0) {
                                            verifyStock(skuBean.CommodityID, param);
                                        } else if (!isDistributionFlag && mAddressId != 0) {
                                            showToast("此商品不支持在当前地区销售,请更换地址");
                                            return;
                                        } else if (!isDistributionFlag && mAddressId == 0) {
                                            showToast("请选择配送地址");
                                            return;
                                        } else if (isDistributionFlag && mAddressId == 0) {
                                            showToast("请选择配送地址");
                                            return;
                                        }
                                    }
                                } else {
                                    if (skuBean.SeckillStatus == 0 || skuBean.LimitNum <= 0) {
                                        addShoppingCart(param);
                                    }
                                }
                            }
                        }, commodityId);
                    }
                } else if (!TextUtils.isEmpty(rlt.Message)) {
                    showToast(rlt.Message);
                } else {
                    if (isSeckill) {
                        showToast(R.string.seckill_failure_hint);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            // Network failure: logs the exception, closes the loading dialog and shows the same
            // isSeckill-dependent toast as an empty-message failure.
            @Override
            public void onError(Call request, Exception e, int retId) {
                JLog.e(TAG, "商品详情" + e.toString());
                dismissLoadingDialog();
                if (isSeckill) {
                    showToast(R.string.seckill_failure_hint);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }
        });
    }


    /**
     * Checks stock for the chosen SKU before an order can start. On success it opens
     * OrderConfirmActivity with the SKU param, commodityId, warehouse, supplier and address IDs,
     * using request code 1.
     */
    private void verifyStock(final int commodityId, final String param) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();
        final String url = "https://api.shop.example/" + HttpHelper.GOODS_DETAIL_VERIFY_STOCK + "?CommodityID=" + commodityId;
        HttpUtils.doWXGetNew(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int retId) {
                JLog.json(response);
                dismissLoadingDialog();
                FqxdResponse rlt = JSON.parseObject(response, FqxdResponse.class);
                if (rlt.isSuccess()) {
                    Intent intent = new Intent(mContext, OrderConfirmActivity.class);
                    intent.putExtra("param", param);
                    intent.putExtra("commodityId", commodityId);
                    intent.putExtra("wareHouseID", wareHouseID);
                    intent.putExtra("supplierID", supplierID);
                    intent.putExtra("addressId", mAddressId);
                    // onActivityResult handles what comes back: result 200 closes this screen and
                    // 300 scrolls to the details.
                    startActivityForResult(intent, 1);
                } else if (!TextUtils.isEmpty(rlt.Message)) {
                    showToast(rlt.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call request, Exception e, int retId) {
                showToast(R.string.interface_failure_hint);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Renders one product. A null product gets a sold-out text, a disabled share button, a zero
     * price and a hidden shop row, and the method returns early.
     */
    private void fillGoodsDetail(final GoodsSpuBean goodsDetail) {
        if (goodsDetail == null) {
            ivSoldOut.setVisibility(View.GONE);
            tvSellOut.setVisibility(View.VISIBLE);
            tvGoodsShare.setEnabled(false);
            tvBuyScore.setVisibility(View.GONE);
            tvGoodsPrice.setText(getString(R.string.order_detail_price, 0f));
            mShopInfoLl.setVisibility(View.GONE);
            return;
        }
        wareHouseID = goodsDetail.WareHouseID;
        supplierID = goodsDetail.SupplierID;
        mGoodsDetail = goodsDetail;
        // DistributionFlag 1 makes the product buyable and hides the bottom bar. Any other value
        // with an address makes it not buyable and shows the bar so the address can be changed;
        // any other value with no address is treated as buyable with the bar hidden, and the buy
        // flow then asks for an address.
        if (goodsDetail.DistributionFlag == 1) {
            isDistributionFlag = true;
            goodsAreaBottomLayout.setVisibility(View.GONE);
        } else {
            if (goodsDetail.UserAddress != null) {
                isDistributionFlag = false;
                goodsAreaBottomLayout.setVisibility(View.VISIBLE);
            } else {
                isDistributionFlag = true;
                goodsAreaBottomLayout.setVisibility(View.GONE);
            }
        }
        // The displayed address joins province, city, district and street. The address picker
        // result in onActivityResult also appends the detailed Address.
        if (goodsDetail.UserAddress != null) {
            mAddressId = goodsDetail.UserAddress.AddressID;
            AddressInfoBean defaultAddress = goodsDetail.UserAddress;
            mAddressInfo = defaultAddress.Province
                    + defaultAddress.City
                    + defaultAddress.Distrinct
                    + defaultAddress.Street;
            tvDeliveryAddress.setText(TextUtils.isEmpty(mAddressInfo) ? "" : mAddressInfo);
        } else {
            tvDeliveryAddress.setText("请选择配送地址");
        }
        // The shop row shows only for shop-area products (IsShopAreaCommodity 1), and the call
        // button shows only when a phone number exists.
        mShopInfoLl.setVisibility(goodsDetail.IsShopAreaCommodity == 1 ? View.VISIBLE : View.GONE);
        mShopNameTv.setText(TextUtils.isEmpty(goodsDetail.BusinessAreaTitle) ? "" : goodsDetail.BusinessAreaTitle);
        mShopAddressTv.setText(TextUtils.isEmpty(goodsDetail.ShopAddress) ? "" : goodsDetail.ShopAddress);
        mCallShopLl.setVisibility(TextUtils.isEmpty(goodsDetail.ShopPhone) ? View.GONE : View.VISIBLE);
        // RollingPhotos are preferred over Thumb, and the string is split on commas, so
        // "a.jpg,b.jpg" gives two pages. Swiping past the last page calls smoothScrollDetail.
        if (!TextUtils.isEmpty(goodsDetail.RollingPhotos) || !TextUtils.isEmpty(goodsDetail.Thumb)) {
            String bannerStr = TextUtils.isEmpty(goodsDetail.RollingPhotos) ? goodsDetail.Thumb : goodsDetail.RollingPhotos;
            String[] banner = bannerStr.split(",");
            viewpager.setAdapter(new MoreViewPagerAdapter(GoodsDetailActivity.this, viewpager, banner,
                    R.mipmap.ic_view_pager_more_black, R.color.view_pager_black,
                    R.color.view_pager_bg_gray, false, new MoreViewPagerAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    smoothScrollDetail();
                }
            }));
            vpIndicator.bindViewPager(viewpager, true);
            int screenWidth = PhoneUtil.getInstance(this).getScreenWidth();
            // Sets the banner container's height to the screen width, making it square.
            mViewPagerRl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth));
        }
        tvGoodsTitle.setText(!TextUtils.isEmpty(goodsDetail.CommodityName) ? goodsDetail.CommodityName : "");
        // Products that accept score show BuyPrice; others show SalePrice. The same rule is used
        // in the flash-sale block and on the share poster.
        double salePrice = goodsDetail.CanUseScore > 0 ? goodsDetail.BuyPrice : goodsDetail.SalePrice;
        tvGoodsPrice.setText(getString(R.string.order_detail_price, salePrice));
        // Warehouse type 3 shows the extra info row with a validity line and an optional
        // purchase-multiple line. The validity text starts as the long-validity string and is
        // replaced only when both dates convert to non-empty text.
        if (goodsDetail.WarehouseTypeID == 3) {
            llMuchSale.setVisibility(View.VISIBLE);
            tvCouponValidity.setVisibility(View.VISIBLE);
            tvCouponValidity.setText(R.string.goods_detail_long_validity);
            if (!TextUtils.isEmpty(goodsDetail.UsingTimeBegin) && !TextUtils.isEmpty(goodsDetail.UsingTimeEnd)) {
                String timeBegin = DateUtil.replaceDateValidity(goodsDetail.UsingTimeBegin);
                String timeEnd = DateUtil.replaceDateValidity(goodsDetail.UsingTimeEnd);
                if (!TextUtils.isEmpty(timeBegin) && !TextUtils.isEmpty(timeEnd)) {
                    tvCouponValidity.setText(getString(R.string.goods_detail_coupon_validity, timeBegin, timeEnd));
                }
            }
            if (goodsDetail.BaseBuyNum > 0) {
                tvBuyMultiple.setVisibility(View.VISIBLE);
                tvBuyMultiple.setText(getString(R.string.goods_detail_buy_multiple, goodsDetail.BaseBuyNum));
            } else {
                tvBuyMultiple.setVisibility(View.GONE);
            }
        } else {
            // Hides the info row first. The red packet and score checks below can show it again,
            // so their order after this block matters.
            llMuchSale.setVisibility(View.GONE);
            tvBuyMultiple.setVisibility(View.GONE);
            tvCouponValidity.setVisibility(View.GONE);
        }
        if(goodsDetail.RedPacketMoney > 0.0){
            llMuchSale.setVisibility(View.VISIBLE);
            tvRedPacket.setText(getString(R.string.goods_red_string, Utils.doubleTrans(goodsDetail.RedPacketMoney)));
            tvRedPacket.setVisibility(View.VISIBLE);
        }else{
            tvRedPacket.setVisibility(View.GONE);
        }

        // The score text uses tvGoodsIntegral when score can be spent on the product. Only when it
        // cannot does a positive awarded Score appear in mGiveIntegralTv.
        if (goodsDetail.CanUseScore > 0) {
            String goodsIntegral = Utils.integralFormat(mContext, goodsDetail.CanUseScore);
            if (!TextUtils.isEmpty(goodsIntegral)) {
                tvGoodsIntegral.setVisibility(View.VISIBLE);
                tvGoodsIntegral.setText(goodsIntegral);
            } else {
                tvGoodsIntegral.setVisibility(View.GONE);
            }
        } else {
            if (goodsDetail.Score > 0) {
                llMuchSale.setVisibility(View.VISIBLE);
                String integralStr = Utils.integralFormat(mContext, goodsDetail.Score, R.string.detail_give_integral_format, R.string.detail_give_integral_w_format);
                mGiveIntegralTv.setText(integralStr);
                mGiveIntegralTv.setVisibility(View.VISIBLE);
            } else {
                mGiveIntegralTv.setVisibility(View.GONE);
            }
        }

        tvGoodsInventory.setText(getString(R.string.goods_detail_procurement_inventory, goodsDetail.StockNum));
        tvGoodsSpec.setText(!TextUtils.isEmpty(goodsDetail.Property) ? goodsDetail.Property : "");
        tvBuyGoods.setText(R.string.bt_buy);
        tvMarketPrice.setText(mContext.getString(R.string.price, goodsDetail.MarketPrice));
        // Paint.setFlags replaces all paint flags with strike-through alone, so anti-aliasing is
        // turned back on in the next line.
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvMarketPrice.getPaint().setAntiAlias(true);
        mMarketPriceLl.setVisibility(goodsDetail.MarketPrice > 0.0 ? View.VISIBLE : View.GONE);

        // Remaining stock is StockNum minus VirtureSaleVolume, truncated to int. For example, 100
        // minus 100 gives 0, which shows the sold-out image and disables sharing; flash-sale
        // products get a different sold-out image.
        int remain = (int) (goodsDetail.StockNum - goodsDetail.VirtureSaleVolume);
        if (remain <= 0) {
            ivSoldOut.setImageResource(goodsDetail.SeckillStatus == 0 ? R.mipmap.ic160_sold_out : R.mipmap.ic_seckill_sell_out);
            ivSoldOut.setVisibility(View.VISIBLE);
            tvSellOut.setVisibility(View.GONE);
            tvGoodsShare.setEnabled(false);
        } else {
            ivSoldOut.setVisibility(View.GONE);
            // When stock remains, the sell-out text still shows for items that are not on shelf
            // (IsUpShelf 0).
            tvSellOut.setVisibility(goodsDetail.IsUpShelf == 0 ? View.VISIBLE : View.GONE);
            tvGoodsShare.setEnabled(true);
        }
        // 超过可售期 则显示已过期
        if (goodsDetail.IsExpire == 1) {
            ivSoldOut.setVisibility(View.VISIBLE);
            tvSellOut.setVisibility(View.GONE);
            ivSoldOut.setImageResource(R.mipmap.ic_out_expired);
            tvGoodsShare.setEnabled(false);
        }

        if (goodsDetail.SeckillStatus == 0) {  //普通商品
            llGoodsNormal.setVisibility(View.VISIBLE);
            llGoodsSlices.setVisibility(View.GONE);
        } else { // 秒杀
            // Passes the server time to TimeService before the countdown below reads
            // TimeService.currentTimeMillis().
            if (!TextUtils.isEmpty(goodsDetail.ServerTime)) {
                TimeService.startService(mContext, goodsDetail.ServerTime);
            }
            llGoodsNormal.setVisibility(View.GONE);
            llGoodsSlices.setVisibility(View.VISIBLE);
            double slicesPrice = goodsDetail.CanUseScore > 0 ? goodsDetail.BuyPrice : goodsDetail.SalePrice;
            tvSlicesPrice.setText(getString(R.string.order_detail_price, slicesPrice));
            // Unlike the normal block, nothing here hides mSlicesIntegralTv when CanUseScore is 0,
            // so it keeps its layout or earlier visibility.
            if (goodsDetail.CanUseScore > 0) {
                String goodsIntegral = Utils.integralFormat(mContext, goodsDetail.CanUseScore);
                if (!TextUtils.isEmpty(goodsIntegral)) {
                    mSlicesIntegralTv.setVisibility(View.VISIBLE);
                    mSlicesIntegralTv.setText(goodsIntegral);
                } else {
                    mSlicesIntegralTv.setVisibility(View.GONE);
                }
            }
            tvSlicesMarketPrice.setText(mContext.getString(R.string.price, goodsDetail.MarketPrice));
            tvSlicesMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvSlicesMarketPrice.getPaint().setAntiAlias(true);
            mSlicesMarketPriceLl.setVisibility(goodsDetail.MarketPrice > 0.0 ? View.VISIBLE : View.GONE);

            tvSellCount.setText(mContext.getString(R.string.home_sale_volume_format, (int) (goodsDetail.VirtureSaleVolume)));
            tvRemain.setText(mContext.getString(R.string.home_sale_remain_format, remain));
            tvLimitBuy.setText(mContext.getString(R.string.seckill_limit_buy_format, goodsDetail.LimitNum));
            tvLimitBuy.setVisibility(goodsDetail.LimitNum > 0 ? View.VISIBLE : View.GONE);
            // Tag 0 and tag 2 pick different flash-sale icons; other tags keep the current icon.
            if (goodsDetail.CommodityTag == 0) {
                seckillIv.setImageResource(R.mipmap.ic_detail_slices_manager);
            } else if (goodsDetail.CommodityTag == 2) {
                seckillIv.setImageResource(R.mipmap.ic_detail_slices_icon);
            }
            // 计算进度条的百分比
            double percent = (goodsDetail.VirtureSaleVolume / goodsDetail.StockNum) * 100;
            if (percent >= 80) {
                tvSellCount.setText(R.string.sold_out_soon_hint);
            }
            mProgressBar.setProgress((int) percent);
            // The limit count is hidden here and shown again only in the not-yet-started branch
            // below.
            tvLimitCount.setVisibility(View.GONE);
            tvLimitCount.setText(mContext.getString(R.string.seckill_limit_count_format, goodsDetail.StockNum));

            if (remain <= 0) {
                tvSellCount.setVisibility(View.GONE);
                tvRemain.setVisibility(View.GONE);
                tvSellOut1.setVisibility(View.VISIBLE);
            } else {
                tvSellCount.setVisibility(View.VISIBLE);
                tvRemain.setVisibility(View.VISIBLE);
                tvSellOut1.setVisibility(View.GONE);
            }
            // A date that cannot be parsed, including a missing one, throws. The catch then skips
            // the whole countdown setup, leaving mCountDown in its previous state.
            try {
                long currentTime = TimeService.currentTimeMillis();
                long salesEndTime = com.valravex.library.util.Utils.dateFormat.parse(goodsDetail.SaleEndTime).getTime();
                long salesStartTime = com.valravex.library.util.Utils.dateFormat.parse(goodsDetail.SaleStartTime).getTime();

                long remainder = 0;
                switch (goodsDetail.SeckillStatus) {
                    // Started sale: counts down to the sale end and hides the limit row.
                    case 2: //SeckillStatus 已开始
                        remainder = salesEndTime - currentTime;
                        tvCountdownHint.setText(R.string.seckill_countdown_hint_1);
                        llLimit.setVisibility(View.GONE);
                        break;
                    // Upcoming sale: counts down to the start, relabels the buy button, shows the
                    // limit row and hides the progress. For any day other than the today label,
                    // the hint shows that day and start time instead.
                    case 1: //SeckillStatus 即将开始
                        remainder = salesStartTime - currentTime;
                        tvCountdownHint.setText(R.string.seckill_countdown_hint_2);
                        tvBuyGoods.setText(R.string.bt_later_start);

                        llLimit.setVisibility(View.VISIBLE);
                        tvLimitCount.setVisibility(View.VISIBLE);
                        vLine.setVisibility(goodsDetail.LimitNum > 0 ? View.VISIBLE : View.GONE);
                        rlProgress.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(goodsDetail.DateDis) && !goodsDetail.DateDis.equals("今天")) {
                            tvCountdownHint.setText(getString(R.string.goods_detail_countdown_hint,
                                    goodsDetail.DateDis, goodsDetail.StartTimeDis));
                        }
                        break;
                }
                // The countdown runs only when more than 1 ms remains and DateDis is the today
                // label. For example, status 1 with a start 3,600,000 ms away counts down one
                // hour, and its end listener then reloads the detail.
                if (remainder > 1 && !TextUtils.isEmpty(goodsDetail.DateDis) && goodsDetail.DateDis.equals("今天")) {
                    mCountDown.setVisibility(View.VISIBLE);
                    mCountDown.start(remainder);
                } else {
                    mCountDown.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                JLog.i(TAG, "----- 设置倒计时异常 -----" + e.toString());
            }
        }
        // Context holds the product's HTML description, loaded into the web view.
        setGoodsDetailImage(goodsDetail.Context);
    }

    /**
     * Empty input returns without touching the web view, so earlier content stays. Otherwise the
     * string returned by Utils.accumulateContext is loaded as UTF-8 HTML with a null base URL.
     */
    public void setGoodsDetailImage(String goodsUrl) {
        if (TextUtils.isEmpty(goodsUrl)) {
            return;
        }
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadDataWithBaseURL(null, Utils.accumulateContext(goodsUrl), "text/html", "utf-8", null);
    }


    /**
     * Address and spec clicks are handled before the login check, so guests can use them. Every
     * other click needs a login and otherwise shows iosDialog.
     */
    @OnClick({R.id.goods_area_bottom_exchange, R.id.tv_delivery_address, R.id.tv_goods_spec,
            R.id.ll_shop_name, R.id.tv_discounts_group_more, R.id.iv_call_shop,
            R.id.tv_goods_share, R.id.tv_goods_buy, R.id.ll_add_shopping, R.id.default_right_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goods_area_bottom_exchange:
            case R.id.tv_delivery_address:
                // Opens the address manager in selection mode with request code 0;
                // onActivityResult reads the chosen address back.
                Intent intent = new Intent();
                intent.setClass(this, AddressManagerActivity.class);
                intent.putExtra("isSelect", true);
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_goods_spec:
                if (mGoodsDetail == null) {
                    showToast(R.string.no_sold_out_hint);
                    return;
                }
                // Shows the spec dialog, then points it at the current product's SKU.
                if (!dialogSpec.isShowing()) {
                    dialogSpec.show();
                    dialogSpec.setCurrentSku(mGoodsDetail.CommodityID);
                }
                return;
        }
        if (!NotLoggedUtils.isLogin(mContext)) {
            if (!iosDialog.isShowing()) {
                iosDialog.show();
            }
            return;
        }
        switch (view.getId()) {
            // Posts BACK_SHOPPING before opening MainActivity, then finishes this screen.
            case R.id.default_right_image: // 回到首页
                EventBus.getDefault().post(new MessageEvent(MessageType.BACK_SHOPPING));
                JumpActivity(MainActivity.class);
                finish();
                break;
            case R.id.iv_call_shop: // 呼叫店铺
                if (mGoodsDetail == null || TextUtils.isEmpty(mGoodsDetail.ShopPhone)) {
                    showToast(R.string.hint_parameter_error);
                    return;
                }
                initCallDialog(mGoodsDetail.ShopPhone);
                break;
            // Adding to the cart is refused for a missing, expired or sold-out product. The add
            // dialog gets the parsed combined groups, or null when there are none.
            case R.id.ll_add_shopping: // 加入购物车
                if (mGoodsDetail == null) {
                    showToast(R.string.hint_parameter_error);
                    return;
                }
                if (mGoodsDetail.IsExpire == 1) {
                    showToast(R.string.add_expire_hint);
                    return;
                }
                // 售罄,不能添加购物车
                int remain = (int) (mGoodsDetail.StockNum - mGoodsDetail.VirtureSaleVolume);
                if (remain <= 0) {
                    showToast(R.string.no_sold_out_hint);
                    return;
                }
                if (!dialogAdd.isShowing()) {
                    if (!TextUtils.isEmpty(mCombinedSpuStr)) {
                        List<CombinedGoodsSpuBean> combinedSpuList = JSON.parseArray(mCombinedSpuStr, CombinedGoodsSpuBean.class);
                        dialogAdd.setCurrentSku(mGoodsDetail.CommodityID, combinedSpuList);
                    } else {
                        dialogAdd.setCurrentSku(mGoodsDetail.CommodityID, null);
                    }
                    dialogAdd.show();
                }
                break;
            case R.id.ll_shop_name: // 跳入店铺详情
                if (mGoodsDetail != null) {
                    Intent shopIntent = new Intent(mContext, ShopDetailActivity.class);
                    shopIntent.putExtra("shopId", mGoodsDetail.ShopID);
                    shopIntent.putExtra("title", mGoodsDetail.BusinessAreaTitle);
                    startActivity(shopIntent);
                } else {
                    showToast(R.string.hint_parameter_error);
                }
                break;
            // Sharing needs a loaded, unexpired, in-stock product, an installed chat app and a
            // non-zero CommodityID. The share dialog's choice then sets mType and isMoments.
            case R.id.tv_goods_share: // 分享商品
                if (mGoodsDetail == null) {
                    showToast(R.string.hint_parameter_error);
                    return;
                }
                if (mGoodsDetail.IsExpire == 1) {
                    showToast(R.string.share_expire_hint);
                    return;
                }
                if ((int) (mGoodsDetail.StockNum - mGoodsDetail.VirtureSaleVolume) <= 0) {
                    showToast(R.string.no_sell_share_hint);
                    return;
                }
                if (!mWeChatShare.isWXAppInstalled()) {
                    showToast(R.string.hint_uninstalled_wechat);
                    return;
                }
                if (mGoodsDetail.CommodityID != 0) {
                    if (shareDialog != null && !shareDialog.isShowing()) {
                        shareDialog.show();
                    }
                } else {
                    showToast(R.string.hint_parameter_error);
                }
                break;
            // Buying adds a not-yet-started flash-sale check to the add-to-cart guards, then the
            // same flag-and-address matrix as the dialog callbacks. The buy dialog opens only for
            // a buyable product with an address.
            case R.id.tv_goods_buy: // 立即购买
                if (mGoodsDetail == null) {
                    showToast(R.string.hint_parameter_error);
                    return;
                }
                if (mGoodsDetail.IsExpire == 1) {
                    showToast(R.string.buy_expire_hint);
                    return;
                }
                // 售罄,不能购买
                int inventoryNum = (int) (mGoodsDetail.StockNum - mGoodsDetail.VirtureSaleVolume);
                if (inventoryNum <= 0) {
                    showToast(R.string.no_sold_out_hint);
                    return;
                }
                if (mGoodsDetail.SeckillStatus == 1) {
                    showToast(R.string.seckill_not_started_hint);
                    return;
                }
                if (isDistributionFlag && mAddressId != 0) {
                    if (!dialogBuy.isShowing()) {
                        if (!TextUtils.isEmpty(mCombinedSpuStr)) {
                            List<CombinedGoodsSpuBean> combinedSpuList = JSON.parseArray(mCombinedSpuStr, CombinedGoodsSpuBean.class);
                            if (combinedSpuList != null && combinedSpuList.size() > 0) {
                                dialogBuy.setCurrentSku(mGoodsDetail.CommodityID, combinedSpuList);
                            }
                        } else {
                            dialogBuy.setCurrentSku(mGoodsDetail.CommodityID, null);
                        }
                        dialogBuy.show();
                    }

                } else if (!isDistributionFlag && mAddressId != 0) {
                    showToast("此商品不支持在当前地区销售,请更换地址");
                    return;
                } else if (!isDistributionFlag && mAddressId == 0) {
                    showToast("请选择配送地址");
                    return;
                } else if (isDistributionFlag && mAddressId == 0) {
                    showToast("请选择配送地址");
                    return;
                }
                break;
            // The combined-purchase dialog has the same guards as buying except the address check,
            // which its callback performs instead.
            case R.id.tv_discounts_group_more:
                if (mGoodsDetail == null) {
                    showToast(R.string.hint_parameter_error);
                    return;
                }
                if (mGoodsDetail.IsExpire == 1) {
                    showToast(R.string.buy_expire_hint);
                    return;
                }
                // 售罄,不能购买
                int mInventoryNum = (int) (mGoodsDetail.StockNum - mGoodsDetail.VirtureSaleVolume);
                if (mInventoryNum <= 0) {
                    showToast(R.string.no_sold_out_hint);
                    return;
                }
                if (mGoodsDetail.SeckillStatus == 1) {
                    showToast(R.string.seckill_not_started_hint);
                    return;
                }
                if (!dialogMore.isShowing()) {
                    if (!TextUtils.isEmpty(mCombinedSpuStr)) {
                        List<CombinedGoodsSpuBean> combinedSpuList = JSON.parseArray(mCombinedSpuStr, CombinedGoodsSpuBean.class);
                        dialogMore.setCurrentSku(mGoodsDetail.CommodityID, combinedSpuList);
                    } else {
                        dialogMore.setCurrentSku(mGoodsDetail.CommodityID, null);
                    }
                    dialogMore.show();
                }
                break;
        }
    }

    /**
     * Builds a confirm dialog showing the shop phone. Confirming requests CALL_PHONE with request
     * code 1 and dials only when that code succeeds. The dialog closes right after the request is
     * made, whatever the outcome.
     */
    private void initCallDialog(final String phone) {
        final Dialog dialog = new Dialog(this, R.style.custom_dialog);
        //填充对话框的布局
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_call_up, null);
        //初始化控件
        TextView contentTextView = v.findViewById(R.id.content);
        TextView mBack = v.findViewById(R.id.tv_cancel);
        TextView mCall = v.findViewById(R.id.tv_confirm);
        //呼叫
        mCall.setText("呼叫");
        //显示号码
        contentTextView.setText(phone);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拨打电话
                if (!TextUtils.isEmpty(phone)) {
                    doPermissions(1, new String[]{Manifest.permission.CALL_PHONE}, new LPermissionListener() {
                        @Override
                        public void onSucceed(int requestCode) {
                            switch (requestCode) {
                                case 1:
                                    Utils.callPhone(GoodsDetailActivity.this, phone);
                                    break;
                            }
                        }

                        @Override
                        public void onFailed(int requestCode) {
                            showToast("授权失败");
                        }
                    });
                }
                dialog.dismiss();
            }
        });
        //将布局设置给Dialog
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(v);
        dialog.show();
    }

    /**
     * Login prompt that can be closed only by its buttons: outside touches are disabled and the
     * back key is consumed. Confirm opens LoginActivity.
     */
    private void initDialog() {
        iosDialog = new IosDialog.Builder(mContext)
                .setMessage("您没有登录，是否登录？")
                .setMessageColor(getResources().getColor(R.color.text_dark_color))
                .setMessageSize(18)
                .setNegativeButtonColor(getResources().getColor(R.color.text_light_color))
                .setNegativeButtonSize(17)
                .setNegativeButton("取消", new IosDialog.OnClickListener() {
                    @Override
                    public void onClick(IosDialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButtonColor(getResources().getColor(R.color.default_primary_color))
                .setPositiveButtonSize(17)
                .setPositiveButton("确认", new IosDialog.OnClickListener() {
                    @Override
                    public void onClick(IosDialog dialog, View which) {
                        dialog.dismiss();
                        JumpActivity(LoginActivity.class);
                    }
                })
                .setDialogCanceledOnTouchOutside(false)
                .build();
        iosDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first event of a back press (repeat count 0) is consumed; held-key
                // repeats return false.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so the views can be updated directly. The float events show or
     * hide the chat floating view, and REFRESH_DETAIL_NUM puts the event's count on the cart
     * badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.messageType) {
            case HIDE_WECHAT_FLOAT:
                if (mFloatingView != null)
                    mFloatingView.hide();
                break;
            case SHOW_WECHAT_FLOAT:
                if (mFloatingView != null)
                    mFloatingView.show();
                break;
            case REFRESH_DETAIL_NUM:
                int num = event.getNotes();
                // The badge changes only for a logged-in user. The break sits inside the if, but
                // this is the last case, so both paths leave the switch.
                if (NotLoggedUtils.isLogin(mContext)) {
                    badge.setBadgeNumber(num);
                    break;
                }
        }
    }

    /**
     * Asks the server whether the product, with the current warehouse and supplier, can be
     * delivered to the new address. The CommodityID of the loaded detail is used, or the intent ID
     * before the first load.
     */
    private void replaceAddress(String addressId) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();

        String url = HttpHelper.getInstance().getReplaceCheck(addressId, mGoodsDetail != null ? mGoodsDetail.CommodityID : mCommodityId, wareHouseID, supplierID);
        HttpUtils.doPostNew(this, "ExchangeCardManage/ReplaceAddress", url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int retId) {
                // A destroyed activity ignores the reply.
                if (isDestroyed()) return;
                dismissLoadingDialog();
                JLog.json(response);
                FqxdResponse rlt = JSON.parseObject(response, FqxdResponse.class);
                if (rlt.isSuccess()) {
                    ExchangeAddressReplaceBean replaceBean = JSON.parseObject(rlt.Data, ExchangeAddressReplaceBean.class);
                    // DistributionFlag 1 makes the product buyable and hides the bar. Any other
                    // value makes it not buyable and shows the bar, with no address-null case as
                    // in fillGoodsDetail.
                    if (replaceBean != null) {
                        if (replaceBean.DistributionFlag == 1) {
                            isDistributionFlag = true;
                            goodsAreaBottomLayout.setVisibility(View.GONE);
                        } else {
                            isDistributionFlag = false;
                            goodsAreaBottomLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (!TextUtils.isEmpty(rlt.Message)) {
                    showToast(rlt.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int retId) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * Fetches the cart count without a loading dialog or network check and puts it on the badge.
     * onCreate calls it only when logged in.
     */
    public void requestShopCartNum() {
        String url = "https://api.shop.example/" + HttpHelper.GET_SHOPCART_AMOUNT;
        HttpUtils.doWXGetNew(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int retId) {
                JLog.json(response);
                FqxdResponse rlt = JSON.parseObject(response, FqxdResponse.class);
                if (rlt.isSuccess()) {
                    try {
                        // A Data value that is not an integer leaves shopCartNum unchanged, and
                        // that older value is what the badge then shows.
                        shopCartNum = Integer.parseInt(rlt.Data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    badge.setBadgeNumber(shopCartNum);
                } else if (!TextUtils.isEmpty(rlt.Message)) {
                    showToast(rlt.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call request, Exception e, int retId) {
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * Inflates the share poster once and wraps it in a focusable popup sized to 3/4 of the screen
     * width and 5/6 of its height. For example, 1080 by 1920 gives 810 by 1600.
     */
    private void initPopupWindow() {
        popupView = getLayoutInflater().inflate(R.layout.view_share_goods_layout, null);
        popupContainerView = popupView.findViewById(R.id.popup_container_view);
        mPopupShareView = popupView.findViewById(R.id.popup_share_view);
        mPopupWindow = new PopupWindow(popupView,
                com.valravex.library.util.Utils.mScreenWidth * 3 / 4,
                com.valravex.library.util.Utils.mScreenHeight * 5 / 6, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Outside touches dismiss the popup once a background drawable is set. The dismiss
        // listener then restores full window alpha.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.style.AnimPopupWindow);
        mPopupWindow.setOnDismissListener(new PopupDismissListener());
    }

    /**
     * Undoes the dimming applied when the poster popup is shown.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * An alpha of 1 clears FLAG_DIM_BEHIND and any other value adds it. For example, 0.5f dims the
     * window to half opacity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Shows the poster popup centered with its container visible and the window dimmed.
     */
    private void showPopupWindow() {
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popupContainerView.setVisibility(View.VISIBLE);
        backgroundAlpha(0.5f);
    }

    /**
     * Binds a fresh ViewHolder to the poster view on each call, fills it from the share info and
     * the loaded product, then hands off to shareMoments.
     */
    private void setPopupData(ShareInfoBean mShareInfo) {
        ViewHolder holder = new ViewHolder(popupView);
        // The title image height is three quarters of the screen width times 0.057, with integer
        // division first. For example, 1080 px gives 810 then 46.17, cast to 46 px.
        LinearLayout.LayoutParams headLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (com.valravex.library.util.Utils.mScreenWidth * 3 / 4 * 0.057));
        holder.shareTitleIv.setLayoutParams(headLp);
        if (mShareInfo != null) {
            AppConstant.showBorderImage(mContext, mShareInfo.ShopImgUrl, holder.shopHeadIv);
            AppConstant.showImage(mContext, mShareInfo.Thumb, holder.shareThumbIv);
            holder.titleTv.setText(TextUtils.isEmpty(mShareInfo.Title) ? "" : mShareInfo.Title);
            holder.introductionTv.setText(TextUtils.isEmpty(mShareInfo.ShopIntroduction) ? "" : mShareInfo.ShopIntroduction);
            AppConstant.showImage(mContext, mShareInfo.WxaCodeUrl, holder.qrCodeIv);
        }
        if (mGoodsDetail != null) {
            // Uses the same score-based price choice as the detail price.
            double salePrice = mGoodsDetail.CanUseScore > 0 ? mGoodsDetail.BuyPrice : mGoodsDetail.SalePrice;
            holder.priceTv.setText(mContext.getString(R.string.order_detail_price, salePrice));
            holder.commodityName.setText(!TextUtils.isEmpty(mGoodsDetail.CommodityName) ? mGoodsDetail.CommodityName : "");
        }
        shareMoments(); // 分享朋友圈
    }

    /**
     * Shows the popup in both paths and closes the loading dialog left open by shareGoodsInfo.
     * Moments keeps the container invisible and snapshots the poster; the other path shows the
     * container and dims the window.
     */
    private void shareMoments() {
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popupContainerView.setVisibility(View.INVISIBLE);
        dismissLoadingDialog();
        if (isMoments) {
            popupContainerView.setVisibility(View.INVISIBLE);
            // The drawing cache is enabled and built before the 1000 ms delay, and the delayed
            // task reads, shares, releases and records it.
            mPopupShareView.setDrawingCacheEnabled(true);
            mPopupShareView.buildDrawingCache();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bitmap shareBitmap = mPopupShareView.getDrawingCache();
                    // Passes true to shareImageToWX for this Moments share.
                    mWeChatShare.shareImageToWX(shareBitmap, true);
                    mPopupWindow.dismiss();  // 销毁当前的popupWindow
                    mPopupShareView.destroyDrawingCache(); // 销毁当前的缓存
                    // The bitmap is recycled only after shareImageToWX returns and the cache is
                    // destroyed.
                    shareBitmap.recycle();
                    onShareRecord(1, String.valueOf(mGoodsDetail.CommodityID), 0);
                }
            }, 1000);
        } else {
            popupContainerView.setVisibility(View.VISIBLE);
            backgroundAlpha(0.5f);
        }
    }

    /**
     * Binds the poster views for setPopupData. Its save button captures the poster 100 ms later,
     * saves it through FileUtils, closes the popup and records the share with a last argument of 1
     * instead of the 0 used for Moments.
     */
    class ViewHolder {
        @BindView(R.id.save_photo_btn)
        ImageView savePhotoBtn;
        @BindView(R.id.commodity_name)
        TextView commodityName;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.introduction_tv)
        TextView introductionTv;
        @BindView(R.id.qr_code_iv)
        ImageView qrCodeIv;
        @BindView(R.id.shop_head_iv)
        ImageView shopHeadIv;
        @BindView(R.id.share_thumb_iv)
        ImageView shareThumbIv;
        @BindView(R.id.share_title_iv)
        ImageView shareTitleIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.save_photo_btn})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.save_photo_btn:
                    mPopupShareView.setDrawingCacheEnabled(true);
                    mPopupShareView.buildDrawingCache();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap shareBitmap = mPopupShareView.getDrawingCache();
                            FileUtils.savePhoto(mContext, shareBitmap);
                            mPopupWindow.dismiss();  // 销毁当前的popupWindow
                            mPopupShareView.destroyDrawingCache(); // 销毁当前的缓存
                            onShareRecord(1, String.valueOf(mGoodsDetail.CommodityID), 1);
                            showToast("保存成功!");
                        }
                    }, 100);
                    break;
            }
        }
    }

    /**
     * Requests share data for the product with the current mType. Type 1 loads the thumbnail with
     * Glide and sends a mini-program card; any other type fills and shows the poster.
     */
    private void shareGoodsInfo(int commodityId) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();
        HttpHelper helper = HttpHelper.getInstance();
        String param = helper.getGoodsShareInfo(commodityId, mType);// mType = 1 微信分享;mType = 3 二维码分享
        HttpUtils.doPostNew(this, "Commodity/Share", param, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int retId) {
                JLog.json(response);
                FqxdResponse rlt = JSON.parseObject(response, FqxdResponse.class);
                if (rlt.isSuccess()) {
                    mShareInfo = JSON.parseObject(rlt.Data, ShareInfoBean.class);
                    if (mType == 1) { // 微信分享
                        if (mShareInfo != null && !TextUtils.isEmpty(mShareInfo.Thumb)) {
                            // Card title built from SalePrice and the share title. For example, a
                            // SalePrice of 9.9 puts ¥9.9 before the separator.
                            final String title = "仅需¥" + mGoodsDetail.SalePrice + " | " + mShareInfo.Title;
                            GlideApp.with(mContext).asBitmap()
                                    .load(mShareInfo.Thumb)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            dismissLoadingDialog();
                                            // Compresses the thumbnail with 80 * 1024 (81920) as
                                            // the size argument and true as the flag. A null
                                            // result shows a parameter-error toast instead of
                                            // sharing.
                                            byte[] data = BitmapUtil.compressBitmap(resource, 80 * 1024,
                                                    true);
                                            if (data != null) {
                                                mWeChatShare.ShareMiniOnline(mShareInfo.SmallProID, title,
                                                        mShareInfo.ShopIntroduction, "http://www.company.example",
                                                        mShareInfo.ShareUrl, data);
                                            } else {
                                                showToast(R.string.hint_parameter_error);
                                            }
                                        }

                                        @Override
                                        public void onLoadFailed(Drawable errorDrawable) {
                                            dismissLoadingDialog();
                                            showToast(R.string.hint_parameter_error);
                                        }
                                    });
                        } else {
                            // Without a thumbnail, the card cannot be built, so the share info is
                            // dropped and an error toast is shown.
                            dismissLoadingDialog();
                            mShareInfo = null;
                            showToast(R.string.hint_parameter_error);
                        }
                    } else {
                        if (mShareInfo != null) {
                            setPopupData(mShareInfo);
                        }
                    }
                } else if (rlt.ResponseCode == 3) { // 已售罄
                    dismissLoadingDialog();
                    new IosDialog.Builder(mContext)
                            .setTitle("该商品已售馨")
                            .setTitleSize(18).setTitleColor(getResources().getColor(R.color.text_dark_color))
                            .setMessage("谢谢您对商品的关注")
                            .setMessageColor(getResources().getColor(R.color.text_light_color))
                            .setMessageSize(15)
                            .setNegativeButtonColor(ContextCompat.getColor(mContext, R.color.default_primary_color))
                            .setNegativeButtonSize(17)
                            .setNegativeButton("我知道了", new IosDialog.OnClickListener() {
                                @Override
                                public void onClick(IosDialog dialog, View which) {
                                    dialog.dismiss();
                                }
                            })
                            .setDialogCanceledOnTouchOutside(false)
                            .build()
                            .show();
                } else if (!TextUtils.isEmpty(rlt.Message)) {
                    dismissLoadingDialog();
                    showToast(rlt.Message);
                } else {
                    if (isSeckill) {
                        dismissLoadingDialog();
                        showToast(R.string.seckill_failure_hint);
                    } else {
                        dismissLoadingDialog();
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, final Exception e, int retId) {
                dismissLoadingDialog();
                if (isSeckill) {
                    showToast(R.string.seckill_failure_hint);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }
        });
    }

    /**
     * Posts the SKU param prepared by a spec dialog to the cart endpoint. Success results are
     * split by ResponseCode.
     */
    private void addShoppingCart(final String param) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();
        JLog.json(param);
        HttpUtils.doPostNew(this, HttpHelper.SHOPPING_CART_ADD, param, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int retId) {
                dismissLoadingDialog();
                JLog.json(response);
                FqxdResponse rlt = JSON.parseObject(response, FqxdResponse.class);
                // Only ResponseCode 0 shows the custom success toast and posts REFRESH_SHOP_LIST
                // so cart screens refresh. Codes 1 to 3 show their own failure toasts, and any
                // other code shows nothing.
                if (rlt.isSuccess()) {
                    switch (rlt.ResponseCode) {
                        case 0:
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.share_succeed_toast,
                                    findViewById(R.id.ll_toast));

                            TextView tvToast = layout.findViewById(R.id.tvTextToast);
                            tvToast.setText(R.string.goods_detail_add_succeed);
                            Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.setDuration(Toast.LENGTH_SHORT);
                            toast.setView(layout);
                            toast.show();
                            // 发送消息,调用刷新购物车接口
                            EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_SHOP_LIST));
                            break;
                        case 1: // 添加失败
                            showToast(R.string.goods_detail_add_fail);
                            break;
                        case 2: // 商品失效
                            showToast(R.string.goods_detail_add_invalid);
                            break;
                        case 3: // 无货
                            showToast(R.string.goods_detail_add_stockout);
                            break;
                    }
                } else if (!TextUtils.isEmpty(rlt.Message)) {
                    showToast(rlt.Message);
                } else {
                    if (isSeckill) {
                        showToast(R.string.seckill_failure_hint);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int retId) {
                dismissLoadingDialog();
                if (isSeckill) {
                    showToast(R.string.seckill_failure_hint);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }
        });
    }

    /**
     * A result of -1 (RESULT_OK) with data handles the address picker (request 0). Result 200
     * finishes this screen and 300 scrolls to the detail section.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            if (data == null)
                return;
            switch (requestCode) {
                case 0:
                    // The picker must return a serializable AddressInfoBean under address. Its ID
                    // goes to the buy dialog as well as to mAddressId.
                    AddressInfoBean addressInfo = (AddressInfoBean) data.getSerializableExtra("address");
                    mAddressId = addressInfo.AddressID;
                    dialogBuy.setAddressId(mAddressId);
                    StringBuilder mStringBuilder = new StringBuilder();
                    // The street is included only when non-empty, and the detailed Address is
                    // always appended. For example, province P, city C, district D, no street and
                    // address A gives PCDA.
                    if (!TextUtils.isEmpty(addressInfo.Street)) {
                        mStringBuilder.append(addressInfo.Province);
                        mStringBuilder.append(addressInfo.City);
                        mStringBuilder.append(addressInfo.Distrinct);
                        mStringBuilder.append(addressInfo.Street);
                        mStringBuilder.append(addressInfo.Address);
                    } else {
                        mStringBuilder.append(addressInfo.Province);
                        mStringBuilder.append(addressInfo.City);
                        mStringBuilder.append(addressInfo.Distrinct);
                        mStringBuilder.append(addressInfo.Address);
                    }
                    mAddressInfo = mStringBuilder.toString();
                    tvDeliveryAddress.setText(TextUtils.isEmpty(mAddressInfo) ? "" : mAddressInfo);
                    // Delivery eligibility depends on the address, so the distribution flag is
                    // re-checked for the new one.
                    replaceAddress(String.valueOf(mAddressId));
                    break;
                default:
                    break;
            }
        } else if (resultCode == 200) {
            finish();
        } else if (resultCode == 300) {
            smoothScrollDetail();
        }
    }

    /**
     * Scrolls the page to tvDetailText's position. It is called when the banner is swiped past its
     * end and on result 300.
     */
    private void smoothScrollDetail() {
        if (mScrollView != null) {
            mScrollView.smoothScrollTo((int) tvDetailText.getX(), (int) tvDetailText.getY());
        }
    }

    /**
     * Clears the static share callback, drops pending poster snapshot tasks so they cannot touch
     * this activity's views after destruction, and unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        WXEntryActivity.setShareCallBack(null);
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
