/*
 * Connects GoodsDetailVipActivity's view fields and click handling to its inflated layout, and
 * releases them again. The one-argument constructor uses the activity window's decor view as the
 * lookup root. The two-argument constructor finds each id under that root and stores the typed
 * view in the activity's field. It also attaches debouncing click listeners, and all of them
 * forward to the single onViewClicked(View), so the activity must tell the views apart by the view
 * it receives. Views that get a listener are also kept in this object's own fields so that unbind
 * can detach them. unbind may run only once.
 */
package com.beltario.farmerselect.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.widget.ViewPagerIndicator;

public class GoodsDetailVipActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and cleared by unbind; its being null is how a
   * second unbind is detected.
   */
  private GoodsDetailVipActivity target;

  /**
   * This field and the view fields below hold every view that was given a click listener, so
   * unbind can remove the listener later; views bound only as fields are not kept here.
   */
  private View viewTvGoodsSpec;

  private View viewTvGoodsBuy;

  private View viewTvDiscountsGroupMore;

  private View viewLlAddShopping;

  private View viewDefaultRightImage;

  private View viewIvCallShop;

  public GoodsDetailVipActivity_ViewBinding(GoodsDetailVipActivity target) {
    // Lookups search the whole window, so the activity must already have called setContentView, or
    // required views are not found and binding fails.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailVipActivity_ViewBinding(final GoodsDetailVipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the id up under source and casts it to the given class; a
    // missing view or a wrong type makes binding fail, and the quoted text names the field in that
    // failure message.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mViewPagerRl = Utils.findRequiredViewAsType(source, R.id.rl_goods_viewpager, "field 'mViewPagerRl'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.vpIndicator = Utils.findRequiredViewAsType(source, R.id.vp_indicator, "field 'vpIndicator'", ViewPagerIndicator.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvEconomy = Utils.findRequiredViewAsType(source, R.id.tv_economy, "field 'tvEconomy'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    // A view that is both a field and a click target is found once, cast into the field,
    // remembered for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_goods_spec, "field 'tvGoodsSpec' and method 'onViewClicked'");
    target.tvGoodsSpec = Utils.castView(view, R.id.tv_goods_spec, "field 'tvGoodsSpec'", TextView.class);
    viewTvGoodsSpec = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, so a fast
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSellOut = Utils.findRequiredViewAsType(source, R.id.tv_sell_out, "field 'tvSellOut'", TextView.class);
    target.ivSoldOut = Utils.findRequiredViewAsType(source, R.id.iv_sold_out, "field 'ivSoldOut'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_goods_buy, "field 'tvBuyGoods' and method 'onViewClicked'");
    target.tvBuyGoods = Utils.castView(view, R.id.tv_goods_buy, "field 'tvBuyGoods'", TextView.class);
    viewTvGoodsBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_shopping, "field 'tvAddShopping' and method 'onViewClicked'");
    target.tvAddShopping = Utils.castView(view, R.id.ll_add_shopping, "field 'tvAddShopping'", TextView.class);
    viewLlAddShopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llIntroduceInfo = Utils.findRequiredViewAsType(source, R.id.ll_introduce_info, "field 'llIntroduceInfo'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.tvDetailText = Utils.findRequiredViewAsType(source, R.id.tv_detail_text, "field 'tvDetailText'", TextView.class);
    target.llCombined = Utils.findRequiredViewAsType(source, R.id.ll_discounts, "field 'llCombined'", LinearLayout.class);
    target.rvCombined = Utils.findRequiredViewAsType(source, R.id.rv_discounts, "field 'rvCombined'", RecyclerView.class);
    target.mShowCombinedSb = Utils.findRequiredViewAsType(source, R.id.sb_show, "field 'mShowCombinedSb'", SeekBar.class);
    target.tvCombinedGroupNumber = Utils.findRequiredViewAsType(source, R.id.tv_discounts_group_number, "field 'tvCombinedGroupNumber'", TextView.class);
    target.mShopInfoLl = Utils.findRequiredViewAsType(source, R.id.ll_shop_info, "field 'mShopInfoLl'", LinearLayout.class);
    target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mShopNameTv'", TextView.class);
    target.mShopAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'mShopAddressTv'", TextView.class);
    target.mCallShopLl = Utils.findRequiredViewAsType(source, R.id.ll_call_shop, "field 'mCallShopLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.default_right_image, "field 'defaultRightIv' and method 'onViewClicked'");
    target.defaultRightIv = Utils.castView(view, R.id.default_right_image, "field 'defaultRightIv'", ImageView.class);
    viewDefaultRightImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGiveIntegralTv = Utils.findRequiredViewAsType(source, R.id.tv_give_integral, "field 'mGiveIntegralTv'", TextView.class);
    // iv_call_shop and tv_discounts_group_more are bound for clicks only, so the activity has no
    // field for them; the stored view is the only reference to them.
    view = Utils.findRequiredView(source, R.id.iv_call_shop, "method 'onViewClicked'");
    viewIvCallShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last listener attached, so every listed id must exist in the layout before
    // construction can complete.
    view = Utils.findRequiredView(source, R.id.tv_discounts_group_more, "method 'onViewClicked'");
    viewTvDiscountsGroupMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailVipActivity target = this.target;
    // Copying target to a local and nulling the field first makes a repeated unbind throw instead
    // of touching the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the old views; after unbind the
    // activity must not use these fields.
    target.mScrollView = null;
    target.mViewPagerRl = null;
    target.viewpager = null;
    target.vpIndicator = null;
    target.tvGoodsTitle = null;
    target.tvGoodsPrice = null;
    target.tvMarketPrice = null;
    target.tvEconomy = null;
    target.tvCommission = null;
    target.tvGoodsSpec = null;
    target.tvSellOut = null;
    target.ivSoldOut = null;
    target.tvBuyGoods = null;
    target.tvAddShopping = null;
    target.llIntroduceInfo = null;
    target.webView = null;
    target.tvDetailText = null;
    target.llCombined = null;
    target.rvCombined = null;
    target.mShowCombinedSb = null;
    target.tvCombinedGroupNumber = null;
    target.mShopInfoLl = null;
    target.mShopNameTv = null;
    target.mShopAddressTv = null;
    target.mCallShopLl = null;
    target.defaultRightIv = null;
    target.mGiveIntegralTv = null;

    // Removing each listener breaks the view's link to the anonymous listener that holds the
    // activity, and nulling the field drops this object's own reference to the view.
    viewTvGoodsSpec.setOnClickListener(null);
    viewTvGoodsSpec = null;
    viewTvGoodsBuy.setOnClickListener(null);
    viewTvGoodsBuy = null;
    viewLlAddShopping.setOnClickListener(null);
    viewLlAddShopping = null;
    viewDefaultRightImage.setOnClickListener(null);
    viewDefaultRightImage = null;
    viewIvCallShop.setOnClickListener(null);
    viewIvCallShop = null;
    viewTvDiscountsGroupMore.setOnClickListener(null);
    viewTvDiscountsGroupMore = null;
  }
}
