/*
 * Binds the tip text of the payment-success screen to a BulkPurchasePaySuccessActivity field. It
 * forwards clicks on the show-order and back-home buttons to the activity's onViewClicked, and
 * unbind later removes those listeners.
 */
package com.beltario.farmerselect.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class BulkPurchasePaySuccessActivity_ViewBinding implements Unbinder {
  private BulkPurchasePaySuccessActivity target;

  /**
   * Neither button has a field on the activity, so these references are the only way unbind can
   * detach their listeners.
   */
  private View showOrderBtnView;

  private View backHomeBtnView;

  public BulkPurchasePaySuccessActivity_ViewBinding(BulkPurchasePaySuccessActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BulkPurchasePaySuccessActivity_ViewBinding(final BulkPurchasePaySuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.orderPayTipTv = Utils.findRequiredViewAsType(source, R.id.order_pay_tip_tv, "field 'orderPayTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.show_order_btn, "method 'onViewClicked'");
    showOrderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_home_btn, "method 'onViewClicked'");
    backHomeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BulkPurchasePaySuccessActivity target = this.target;
    // unbind may run only once; the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderPayTipTv = null;

    // Removing the listeners drops the views' hold on the anonymous listeners, which capture the
    // activity.
    showOrderBtnView.setOnClickListener(null);
    showOrderBtnView = null;
    backHomeBtnView.setOnClickListener(null);
    backHomeBtnView = null;
  }
}
