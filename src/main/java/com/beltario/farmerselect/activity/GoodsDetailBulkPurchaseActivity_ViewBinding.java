/*
 * Binds the bulk-purchase detail screen's views into a GoodsDetailBulkPurchaseActivity, the same
 * way as the normal detail binding. The constructor looks up nineteen fields by id and sends
 * clicks on six of them to onViewClicked. It keeps those six views so unbind can remove their
 * listeners afterwards. unbind may run only once, after which every bound field is null.
 */
package com.beltario.farmerselect.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.widget.ViewPagerIndicator;

public class GoodsDetailBulkPurchaseActivity_ViewBinding implements Unbinder {
  /**
   * Held for unbind. It becomes null once the bindings are cleared, which makes a repeated unbind
   * throw.
   */
  private GoodsDetailBulkPurchaseActivity target;

  private View tvGoodsSpecView;
  private View tvGoodsBuyView;
  private View tvGoodsShareView;
  private View llIntentionListView;
  private View defaultRightImageView;
  private View llMyShopView;

  public GoodsDetailBulkPurchaseActivity_ViewBinding(GoodsDetailBulkPurchaseActivity target) {
    // The decor view covers the whole window, so this form finds views only after setContentView
    // has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailBulkPurchaseActivity_ViewBinding(final GoodsDetailBulkPurchaseActivity target,
      View source) {
    this.target = target;

    View view;
    // Here the view with id scroll_view must be a plain ScrollView, whereas the normal detail
    // binding requires a NestedScrollView for the same id. Each activity's layout must match its
    // own binding, or this cast throws.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mViewPagerRl = Utils.findRequiredViewAsType(source, R.id.rl_goods_viewpager, "field 'mViewPagerRl'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.vpIndicator = Utils.findRequiredViewAsType(source, R.id.vp_indicator, "field 'vpIndicator'", ViewPagerIndicator.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.llMarketPrice = Utils.findRequiredViewAsType(source, R.id.ll_market_price, "field 'llMarketPrice'", LinearLayout.class);
    target.tvEconomy = Utils.findRequiredViewAsType(source, R.id.tv_economy, "field 'tvEconomy'", TextView.class);
    target.tvPurchaseStart = Utils.findRequiredViewAsType(source, R.id.tv_purchase_start, "field 'tvPurchaseStart'", TextView.class);
    // Clickable views are looked up first and cast second, so the uncast view can take the
    // listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_goods_spec, "field 'tvGoodsSpec' and method 'onViewClicked'");
    target.tvGoodsSpec = Utils.castView(view, R.id.tv_goods_spec, "field 'tvGoodsSpec'", TextView.class);
    tvGoodsSpecView = view;
    // The debouncing listener drops a tap that arrives before the previous tap's re-enable has
    // run, so onViewClicked sees one event per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSoldOut = Utils.findRequiredViewAsType(source, R.id.iv_sold_out, "field 'ivSoldOut'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_goods_buy, "field 'tvBuyGoods' and method 'onViewClicked'");
    target.tvBuyGoods = Utils.castView(view, R.id.tv_goods_buy, "field 'tvBuyGoods'", TextView.class);
    tvGoodsBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_share, "field 'tvGoodsShare' and method 'onViewClicked'");
    // tvGoodsShare is a TextView in this layout, while the normal detail binding casts the same id
    // to an ImageView.
    target.tvGoodsShare = Utils.castView(view, R.id.tv_goods_share, "field 'tvGoodsShare'", TextView.class);
    tvGoodsShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id ll_intention_list is stored in the field llIntroduceInfo. Code reading
    // llIntroduceInfo in this activity is therefore working with the intention-list layout.
    view = Utils.findRequiredView(source, R.id.ll_intention_list, "field 'llIntroduceInfo' and method 'onViewClicked'");
    target.llIntroduceInfo = Utils.castView(view, R.id.ll_intention_list, "field 'llIntroduceInfo'", LinearLayout.class);
    llIntentionListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.tvDetailText = Utils.findRequiredViewAsType(source, R.id.tv_detail_text, "field 'tvDetailText'", TextView.class);
    // The title-bar view default_right_image is stored as defaultRightIv here, and its clicks go
    // to the shared handler.
    view = Utils.findRequiredView(source, R.id.default_right_image, "field 'defaultRightIv' and method 'onViewClicked'");
    target.defaultRightIv = Utils.castView(view, R.id.default_right_image, "field 'defaultRightIv'", ImageView.class);
    defaultRightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_shop, "field 'mMyShopLl' and method 'onViewClicked'");
    target.mMyShopLl = Utils.castView(view, R.id.ll_my_shop, "field 'mMyShopLl'", LinearLayout.class);
    llMyShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailBulkPurchaseActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code touching these nineteen fields gets null and must not run, for
    // example in delayed callbacks.
    target.mScrollView = null;
    target.mViewPagerRl = null;
    target.viewpager = null;
    target.vpIndicator = null;
    target.tvGoodsTitle = null;
    target.tvGoodsPrice = null;
    target.tvMarketPrice = null;
    target.llMarketPrice = null;
    target.tvEconomy = null;
    target.tvPurchaseStart = null;
    target.tvGoodsSpec = null;
    target.ivSoldOut = null;
    target.tvBuyGoods = null;
    target.tvGoodsShare = null;
    target.llIntroduceInfo = null;
    target.webView = null;
    target.tvDetailText = null;
    target.defaultRightIv = null;
    target.mMyShopLl = null;

    // Removing the listeners breaks each view's link to the activity through its anonymous
    // listener. The six view fields were all set by the constructor, so none of them is null here.
    tvGoodsSpecView.setOnClickListener(null);
    tvGoodsSpecView = null;
    tvGoodsBuyView.setOnClickListener(null);
    tvGoodsBuyView = null;
    tvGoodsShareView.setOnClickListener(null);
    tvGoodsShareView = null;
    llIntentionListView.setOnClickListener(null);
    llIntentionListView = null;
    defaultRightImageView.setOnClickListener(null);
    defaultRightImageView = null;
    llMyShopView.setOnClickListener(null);
    llMyShopView = null;
  }
}
