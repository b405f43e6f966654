/*
 * Finds the product-detail views by resource id under a root view and stores each one in the
 * matching field of a GoodsDetailActivity. It also routes clicks on ten views to the activity's
 * single onViewClicked handler. The constructor does every lookup and attaches every listener in
 * one pass, so it must run after the layout holding these ids has been inflated. The private View
 * fields keep the clickable views so that unbind can later detach their listeners. unbind clears
 * all bound fields and listeners, and it may run only once.
 */
package com.beltario.farmerselect.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.widget.ViewPagerIndicator;
import com.valravex.library.countdownview.CountdownView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, and a null value is how a second unbind
   * call is detected.
   */
  private GoodsDetailActivity target;

  /**
   * These ten fields hold only the views that received a click listener. They exist so unbind can
   * remove those listeners. Some of the same views are also stored in activity fields, which
   * unbind nulls separately.
   */
  private View tvGoodsSpecView;
  private View tvGoodsShareView;
  private View tvGoodsBuyView;
  private View defaultRightImageView;
  private View tvDeliveryAddressView;
  private View goodsAreaBottomExchangeView;
  private View ivCallShopView;
  private View llShopNameView;
  private View llAddShoppingView;
  private View tvDiscountsGroupMoreView;

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // The decor view is the root of the whole window, so any id placed through setContentView can
    // be found. If this runs before the content view is set, the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view, between the lookup and the listener
    // setup.
    View view;
    // Each findRequiredViewAsType call throws if the id is missing from the layout or the view is
    // of another class. The quoted description is what the error names. For example, removing
    // rl_goods_viewpager from the layout makes binding stop here with a message naming field
    // 'mViewPagerRl'.
    target.mViewPagerRl = Utils.findRequiredViewAsType(source, R.id.rl_goods_viewpager, "field 'mViewPagerRl'", RelativeLayout.class);
    target.llGoodsNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llGoodsNormal'", LinearLayout.class);
    target.llGoodsSlices = Utils.findRequiredViewAsType(source, R.id.ll_slices, "field 'llGoodsSlices'", LinearLayout.class);
    target.tvSlicesPrice = Utils.findRequiredViewAsType(source, R.id.tv_slices_price, "field 'tvSlicesPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.mMarketPriceLl = Utils.findRequiredViewAsType(source, R.id.ll_market_price, "field 'mMarketPriceLl'", LinearLayout.class);
    target.seckillIv = Utils.findRequiredViewAsType(source, R.id.seckill_iv, "field 'seckillIv'", ImageView.class);
    // vLine is kept as a plain View, so no cast is made and any view type with this id is
    // accepted.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvSlicesMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_slices_market_price, "field 'tvSlicesMarketPrice'", TextView.class);
    target.mSlicesMarketPriceLl = Utils.findRequiredViewAsType(source, R.id.ll_slices_market_price, "field 'mSlicesMarketPriceLl'", LinearLayout.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.tvLimitCount = Utils.findRequiredViewAsType(source, R.id.tv_limit_count, "field 'tvLimitCount'", TextView.class);
    target.tvSellCount = Utils.findRequiredViewAsType(source, R.id.tv_sell_count, "field 'tvSellCount'", TextView.class);
    target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tvRemain'", TextView.class);
    target.tvSellOut1 = Utils.findRequiredViewAsType(source, R.id.tv_sell_out1, "field 'tvSellOut1'", TextView.class);
    target.tvLimitBuy = Utils.findRequiredViewAsType(source, R.id.tv_limit_buy, "field 'tvLimitBuy'", TextView.class);
    target.tvCountdownHint = Utils.findRequiredViewAsType(source, R.id.tv_countdown_hint, "field 'tvCountdownHint'", TextView.class);
    target.mCountDown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'mCountDown'", CountdownView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.vpIndicator = Utils.findRequiredViewAsType(source, R.id.vp_indicator, "field 'vpIndicator'", ViewPagerIndicator.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsIntegral = Utils.findRequiredViewAsType(source, R.id.tv_goods_integral, "field 'tvGoodsIntegral'", TextView.class);
    target.tvGoodsInventory = Utils.findRequiredViewAsType(source, R.id.tv_goods_inventory, "field 'tvGoodsInventory'", TextView.class);
    // A clickable field is bound in two steps: look the view up, then cast it. This lets the same
    // uncast view receive the listener and be kept for unbind. The description mentions both the
    // field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tv_goods_spec, "field 'tvGoodsSpec' and method 'onViewClicked'");
    target.tvGoodsSpec = Utils.castView(view, R.id.tv_goods_spec, "field 'tvGoodsSpec'", TextView.class);
    tvGoodsSpecView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has processed the re-enable it posts. A quick double tap on, say, the buy button therefore
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this activity calls the same handler, so onViewClicked has to
        // tell them apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    target.tvSellOut = Utils.findRequiredViewAsType(source, R.id.tv_sell_out, "field 'tvSellOut'", TextView.class);
    target.ivSoldOut = Utils.findRequiredViewAsType(source, R.id.iv_sold_out, "field 'ivSoldOut'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_goods_share, "field 'tvGoodsShare' and method 'onViewClicked'");
    target.tvGoodsShare = Utils.castView(view, R.id.tv_goods_share, "field 'tvGoodsShare'", ImageView.class);
    tvGoodsShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLimit = Utils.findRequiredViewAsType(source, R.id.ll_limit, "field 'llLimit'", LinearLayout.class);
    // The field is tvBuyGoods although the id is tv_goods_buy. Errors quote the field name, so
    // search by the id when tracing a layout problem.
    view = Utils.findRequiredView(source, R.id.tv_goods_buy, "field 'tvBuyGoods' and method 'onViewClicked'");
    target.tvBuyGoods = Utils.castView(view, R.id.tv_goods_buy, "field 'tvBuyGoods'", TextView.class);
    tvGoodsBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCombinedGroupNumber = Utils.findRequiredViewAsType(source, R.id.tv_discounts_group_number, "field 'tvCombinedGroupNumber'", TextView.class);
    target.rvCombined = Utils.findRequiredViewAsType(source, R.id.rv_discounts, "field 'rvCombined'", RecyclerView.class);
    // A SeekBar is bound for mShowCombinedSb. The view with id sb_show must be a SeekBar or a
    // subclass, or the cast throws.
    target.mShowCombinedSb = Utils.findRequiredViewAsType(source, R.id.sb_show, "field 'mShowCombinedSb'", SeekBar.class);
    target.llCombined = Utils.findRequiredViewAsType(source, R.id.ll_discounts, "field 'llCombined'", LinearLayout.class);
    target.llIntroduceInfo = Utils.findRequiredViewAsType(source, R.id.ll_introduce_info, "field 'llIntroduceInfo'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.tvDetailText = Utils.findRequiredViewAsType(source, R.id.tv_detail_text, "field 'tvDetailText'", TextView.class);
    target.tvBuyScore = Utils.findRequiredViewAsType(source, R.id.tv_buy_score, "field 'tvBuyScore'", TextView.class);
    target.llMuchSale = Utils.findRequiredViewAsType(source, R.id.ll_much_sale, "field 'llMuchSale'", LinearLayout.class);
    target.tvBuyMultiple = Utils.findRequiredViewAsType(source, R.id.tv_buy_multiple, "field 'tvBuyMultiple'", TextView.class);
    target.tvCouponValidity = Utils.findRequiredViewAsType(source, R.id.tv_coupon_validity, "field 'tvCouponValidity'", TextView.class);
    target.tvRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_red_packet, "field 'tvRedPacket'", TextView.class);
    target.mShopInfoLl = Utils.findRequiredViewAsType(source, R.id.ll_shop_info, "field 'mShopInfoLl'", LinearLayout.class);
    target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mShopNameTv'", TextView.class);
    target.mShopAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'mShopAddressTv'", TextView.class);
    // mCallShopLl is only stored. Clicks for calling the shop are handled on iv_call_shop, which
    // is wired further down.
    target.mCallShopLl = Utils.findRequiredViewAsType(source, R.id.ll_call_shop, "field 'mCallShopLl'", LinearLayout.class);
    // default_right_image must be an ImageView. Its clicks go to the same onViewClicked as the
    // views in the page body.
    view = Utils.findRequiredView(source, R.id.default_right_image, "field 'defaultRightImage' and method 'onViewClicked'");
    target.defaultRightImage = Utils.castView(view, R.id.default_right_image, "field 'defaultRightImage'", ImageView.class);
    defaultRightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSlicesIntegralTv = Utils.findRequiredViewAsType(source, R.id.tv_slices_integral, "field 'mSlicesIntegralTv'", TextView.class);
    target.mGiveIntegralTv = Utils.findRequiredViewAsType(source, R.id.tv_give_integral, "field 'mGiveIntegralTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress' and method 'onViewClicked'");
    target.tvDeliveryAddress = Utils.castView(view, R.id.tv_delivery_address, "field 'tvDeliveryAddress'", TextView.class);
    tvDeliveryAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // goodsAreaBottomLayout is stored without a listener, while its child view
    // goods_area_bottom_exchange, bound next, gets one.
    target.goodsAreaBottomLayout = Utils.findRequiredViewAsType(source, R.id.goods_area_bottom_layout, "field 'goodsAreaBottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.goods_area_bottom_exchange, "field 'goodsAreaBottomExchange' and method 'onViewClicked'");
    target.goodsAreaBottomExchange = Utils.castView(view, R.id.goods_area_bottom_exchange, "field 'goodsAreaBottomExchange'", TextView.class);
    goodsAreaBottomExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the four views get a listener but no activity field. The description therefore
    // names only the method, and the activity can reach these views only through the root view.
    view = Utils.findRequiredView(source, R.id.iv_call_shop, "method 'onViewClicked'");
    ivCallShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_name, "method 'onViewClicked'");
    llShopNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_add_shopping is located like the others, and its click also lands in onViewClicked. The
    // handler must check for this id to add the item to the cart.
    view = Utils.findRequiredView(source, R.id.ll_add_shopping, "method 'onViewClicked'");
    llAddShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discounts_group_more, "method 'onViewClicked'");
    tvDiscountsGroupMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // This guard allows only a single unbind. A second call finds target already null and throws
    // instead of silently touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before anything else, so even a call that fails partway
    // leaves the binding marked as cleared.
    this.target = null;

    // Nulling every bound field drops the activity's references to the views. Any activity code
    // that runs after unbind, such as a late network callback, must not use these fields, or it
    // will get a NullPointerException.
    target.mViewPagerRl = null;
    target.llGoodsNormal = null;
    target.llGoodsSlices = null;
    target.tvSlicesPrice = null;
    target.tvMarketPrice = null;
    target.mMarketPriceLl = null;
    target.seckillIv = null;
    target.vLine = null;
    target.tvSlicesMarketPrice = null;
    target.mSlicesMarketPriceLl = null;
    target.rlProgress = null;
    target.mProgressBar = null;
    target.tvLimitCount = null;
    target.tvSellCount = null;
    target.tvRemain = null;
    target.tvSellOut1 = null;
    target.tvLimitBuy = null;
    target.tvCountdownHint = null;
    target.mCountDown = null;
    target.mScrollView = null;
    target.viewpager = null;
    target.vpIndicator = null;
    target.tvGoodsTitle = null;
    target.tvGoodsPrice = null;
    target.tvGoodsIntegral = null;
    target.tvGoodsInventory = null;
    target.tvGoodsSpec = null;
    target.tvSellOut = null;
    target.ivSoldOut = null;
    target.tvGoodsShare = null;
    target.llLimit = null;
    target.tvBuyGoods = null;
    target.tvCombinedGroupNumber = null;
    target.rvCombined = null;
    target.mShowCombinedSb = null;
    target.llCombined = null;
    target.llIntroduceInfo = null;
    target.webView = null;
    target.tvDetailText = null;
    target.tvBuyScore = null;
    target.llMuchSale = null;
    target.tvBuyMultiple = null;
    target.tvCouponValidity = null;
    target.tvRedPacket = null;
    target.mShopInfoLl = null;
    target.mShopNameTv = null;
    target.mShopAddressTv = null;
    target.mCallShopLl = null;
    target.defaultRightImage = null;
    target.mSlicesIntegralTv = null;
    target.mGiveIntegralTv = null;
    target.tvDeliveryAddress = null;
    target.goodsAreaBottomLayout = null;
    target.goodsAreaBottomExchange = null;

    // Each anonymous listener holds the activity, so removing the listeners cuts the path from the
    // views back to the activity. The ten view fields cannot be null here, because the constructor
    // either set all of them or threw before the object existed.
    tvGoodsSpecView.setOnClickListener(null);
    tvGoodsSpecView = null;
    tvGoodsShareView.setOnClickListener(null);
    tvGoodsShareView = null;
    tvGoodsBuyView.setOnClickListener(null);
    tvGoodsBuyView = null;
    defaultRightImageView.setOnClickListener(null);
    defaultRightImageView = null;
    tvDeliveryAddressView.setOnClickListener(null);
    tvDeliveryAddressView = null;
    goodsAreaBottomExchangeView.setOnClickListener(null);
    goodsAreaBottomExchangeView = null;
    ivCallShopView.setOnClickListener(null);
    ivCallShopView = null;
    llShopNameView.setOnClickListener(null);
    llShopNameView = null;
    llAddShoppingView.setOnClickListener(null);
    llAddShoppingView = null;
    tvDiscountsGroupMoreView.setOnClickListener(null);
    tvDiscountsGroupMoreView = null;
  }
}
