/*
 * Connects ExchangeGoodsDetailsActivity's view fields to layout views by id and routes clicks on
 * the buy button, the address line and the bottom exchange text to its onViewClicked. unbind later
 * clears every field and listener and refuses to run twice.
 */
package com.beltario.farmerselect.activity.user.exchangecard;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.widget.ViewPagerIndicator;

public class ExchangeGoodsDetailsActivity_ViewBinding implements Unbinder {
  private ExchangeGoodsDetailsActivity target;

  private View tvGoodsBuyView;
  private View tvDeliveryAddressView;
  private View goodsAreaBottomExchangeView;

  public ExchangeGoodsDetailsActivity_ViewBinding(ExchangeGoodsDetailsActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeGoodsDetailsActivity_ViewBinding(final ExchangeGoodsDetailsActivity target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing or the view has the wrong type, and the
    // quoted field name goes into the error message.
    target.mViewPagerRl = Utils.findRequiredViewAsType(source, R.id.rl_goods_viewpager, "field 'mViewPagerRl'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_goods_buy, "field 'tvBuyGoods' and method 'onViewClicked'");
    target.tvBuyGoods = Utils.castView(view, R.id.tv_goods_buy, "field 'tvBuyGoods'", TextView.class);
    // The raw view is kept so unbind can detach its listener after the target field has been
    // nulled.
    tvGoodsBuyView = view;
    // The debouncing listener drops rapid repeat clicks; all three listeners forward to the same
    // onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.vpIndicator = Utils.findRequiredViewAsType(source, R.id.vp_indicator, "field 'vpIndicator'", ViewPagerIndicator.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvDetailText = Utils.findRequiredViewAsType(source, R.id.tv_detail_text, "field 'tvDetailText'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_delivery_address, "field 'tVDeliveryAddress' and method 'onViewClicked'");
    target.tVDeliveryAddress = Utils.castView(view, R.id.tv_delivery_address, "field 'tVDeliveryAddress'", TextView.class);
    tvDeliveryAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExchangeGoodsDetailsActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, and any code that later reads them must check for
    // null.
    target.mViewPagerRl = null;
    target.tvBuyGoods = null;
    target.mScrollView = null;
    target.viewpager = null;
    target.vpIndicator = null;
    target.tvGoodsTitle = null;
    target.tvGoodsPrice = null;
    target.tvDetailText = null;
    target.webView = null;
    target.tVDeliveryAddress = null;
    target.goodsAreaBottomLayout = null;
    target.goodsAreaBottomExchange = null;
    target.mRecyclerView = null;

    // Removing the listeners stops clicks from reaching the activity after unbinding.
    tvGoodsBuyView.setOnClickListener(null);
    tvGoodsBuyView = null;
    tvDeliveryAddressView.setOnClickListener(null);
    tvDeliveryAddressView = null;
    goodsAreaBottomExchangeView.setOnClickListener(null);
    goodsAreaBottomExchangeView = null;
  }
}
