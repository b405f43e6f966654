/*
 * Connects an OrderPaySuccessActivity to its layout. It stores the tip and voucher text views in
 * the activity's fields and routes clicks on the voucher text, the show-order button and the
 * back-home button to onViewClicked through debouncing listeners, which collapse rapid repeated
 * taps. The one-argument constructor searches the window's decor view, so it must run after
 * setContentView. unbind nulls the two fields, removes the three listeners and throws if called
 * again.
 */
package com.beltario.farmerselect.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class OrderPaySuccessActivity_ViewBinding implements Unbinder {
  private OrderPaySuccessActivity target;

  private View viewOrderVoucherTv;

  private View viewShowOrderBtn;

  private View viewBackHomeBtn;

  public OrderPaySuccessActivity_ViewBinding(OrderPaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderPaySuccessActivity_ViewBinding(final OrderPaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.orderPayTipTv = Utils.findRequiredViewAsType(source, R.id.order_pay_tip_tv, "field 'orderPayTipTv'", TextView.class);
    // The voucher view is both a field and a click source, so one lookup feeds both the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.order_voucher_tv, "field 'orderVoucherTv' and method 'onViewClicked'");
    target.orderVoucherTv = Utils.castView(view, R.id.order_voucher_tv, "field 'orderVoucherTv'", TextView.class);
    viewOrderVoucherTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two buttons are needed only for clicks, so no activity field receives them.
    view = Utils.findRequiredView(source, R.id.show_order_btn, "method 'onViewClicked'");
    viewShowOrderBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_home_btn, "method 'onViewClicked'");
    viewBackHomeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderPaySuccessActivity target = this.target;
    // Once target is null the bindings are gone; a repeat call fails here rather than
    // dereferencing the nulled listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderPayTipTv = null;
    target.orderVoucherTv = null;

    // Detaching each listener releases the activity reference captured by its anonymous class.
    viewOrderVoucherTv.setOnClickListener(null);
    viewOrderVoucherTv = null;
    viewShowOrderBtn.setOnClickListener(null);
    viewShowOrderBtn = null;
    viewBackHomeBtn.setOnClickListener(null);
    viewBackHomeBtn = null;
  }
}
