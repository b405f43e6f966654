/*
 * Binds the views of an order-confirmation layout into fields of the given activity, and sends
 * clicks on six of those views to the activity's single onViewClicked method. The constructor
 * looks up each required view in the source tree by resource id, casts it to the field's type and
 * writes it straight into the activity's field. Each clickable view is also kept in a private
 * field here, so that unbind can detach its listener. unbind clears every activity field and
 * listener, and it may run only once per binding.
 */
package com.beltario.farmerselect.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second unbind call.
   */
  private OrderConfirmActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners; submit_order_tv and
   * address_ll have no activity field, so these fields are their only references here.
   */
  private View addressInfoLlView;

  private View idcardLlView;

  private View emptyBtnView;

  private View goodsAreaBottomExchangeView;

  private View submitOrderTvView;

  private View addressLlView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups below throw.
   */
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType throws if the id is missing or the view is not the expected class,
   * and the message names the field, so a layout mismatch fails here at bind time rather than
   * later as a null field.
   */
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    // Scratch variable, reused for each view that gets both a field and a click listener.
    View view;
    target.voucherTipTv = Utils.findRequiredViewAsType(source, R.id.voucher_tip_tv, "field 'voucherTipTv'", TextView.class);
    target.payPriceTv = Utils.findRequiredViewAsType(source, R.id.pay_price_tv, "field 'payPriceTv'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.payIntegralTv = Utils.findRequiredViewAsType(source, R.id.pay_integral_tv, "field 'payIntegralTv'", TextView.class);
    target.consigneeTv = Utils.findRequiredViewAsType(source, R.id.consignee_tv, "field 'consigneeTv'", TextView.class);
    target.phoneNumTv = Utils.findRequiredViewAsType(source, R.id.phone_num_tv, "field 'phoneNumTv'", TextView.class);
    target.addressInfoTv = Utils.findRequiredViewAsType(source, R.id.address_info_tv, "field 'addressInfoTv'", TextView.class);
    // The view is fetched once, then cast, so the same instance gets the field and the listener;
    // the description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.address_info_ll, "field 'addressInfoLl' and method 'onViewClicked'");
    target.addressInfoLl = Utils.castView(view, R.id.address_info_ll, "field 'addressInfoLl'", LinearLayout.class);
    addressInfoLlView = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted re-enable runs, so
    // a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler passes the tapped view, so onViewClicked must tell the six sources apart
        // by view id.
        target.onViewClicked(p0);
      }
    });
    target.noAddressTv = Utils.findRequiredViewAsType(source, R.id.no_address_tv, "field 'noAddressTv'", TextView.class);
    target.idcardTv = Utils.findRequiredViewAsType(source, R.id.idcard_tv, "field 'idcardTv'", TextView.class);
    // Bound as an EditText, so the cast fails if the layout declares any other widget class for
    // this id.
    target.buyMeesageTv = Utils.findRequiredViewAsType(source, R.id.buy_meesage_tv, "field 'buyMeesageTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.idcard_ll, "field 'idcardLl' and method 'onViewClicked'");
    target.idcardLl = Utils.castView(view, R.id.idcard_ll, "field 'idcardLl'", LinearLayout.class);
    idcardLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAddressAllLl = Utils.findRequiredViewAsType(source, R.id.address_all_ll, "field 'mAddressAllLl'", LinearLayout.class);
    target.mPhoneLl = Utils.findRequiredViewAsType(source, R.id.phone_ll, "field 'mPhoneLl'", LinearLayout.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.invalidView = Utils.findRequiredViewAsType(source, R.id.invalid_view, "field 'invalidView'", LinearLayout.class);
    target.invalidRecyclerView = Utils.findRequiredViewAsType(source, R.id.invalid_recyclerView, "field 'invalidRecyclerView'", RecyclerView.class);
    target.totalCommissionTv = Utils.findRequiredViewAsType(source, R.id.total_commission_tv, "field 'totalCommissionTv'", TextView.class);
    target.emptyTip = Utils.findRequiredViewAsType(source, R.id.empty_tip, "field 'emptyTip'", TextView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.empty_btn, "field 'emptyBtn' and method 'onViewClicked'");
    target.emptyBtn = Utils.castView(view, R.id.empty_btn, "field 'emptyBtn'", TextView.class);
    emptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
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
    target.bottomHint = Utils.findRequiredViewAsType(source, R.id.bottom_hint, "field 'bottomHint'", TextView.class);
    // Looked up only for its click; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.submit_order_tv, "method 'onViewClicked'");
    submitOrderTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_ll, "method 'onViewClicked'");
    addressLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and clears the field before doing anything else, so a repeated
    // call reaches the guard.
    OrderConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view hierarchy once the bindings
    // are cleared.
    target.voucherTipTv = null;
    target.payPriceTv = null;
    target.tvTotalNum = null;
    target.payIntegralTv = null;
    target.consigneeTv = null;
    target.phoneNumTv = null;
    target.addressInfoTv = null;
    target.addressInfoLl = null;
    target.noAddressTv = null;
    target.idcardTv = null;
    target.buyMeesageTv = null;
    target.idcardLl = null;
    target.mAddressAllLl = null;
    target.mPhoneLl = null;
    target.mPhoneEt = null;
    target.mRecyclerView = null;
    target.invalidView = null;
    target.invalidRecyclerView = null;
    target.totalCommissionTv = null;
    target.emptyTip = null;
    target.emptyImage = null;
    target.emptyBtn = null;
    target.emptyView = null;
    target.goodsAreaBottomLayout = null;
    target.goodsAreaBottomExchange = null;
    target.bottomHint = null;

    // The anonymous listeners capture target, so they are removed from each view to break the link
    // from the views back to the activity.
    addressInfoLlView.setOnClickListener(null);
    addressInfoLlView = null;
    idcardLlView.setOnClickListener(null);
    idcardLlView = null;
    emptyBtnView.setOnClickListener(null);
    emptyBtnView = null;
    goodsAreaBottomExchangeView.setOnClickListener(null);
    goodsAreaBottomExchangeView = null;
    submitOrderTvView.setOnClickListener(null);
    submitOrderTvView = null;
    addressLlView.setOnClickListener(null);
    addressLlView = null;
  }
}
