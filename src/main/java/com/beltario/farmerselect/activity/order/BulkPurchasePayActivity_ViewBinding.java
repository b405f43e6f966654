/*
 * Binds the amount text, the two radio buttons and the confirm button to BulkPurchasePayActivity
 * fields. It routes clicks on four views, the confirm button, the title back view and the two
 * payment rows, to the activity's onViewClicked. Clickable views are held in private fields so
 * unbind can remove their listeners; unbind runs once and throws if called again.
 */
package com.beltario.farmerselect.activity.order;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class BulkPurchasePayActivity_ViewBinding implements Unbinder {
  private BulkPurchasePayActivity target;

  private View btConfirmView;

  /**
   * Three of the clickable views have no activity field, so these references are the only way
   * unbind can reach them.
   */
  private View backTitleView;

  private View llPayWxView;

  private View llPayAliView;

  public BulkPurchasePayActivity_ViewBinding(BulkPurchasePayActivity target) {
    // Searches the window's decor view, so it must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public BulkPurchasePayActivity_ViewBinding(final BulkPurchasePayActivity target, View source) {
    this.target = target;

    View view;
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.radioButtonWx = Utils.findRequiredViewAsType(source, R.id.radio_button_wx, "field 'radioButtonWx'", RadioButton.class);
    target.radioButtonAli = Utils.findRequiredViewAsType(source, R.id.radio_button_ali, "field 'radioButtonAli'", RadioButton.class);
    // The confirm button is both a field and a click source, because the activity enables and
    // disables it.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", TextView.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.default_title_back, "method 'onViewClicked'");
    backTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_wx, "method 'onViewClicked'");
    llPayWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_ali, "method 'onViewClicked'");
    llPayAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BulkPurchasePayActivity target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderAmount = null;
    target.radioButtonWx = null;
    target.radioButtonAli = null;
    target.btConfirm = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    backTitleView.setOnClickListener(null);
    backTitleView = null;
    llPayWxView.setOnClickListener(null);
    llPayWxView = null;
    llPayAliView.setOnClickListener(null);
    llPayAliView = null;
  }
}
