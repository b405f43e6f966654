/*
 * Shows a member-priced goods page for the commodity id passed in the launch intent, fills it from
 * a server response and lets a logged-in user buy it, add it to the cart or pick from more
 * options. onCreate binds the views, starts the async detail request and the cart-count request,
 * then builds the three spec dialogs, the keyboard listener, the login prompt, the floating views
 * and the cart badge that the later callbacks rely on. A successful detail response stores the
 * bean, fills the views and hands the bean to each dialog, whose callbacks lead either to
 * verifyStock, which opens order confirmation, or to addShoppingCart. EventBus events update the
 * cart badge and the floating view, and the activity is registered with EventBus from onCreate to
 * onDestroy.
 */
package com.beltario.farmerselect.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.MainActivity;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.order.OrderConfirmActivity;
import com.beltario.farmerselect.activity.user.LoginActivity;
import com.beltario.farmerselect.adapter.CombinedGoodsAdapter;
import com.beltario.farmerselect.adapter.MoreViewPagerAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.CombinedGoodsBean;
import com.beltario.farmerselect.bean.CombinedGoodsSpuBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.sku.DialogVipAddGoodsSpu;
import com.beltario.farmerselect.sku.DialogVipBuyGoodsSpu;
import com.beltario.farmerselect.sku.DialogVipMoreGoodsSpu;
import com.beltario.farmerselect.sku.GoodsSkuBean;
import com.beltario.farmerselect.sku.GoodsSpuBean;
import com.beltario.farmerselect.utils.NotLoggedUtils;
import com.beltario.farmerselect.utils.PhoneUtil;
import com.beltario.farmerselect.utils.Utils;
import com.beltario.farmerselect.view.floatingview.FloatingCustomerMagnetView;
import com.beltario.farmerselect.view.floatingview.FloatingCustomerView;
import com.beltario.farmerselect.view.floatingview.FloatingMagnetView;
import com.beltario.farmerselect.view.floatingview.FloatingView;
import com.beltario.farmerselect.view.floatingview.MagnetCustomerViewListener;
import com.beltario.farmerselect.view.floatingview.MagnetViewListener;
import com.beltario.farmerselect.widget.DividerItemDecoration;
import com.beltario.farmerselect.widget.ViewPagerIndicator;
import com.valravex.library.jlog.JLog;
import com.valravex.library.permission.LPermissionListener;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.SoftKeyBoardListener;
import com.valravex.library.util.StatusBarUtil;
import com.valravex.library.widgit.MyWebViewClient;
import com.wc.widget.dialog.IosDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class GoodsDetailVipActivity extends BaseActivity {

    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_goods_spec)
    TextView tvGoodsSpec;
    @BindView(R.id.iv_sold_out)
    ImageView ivSoldOut;
    @BindView(R.id.tv_sell_out)
    TextView tvSellOut;
    @BindView(R.id.tv_detail_text)
    TextView tvDetailText;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.vp_indicator)
    ViewPagerIndicator vpIndicator;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.default_right_image)
    ImageView defaultRightIv;
    @BindView(R.id.rl_goods_viewpager)
    RelativeLayout mViewPagerRl;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.ll_introduce_info)
    LinearLayout llIntroduceInfo;
    @BindView(R.id.ll_call_shop)
    LinearLayout mCallShopLl;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.tv_give_integral)
    TextView mGiveIntegralTv;
    @BindView(R.id.ll_add_shopping)
    TextView tvAddShopping;
    @BindView(R.id.tv_goods_buy)
    TextView tvBuyGoods;
    @BindView(R.id.ll_shop_info)
    LinearLayout mShopInfoLl;
    @BindView(R.id.tv_shop_name)
    TextView mShopNameTv;
    @BindView(R.id.tv_shop_address)
    TextView mShopAddressTv;
    @BindView(R.id.ll_discounts)
    LinearLayout llCombined;
    @BindView(R.id.rv_discounts)
    RecyclerView rvCombined;
    @BindView(R.id.sb_show)
    SeekBar mShowCombinedSb;
    @BindView(R.id.tv_economy)
    TextView tvEconomy;
    @BindView(R.id.tv_discounts_group_number)
    TextView tvCombinedGroupNumber;
    /**
     * Detail of the commodity on show; it stays null until a successful response is parsed, so
     * every click handler checks it before reading stock or expiry.
     */
    private GoodsSpuBean mGoodsDetail;
    /**
     * Login prompt built by initDialog; onViewClicked shows it whenever a click comes from a user
     * who is not logged in.
     */
    private IosDialog mDialog;
    private FloatingView mFloatingView;
    private FloatingCustomerView mCustomerFloatingView;       // 客服浮窗
    /**
     * Combined-goods data read as JSON text; when non-empty it is parsed again on each click and
     * handed to the spec dialog chosen.
     */
    private List<CombinedGoodsSpuBean> mCombinedSpuList;
    private CombinedGoodsAdapter mCombinedAdapter;
    private String mCombinedSpuStr;
    /**
     * Spec dialogs for adding to the cart, buying now and the combined "more" choice; they are
     * built in onCreate and get their data only after the detail response succeeds.
     */
    private DialogVipAddGoodsSpu dialogAdd;
    private DialogVipBuyGoodsSpu dialogBuy;
    private DialogVipMoreGoodsSpu dialogMore;

    /**
     * The order of setup matters: ButterKnife.bind must run before any view field is read, and
     * mBadge is assigned last, so the cart-count callback can only update it once onCreate has
     * finished.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_goods_detail_vip);
        EventBus.getDefault().register(this);
        setTitleName(R.string.title_goods_detail);
        setRightImage(R.mipmap.ic_detail_shopping_1);
        ButterKnife.bind(this);
        backActivity();
        // Without the extra, the id is -1 and is still sent to the detail request as is.
        int id = getIntent().getIntExtra("CommodityID", -1);
        getGoodsDetail(id);
        // The cart count is only fetched for a logged-in user; guests keep an empty badge until a
        // REFRESH_DETAIL_NUM event comes in for a logged-in session.
        if (NotLoggedUtils.isLogin(mContext)) {
            requestShopCartNum();
        }
        // The detail callback calls setData on these three dialogs, so they must exist before that
        // callback runs.
        dialogBuy = new DialogVipBuyGoodsSpu(this);
        dialogAdd = new DialogVipAddGoodsSpu(this);
        dialogMore = new DialogVipMoreGoodsSpu(this);
        // Forwards soft keyboard show and hide to whichever spec dialogs are showing, so each can
        // adjust its own layout; dialogs that are closed are skipped.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                if (dialogBuy.isShowing()) {
                    dialogBuy.keyBoardShow();
                }
                if (dialogAdd.isShowing()) {
                    dialogAdd.keyBoardShow();
                }
                if (dialogMore.isShowing()) {
                    dialogMore.keyBoardShow();
                }
            }

            @Override
            public void keyBoardHide(int height) {
                if (dialogBuy.isShowing()) {
                    dialogBuy.keyBoardHide();
                }
                if (dialogAdd.isShowing()) {
                    dialogAdd.keyBoardHide();
                }
                if (dialogMore.isShowing()) {
                    dialogMore.keyBoardHide();
                }
            }
        });
        // Builds mDialog now, because onViewClicked reads it on the first click without a null
        // check.
        initDialog();
        initFloatWindow();
        // The badge is pinned to the top end of the cart icon in the title bar.
        mBadge = setBadgeView(defaultRightIv);
    }

    /**
     * Builds a badge with no shadow and a fixed red-orange fill, whose padding and offsets are
     * passed as dp values, and binds it to the given view.
     */
    private Badge setBadgeView(View view) {
        return new QBadgeView(mContext)
                .bindTarget(view)
                .setShowShadow(false)
                .setBadgePadding(4, true)
                .setGravityOffset(6, 2, true)
                .setBadgeBackgroundColor(Color.parseColor("#D64723"))
                .setBadgeGravity(Gravity.END | Gravity.TOP);
    }

    // 消息红点
    private Badge mBadge;

    /**
     * Asks the server for the number of cart items and shows it on the badge.
     */
    public void requestShopCartNum() {
        HttpHelper.getInstance();
        HttpUtils.doWXGetNew("https://api-one.example/" + HttpHelper.GET_SHOPCART_AMOUNT, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int req) {
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                // Data holds the count as text, for example "5" shows 5; text that is not a number
                // throws inside the try, the exception is printed and the badge keeps its old
                // value.
                if (fqxdResponse.isSuccess()) {
                    try {
                        int amount = Integer.parseInt(fqxdResponse.Data);
                        mBadge.setBadgeNumber(amount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The same failure pattern recurs in every request here: the server message is
                    // shown if present, or a generic failure text otherwise.
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        showToast(fqxdResponse.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int req) {
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * Creates the two floating views with listeners that do nothing; they are attached and
     * detached by onStart and onStop.
     */
    private void initFloatWindow() {
        mFloatingView = new FloatingView(this).add().listener(new MagnetViewListener() {
            @Override
            public void onRemove(FloatingMagnetView view) {

            }

            @Override
            public void onClick(FloatingMagnetView magnetView) {
            }
        });

        mCustomerFloatingView = new FloatingCustomerView(this).add().listener(new MagnetCustomerViewListener() {
            @Override
            public void onRemove(FloatingCustomerMagnetView view) {

            }

            @Override
            public void onClick(FloatingCustomerMagnetView magnetView) {

            }
        });
    }

    /**
     * Attaches the floating views each time the activity becomes visible, paired with the detach
     * in onStop.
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
    }

    /**
     * Opens this page for a commodity id; FLAG_ACTIVITY_NEW_TASK lets the caller pass a
     * non-activity context, which the combined-goods item click relies on.
     */
    public static void jumpToDetail(Context context, int commodityId) {
        Intent intent = new Intent(context, GoodsDetailVipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("CommodityID", commodityId);
        context.startActivity(intent);
    }

    /**
     * 获取商品详情
     */
    private void getGoodsDetail(int commodityId) {
        // With no network, a toast is shown and no loading dialog is opened, so the page keeps its
        // empty views.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
        } else {
            showLoadingDialog();
            HttpHelper.getInstance();
            // The commodity id goes straight into the query string; a missing extra sends -1.
            String url = "https://api-two.example/MemberCommodity/GetCommodityDetail?commodityID=" + commodityId;
            HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
                @Override
                public void onResponse(String response, int req) {
                    // The loading dialog is closed before parsing, so it also closes when the
                    // response reports a failure.
                    dismissLoadingDialog();
                    JLog.json(response);
                    FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                    if (fqxdResponse.isSuccess()) {
                        // If the activity was destroyed while the request ran, nothing further is
                        // done, since the views and dialogs may no longer be usable.
                        if (isDestroyed()) {
                            return;
                        }
                        // fillGoodsDetail receives the parsed bean even when it is null, so it can
                        // show its own data error toast; the dialogs are only given a non-null
                        // bean.
                        GoodsSpuBean bean = JSON.parseObject(fqxdResponse.Data, GoodsSpuBean.class);
                        fillGoodsDetail(bean);
                        // Each dialog gets the bean, a callback and the page's commodity id; the
                        // buy dialog always leads to verifyStock, the add dialog always to
                        // addShoppingCart.
                        if (bean != null) {
                            dialogBuy.setData(bean, new DialogVipBuyGoodsSpu.Callback() {
                                @Override
                                public void onAdded(GoodsSkuBean goodsSku, int mCurrentNum, String param) {
                                    //订单确认
                                    verifyStock(goodsSku.CommodityID, param);
                                }
                            }, commodityId);
                            dialogAdd.setData(bean, new DialogVipAddGoodsSpu.Callback() {
                                @Override
                                public void onAdded(GoodsSkuBean goodsSku, int mCurrentNum, String param) {
                                    addShoppingCart(goodsSku.CommodityID, mCurrentNum, param);
                                }
                            }, commodityId);
                            dialogMore.setData(bean, new DialogVipMoreGoodsSpu.Callback() {
                                @Override
                                public void onAdded(GoodsSkuBean goodsSku, boolean mIsVerifyStock, int mCurrentNum, String param) {
                                    // The "more" dialog decides the path itself: a true flag means
                                    // buy now through stock verification, false means add to the
                                    // cart with the chosen quantity.
                                    if (mIsVerifyStock) {
                                        verifyStock(goodsSku.CommodityID, param);
                                    } else {
                                        addShoppingCart(goodsSku.CommodityID, mCurrentNum, param);
                                    }
                                }
                            }, commodityId);
                        }
                    } else {
                        if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                            showToast(fqxdResponse.Message);
                        } else {
                            showToast(R.string.interface_failure_hint);
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e, int req) {
                    JLog.e(TAG, "商品详情" + e.toString());
                    dismissLoadingDialog();
                    showToast(R.string.interface_failure_hint);
                }
            });
        }
    }

    /**
     * 更新商品信息
     */
    private void fillGoodsDetail(GoodsSpuBean bean) {
        // A null bean leaves mGoodsDetail unchanged, so the click handlers keep treating the goods
        // as not loaded.
        if (bean == null) {
            showToast(R.string.data_incorrect_hint);
            return;
        }
        mGoodsDetail = bean;
        List<View> viewList = new ArrayList<>();
        // RollingPhotos is a comma-separated URL list, for example "a.jpg,b.jpg" gives two image
        // views; when it is empty, Thumb alone is used as a single image.
        if (!TextUtils.isEmpty(bean.RollingPhotos)) {
            String[] photos = bean.RollingPhotos.split(",");
            for (String img : photos) {
                ImageView iv = new ImageView(this);
                AppConstant.showImageGoods(this, img, iv);
                viewList.add(iv);
            }
        } else if (!TextUtils.isEmpty(bean.Thumb)) {
            ImageView iv = new ImageView(this);
            AppConstant.showImageWc(this, bean.Thumb, iv);
            viewList.add(iv);
        }

        // The shop block shows only when IsShopAreaCommodity is 1, and the call row only when a
        // shop phone is present.
        mShopInfoLl.setVisibility(bean.IsShopAreaCommodity == 1 ? View.VISIBLE : View.GONE);
        mShopNameTv.setText(TextUtils.isEmpty(bean.BusinessAreaTitle) ? "" : bean.BusinessAreaTitle);
        mShopAddressTv.setText(TextUtils.isEmpty(bean.ShopAddress) ? "" : bean.ShopAddress);
        mCallShopLl.setVisibility(!TextUtils.isEmpty(bean.ShopPhone) ? View.VISIBLE : View.GONE);

        // The pager adapter is built from the URL array itself, not from viewList; as above,
        // RollingPhotos wins over Thumb when both are set.
        if (!TextUtils.isEmpty(bean.RollingPhotos) || !TextUtils.isEmpty(bean.Thumb)) {
            String[] urlArray = TextUtils.isEmpty(bean.RollingPhotos) ? bean.Thumb.split(",") : bean.RollingPhotos.split(",");
            // Swiping past the last picture triggers the load-more listener, which scrolls down to
            // the detail section.
            MoreViewPagerAdapter adapter = new MoreViewPagerAdapter(this, viewpager, urlArray, R.mipmap.ic_view_pager_more_black, R.color.view_pager_black, R.color.view_pager_bg_gray, false, new MoreViewPagerAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    //下拉详情
                    smoothScrollDetail();
                }
            });
            viewpager.setAdapter(adapter);
            vpIndicator.bindViewPager(viewpager, true);
            // Sets the picture area to screen width by screen width, so the carousel stays square
            // on any device.
            int width = PhoneUtil.getInstance(this).getScreenWidth();
            LinearLayout.LayoutParams caLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
            mViewPagerRl.setLayoutParams(caLayoutParams);
        }
        tvGoodsTitle.setText(TextUtils.isEmpty(bean.CommodityName) ? "" : bean.CommodityName);
        tvGoodsPrice.setText(getString(R.string.goods_detail_mini_price, bean.SalePrice));
        tvMarketPrice.setText(getString(R.string.goods_detail_market_price2, bean.MarketPrice));
        // Strikes through the market price; anti-aliasing is set again because setFlags replaces
        // every paint flag.
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvMarketPrice.getPaint().setAntiAlias(true);
        // A market price of 0 or less hides the struck-through price.
        tvMarketPrice.setVisibility(bean.MarketPrice > 0 ? View.VISIBLE : View.GONE);
        // Points are shown only when Score is above 0; Utils.integralFormat gets two format
        // strings and makes the text.
        if (bean.Score > 0) {
            String giveIntegral = Utils.integralFormat(mContext, bean.Score, R.string.detail_give_integral_format, R.string.detail_give_integral_w_format);
            mGiveIntegralTv.setText(giveIntegral);
            mGiveIntegralTv.setVisibility(View.VISIBLE);
        } else {
            mGiveIntegralTv.setVisibility(View.GONE);
        }
        // Commission is shown only to a logged-in user with a positive value; when Utils.isInteger
        // accepts it the integer format is used, otherwise String.valueOf of the value goes into
        // the string format.
        if (bean.Commission > 0 && NotLoggedUtils.isLogin(mContext)) {
            if (Utils.isInteger(bean.Commission)) {
                tvCommission.setText(mContext.getString(R.string.goods_detail_save_integer2, bean.Commission));
            } else {
                tvCommission.setText(mContext.getString(R.string.goods_detail_save_string2, String.valueOf(bean.Commission)));
            }
            tvCommission.setVisibility(View.VISIBLE);
        } else {
            tvCommission.setVisibility(View.GONE);
        }

        // The savings line follows the same rule as the commission line: logged in, positive
        // value, integer or string format.
        if (bean.SaveMoney > 0 && NotLoggedUtils.isLogin(mContext)) {
            if (Utils.isInteger(bean.SaveMoney)) {
                tvEconomy.setText(mContext.getString(R.string.goods_economy_integer, bean.SaveMoney));
            } else {
                tvEconomy.setText(mContext.getString(R.string.goods_economy_string, String.valueOf(bean.SaveMoney)));
            }
            tvEconomy.setVisibility(View.VISIBLE);
        } else {
            tvEconomy.setVisibility(View.GONE);
        }

        tvGoodsSpec.setText(TextUtils.isEmpty(bean.Property) ? "" : bean.Property);
        // No stock shows the sold-out image and the disabled button backgrounds; with stock, the
        // off-shelf label shows only when IsUpShelf is 0.
        if (bean.StockNum <= 0) {
            ivSoldOut.setVisibility(View.VISIBLE);
            tvSellOut.setVisibility(View.GONE);
            tvBuyGoods.setBackgroundResource(R.drawable.bt_goods_detail_enable);
            tvAddShopping.setBackgroundResource(R.drawable.bt_goods_detail_enable);
        } else {
            ivSoldOut.setVisibility(View.GONE);
            tvSellOut.setVisibility(bean.IsUpShelf == 0 ? View.VISIBLE : View.GONE);
            tvBuyGoods.setBackgroundResource(R.drawable.bt_goods_detail_yellow);
            tvAddShopping.setBackgroundResource(R.drawable.bt_goods_detail_red);
        }
        // Runs after the stock check so that an expired item always shows the expired image and
        // disabled buttons, whatever its stock.
        if (bean.IsExpire == 1) {
            ivSoldOut.setVisibility(View.VISIBLE);
            tvSellOut.setVisibility(View.GONE);
            ivSoldOut.setImageResource(R.mipmap.ic_out_expired);
            tvBuyGoods.setBackgroundResource(R.drawable.bt_goods_detail_enable);
            tvAddShopping.setBackgroundResource(R.drawable.bt_goods_detail_enable);
        }
        //详情
        setGoodsDetailImage(bean.Context);
    }

    /**
     * Renders the HTML detail in the WebView with JavaScript and DOM storage on; empty HTML leaves
     * the WebView untouched.
     */
    public void setGoodsDetailImage(String html) {
        if (TextUtils.isEmpty(html)) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Mixed content mode is set only above API 21; the HTML is loaded with a null base URL
        // after Utils.accumulateContext has processed it.
        if (Build.VERSION.SDK_INT > 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.setWebViewClient(new MyWebViewClient());
        settings.setDomStorageEnabled(true);
        //加载
        webView.loadDataWithBaseURL(null, Utils.accumulateContext(html), "text/html", "utf-8", null);
    }

    /**
     * Handles all six clickable ids; each first needs a logged-in user, otherwise the login prompt
     * opens and nothing else happens.
     */
    @OnClick({R.id.ll_add_shopping, R.id.tv_goods_spec, R.id.default_right_image, R.id.iv_call_shop, R.id.tv_goods_buy, R.id.tv_discounts_group_more})
    public void onViewClicked(View view) {
        if (!NotLoggedUtils.isLogin(mContext)) {
            // The showing check stops repeat taps from stacking the prompt.
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
            return;
        }
        switch (view.getId()) {
            // The cart icon posts BACK_SHOPPING, opens MainActivity and closes this page.
            case R.id.default_right_image:
                EventBus.getDefault().post(new MessageEvent(MessageType.BACK_SHOPPING));
                JumpActivity(MainActivity.class);
                finish();
                break;
            // The call dialog opens only if the detail is loaded with a non-empty shop phone;
            // otherwise a parameter error toast is shown.
            case R.id.iv_call_shop:
                //联系商家
                if (mGoodsDetail != null && !TextUtils.isEmpty(mGoodsDetail.ShopPhone)) {
                    initCallDialog(mGoodsDetail.ShopPhone);
                } else {
                    showToast(R.string.hint_parameter_error);
                }
                break;
            // Adding needs loaded detail with stock above 0; if it is expired, a toast replaces
            // the dialog, and a dialog already showing is not shown again.
            case R.id.ll_add_shopping:
                //加入购物车
                if (mGoodsDetail != null && mGoodsDetail.StockNum > 0) {
                    if (mGoodsDetail.IsExpire == 1) {
                        showToast(R.string.add_expire_hint);
                    } else {
                        if (!dialogAdd.isShowing()) {
                            dialogAdd.show();
                            // setCurrentSku is given the parsed combined list when one is held,
                            // and null otherwise.
                            if (!TextUtils.isEmpty(mCombinedSpuStr)) {
                                List<CombinedGoodsSpuBean> list = JSON.parseArray(mCombinedSpuStr, CombinedGoodsSpuBean.class);
                                dialogAdd.setCurrentSku(mGoodsDetail.CommodityID, list);
                            } else {
                                dialogAdd.setCurrentSku(mGoodsDetail.CommodityID, null);
                            }
                        }
                    }
                } else {
                    showToast(R.string.no_sold_out_hint);
                }
                break;
            // Tapping the spec text falls through to the buy path, so both open the buy-now
            // dialog.
            case R.id.tv_goods_spec:
            case R.id.tv_goods_buy:
                //立即购买
                if (mGoodsDetail != null && mGoodsDetail.StockNum > 0) {
                    if (mGoodsDetail.IsExpire == 1) {
                        showToast(R.string.buy_expire_hint);
                    } else {
                        if (!dialogBuy.isShowing()) {
                            dialogBuy.show();
                            if (!TextUtils.isEmpty(mCombinedSpuStr)) {
                                List<CombinedGoodsSpuBean> list = JSON.parseArray(mCombinedSpuStr, CombinedGoodsSpuBean.class);
                                // Unlike the add and more paths, buying skips setCurrentSku when
                                // the parsed list is null or empty.
                                if (list != null && list.size() > 0) {
                                    dialogBuy.setCurrentSku(mGoodsDetail.CommodityID, list);
                                }
                            } else {
                                dialogBuy.setCurrentSku(mGoodsDetail.CommodityID, null);
                            }
                        }
                    }
                } else {
                    showToast(R.string.no_sold_out_hint);
                }
                break;
            // The "more" path has the same stock and expiry checks as buying and uses the buy
            // expiry text.
            case R.id.tv_discounts_group_more:
                //更多
                if (mGoodsDetail != null && mGoodsDetail.StockNum > 0) {
                    if (mGoodsDetail.IsExpire == 1) {
                        showToast(R.string.buy_expire_hint);
                    } else {
                        if (!dialogMore.isShowing()) {
                            dialogMore.show();
                            if (!TextUtils.isEmpty(mCombinedSpuStr)) {
                                List<CombinedGoodsSpuBean> list = JSON.parseArray(mCombinedSpuStr, CombinedGoodsSpuBean.class);
                                dialogMore.setCurrentSku(mGoodsDetail.CommodityID, list);
                            } else {
                                dialogMore.setCurrentSku(mGoodsDetail.CommodityID, null);
                            }
                        }
                    }
                } else {
                    showToast(R.string.no_sold_out_hint);
                }
                break;
        }
    }

    /**
     * 联系商家
     */
    private void initCallDialog(final String phone) {
        // Builds a cancel and call confirm dialog showing the number; it cannot be closed by a tap
        // outside.
        final Dialog bottomDialog = new Dialog(this, R.style.custom_dialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_call_up, null);
        TextView singleTv = contentView.findViewById(R.id.content);
        TextView cancel_tv = contentView.findViewById(R.id.tv_cancel);
        TextView confirm_tv = contentView.findViewById(R.id.tv_confirm);
        confirm_tv.setText("呼叫");
        singleTv.setText(phone);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call runs only after CALL_PHONE is granted for request code 1; the dialog
                // closes on confirm whether or not a call follows.
                if (!TextUtils.isEmpty(phone)) {
                    String[] permission = new String[]{Manifest.permission.CALL_PHONE};
                    doPermissions(1, permission, new LPermissionListener() {
                        @Override
                        public void onSucceed(int requestCode) {
                            if (requestCode == 1) {
                                Utils.callPhone(GoodsDetailVipActivity.this, phone);
                            }
                        }

                        @Override
                        public void onFailed(int requestCode) {
                            showToast("授权失败");
                        }
                    });
                }
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setCanceledOnTouchOutside(false);
        bottomDialog.setContentView(contentView);
        bottomDialog.show();
    }

    /**
     * Builds the iOS-style login prompt; confirm opens LoginActivity and cancel only closes it.
     */
    private void initDialog() {
        IosDialog.Builder builder = new IosDialog.Builder(mContext).setMessage("您没有登录，是否登录？").setMessageColor(getResources().getColor(R.color.text_dark_color)).setMessageSize(18).setNegativeButtonColor(getResources().getColor(R.color.text_light_color)).setNegativeButtonSize(17).setNegativeButton("取消", new IosDialog.OnClickListener() {
            @Override
            public void onClick(IosDialog dialog, View widget) {
                dialog.dismiss();
            }

        }).setPositiveButtonColor(getResources().getColor(R.color.default_primary_color)).setPositiveButtonSize(17).setPositiveButton("确认", new IosDialog.OnClickListener() {
            @Override
            public void onClick(IosDialog dialog, View widget) {
                dialog.dismiss();
                JumpActivity(LoginActivity.class);
            }

        });
        builder.setDialogCanceledOnTouchOutside(false);
        mDialog = builder.build();
        //dialog不能返回
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Eats the first back press so the prompt cannot be dismissed with back; key
                // events with a repeat count above 0 are not consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Runs on the main thread because every case changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        switch (message.messageType) {
            case HIDE_WECHAT_FLOAT:
                if (mFloatingView != null) {
                    mFloatingView.hide();
                }
                break;
            case SHOW_WECHAT_FLOAT:
                if (mFloatingView != null) {
                    mFloatingView.show();
                }
                break;
            case REFRESH_DETAIL_NUM:
                // The count comes with the event and updates the badge only for a logged-in user.
                int num = message.getNotes();
                //购物车数量
                if (NotLoggedUtils.isLogin(mContext)) {
                    mBadge.setBadgeNumber(num);
                }
                break;
        }
    }

    /**
     * 添加至购物车
     */
    private void addShoppingCart(int commodityid, int quantity, String param) {
        // Sends the spec dialog's request body to the cart add endpoint; quantity and commodity id
        // are not sent separately here.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
        } else {
            showLoadingDialog();
            JLog.json(param);
            HttpUtils.doPostNew(this, HttpHelper.SHOPPING_CART_ADD, param, new HttpUtils.IStringCallback() {
                @Override
                public void onResponse(String response, int req) {
                    dismissLoadingDialog();
                    JLog.json(response);
                    FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                    if (fqxdResponse.isSuccess()) {
                        // ResponseCode 0 is success, 1 is a failure, 2 is an invalid item and 3 is
                        // out of stock; any other code shows nothing.
                        int code = fqxdResponse.ResponseCode;
                        switch (code) {
                            case 0:
                                // Inflates a custom layout for a centered short toast, then posts
                                // REFRESH_SHOP_LIST so other screens reload the cart.
                                ViewGroup group = findViewById(R.id.ll_toast);
                                View view = getLayoutInflater().inflate(R.layout.share_succeed_toast, group);
                                TextView tv = view.findViewById(R.id.tvTextToast);
                                tv.setText(getResources().getString(R.string.goods_detail_add_succeed));
                                Toast toast = new Toast(getApplicationContext());
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.setDuration(Toast.LENGTH_SHORT);
                                toast.setView(view);
                                toast.show();
                                EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_SHOP_LIST));
                                break;
                            case 1:
                                showToast(R.string.goods_detail_add_fail);
                                break;
                            case 2:
                                showToast(R.string.goods_detail_add_invalid);
                                break;
                            case 3:
                                showToast(R.string.goods_detail_add_stockout);
                                break;
                        }
                    } else {
                        if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                            showToast(fqxdResponse.Message);
                        } else {
                            showToast(R.string.interface_failure_hint);
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e, int req) {
                    dismissLoadingDialog();
                    showToast(R.string.interface_failure_hint);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any finished child returning 200 closes this page, and 300 scrolls to the detail
        // section; the request code is not checked.
        if (resultCode == 200) {
            finish();
        } else if (resultCode == 300) {
            //下拉
            smoothScrollDetail();
        }
    }

    /**
     * Scrolls smoothly to the position of the detail heading; it is skipped if the scroll view is
     * not bound.
     */
    private void smoothScrollDetail() {
        if (mScrollView != null) {
            mScrollView.smoothScrollTo((int) tvDetailText.getX(), (int) tvDetailText.getY());
        }
    }

    /**
     * 组合商品
     */
    private void fillCombinedGoods(int commodityId, List<CombinedGoodsSpuBean> spuList) {
        // Shows the combined goods tied to commodityId; a null or empty spuList leaves the section
        // as it is.
        if (spuList != null && spuList.size() > 0) {
            List<CombinedGoodsBean> list = null;
            CombinedGoodsSpuBean spuBean;
            for (CombinedGoodsSpuBean bean : spuList) {
                // Takes the first entry whose id matches and is non-zero; if none match, list
                // stays null and the section is hidden.
                if (commodityId != 0 && commodityId == bean.CommodityID) {
                    spuBean = bean;
                    list = spuBean.CombinedCommodities;
                    break;
                }
            }
            if (list != null && list.size() > 0) {
                llCombined.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                // Removes an old divider before adding one, so a second call does not stack
                // spacing.
                if (rvCombined.getItemDecorationCount() > 0) {
                    rvCombined.removeItemDecorationAt(0);
                }
                // Up to two items are listed vertically with 12dp gaps; three or more scroll
                // horizontally with 9dp gaps, and the adapter gets the screen width and 42.
                if (list.size() <= 2) {//垂直
                    mCombinedAdapter = new CombinedGoodsAdapter(R.layout.item_combined_goods_vertical, 0, 0);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rvCombined.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, DisplayUtil.dip2px(mContext, 12)));
                } else {//水平
                    int screenWidth = PhoneUtil.getInstance(this).getScreenWidth();
                    mCombinedAdapter = new CombinedGoodsAdapter(R.layout.item_combined_goods_horizontal, screenWidth, 42);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rvCombined.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.HORIZONTAL, DisplayUtil.dip2px(mContext, 9)));
                }
                // The scroll bar shows only above three items; for example 3 items scroll
                // horizontally but keep the bar invisible, and 4 items show it.
                mShowCombinedSb.setVisibility(list.size() > 3 ? View.VISIBLE : View.INVISIBLE);
                //组合商品数量
                tvCombinedGroupNumber.setText(getString(R.string.combined_number_format, list.size()));
                rvCombined.setLayoutManager(layoutManager);
                rvCombined.setAdapter(mCombinedAdapter);
                // The click listener reopens this page for the item tapped, and items with id 0
                // are ignored.
                mCombinedAdapter.addData(list);
                mCombinedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        CombinedGoodsBean bean = mCombinedAdapter.getItem(position);
                        if (bean != null && bean.CommodityID != 0) {
                            jumpToDetail(mContext, bean.CommodityID);
                        }
                    }
                });
                rvCombined.addOnScrollListener(new RecyclerView.OnScrollListener() {//如果是横向的例子
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        //滑动时调用的方法。dx与dy表示，相对于上次滑动，横向与纵向分别滑动的距离。值为负数时，为向左／向上滑动；值为正数时，为向右／向下滑动。
                        int extent = rvCombined.computeHorizontalScrollExtent();//1.获取RecyclerView当前显示的范围 ，即当前显示的item个数所占的像素值(注意是所占的像素值，不是item的个数)
                        int range = rvCombined.computeHorizontalScrollRange();//2.获取RecyclerView中所有item的总长度
                        int offset = rvCombined.computeHorizontalScrollOffset();//3.获取RecyclerView当前滑动的距离(即第一个Item position=0时，整个RecyclerView的offset为0，即RecyclerView的起始位置，之后随着手指往左滑动，offset距离变大)
                        //注意，当RecyclerView滑动到最下面时，如果item的总高度小于RecyclerView的高度，则extent+offset=recycleRange，否则extent+offset<recycleRange
                        mShowCombinedSb.setMax(range - extent);
                        // The bar max is range minus extent, for example 1000 - 400 = 600 px, and
                        // the progress is the current offset, such as 300 at the halfway point; a
                        // dx of 0 resets it to 0.
                        if (dx == 0) {
                            mShowCombinedSb.setProgress(0);
                        } else if (dx > 0) { //当手指向左滑动（即recyclerview向右滚动时，显示的是后边的item）
                            mShowCombinedSb.setProgress(offset);
                        } else if (dx < 0) {//手指向右滑动（即recyclerview向左滚动），同理
                            mShowCombinedSb.setProgress(offset);
                        }
                    }
                });
            } else {
                llCombined.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 验证库存
     */
    private void verifyStock(final int commodityId, final String param) {
        // Checks stock for the chosen SKU before any order is placed; a success opens order
        // confirmation with the dialog's body for request code 1.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
        } else {
            showLoadingDialog();
            HttpUtils.doWXGetNew("https://api-one.example/" + HttpHelper.GOODS_DETAIL_VERIFY_STOCK + "?CommodityID=" + commodityId, new HttpUtils.IStringCallback() {
                @Override
                public void onResponse(String response, int req) {
                    JLog.json(response);
                    dismissLoadingDialog();
                    FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                    if (fqxdResponse.isSuccess()) {
                        Intent intent = new Intent(mContext, OrderConfirmActivity.class);
                        intent.putExtra("param", param);
                        // The result returns to onActivityResult, where 200 closes this page.
                        startActivityForResult(intent, 1);
                    } else {
                        if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                            showToast(fqxdResponse.Message);
                        } else {
                            showToast(R.string.interface_failure_hint);
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e, int req) {
                    showToast(R.string.interface_failure_hint);
                    dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * Unregisters from EventBus to match the register call in onCreate, so no events reach a
     * destroyed page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
