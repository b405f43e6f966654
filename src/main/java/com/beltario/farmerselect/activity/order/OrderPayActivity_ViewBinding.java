/*
 * Connects an OrderPayActivity to its layout. The constructor looks up each required view under
 * the source root, stores the typed ones in the activity's fields, and wires five clickable views
 * to the activity's single onViewClicked handler through debouncing listeners. The one-argument
 * constructor searches the window's decor view, so it has to run after the activity's content view
 * is set. Each clickable view is also kept in a field of this class so that unbind can detach its
 * listener; unbind then clears the activity's fields and can be called only once.
 */
package com.beltario.farmerselect.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private OrderPayActivity target;

  private View viewLlPayHelp;

  private View viewBtConfirm;

  private View viewDefaultTitleBack;

  private View viewLlPayWx;

  private View viewLlPayAli;

  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // The decor view spans the whole window, so every lookup below can find views anywhere in the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvOrderIntegral = Utils.findRequiredViewAsType(source, R.id.tv_order_integral, "field 'tvOrderIntegral'", TextView.class);
    // One lookup serves both the field and the click listener; the description string names both,
    // and Utils puts it in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_pay_help, "field 'mHelpPayTypeLl' and method 'onViewClicked'");
    target.mHelpPayTypeLl = Utils.castView(view, R.id.ll_pay_help, "field 'mHelpPayTypeLl'", LinearLayout.class);
    viewLlPayHelp = view;
    // All five listeners forward the clicked view to the same onViewClicked, so that view is the
    // only thing telling the click sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.radioButtonHelp = Utils.findRequiredViewAsType(source, R.id.radio_button_help, "field 'radioButtonHelp'", RadioButton.class);
    target.radioButtonWx = Utils.findRequiredViewAsType(source, R.id.radio_button_wx, "field 'radioButtonWx'", RadioButton.class);
    target.radioButtonAli = Utils.findRequiredViewAsType(source, R.id.radio_button_ali, "field 'radioButtonAli'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", TextView.class);
    viewBtConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are found only to attach listeners; no activity field holds them, so only
    // the fields of this class keep them reachable for unbind.
    view = Utils.findRequiredView(source, R.id.default_title_back, "method 'onViewClicked'");
    viewDefaultTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_wx, "method 'onViewClicked'");
    viewLlPayWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_ali, "method 'onViewClicked'");
    viewLlPayAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderPayActivity target = this.target;
    // A second unbind throws here instead of reaching the listener fields below, which are already
    // null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvOrderAmount = null;
    target.tvOrderIntegral = null;
    target.mHelpPayTypeLl = null;
    target.radioButtonHelp = null;
    target.radioButtonWx = null;
    target.radioButtonAli = null;
    target.btConfirm = null;

    // Removing each listener drops the reference from the view back to the activity that the
    // anonymous listener captured.
    viewLlPayHelp.setOnClickListener(null);
    viewLlPayHelp = null;
    viewBtConfirm.setOnClickListener(null);
    viewBtConfirm = null;
    viewDefaultTitleBack.setOnClickListener(null);
    viewDefaultTitleBack = null;
    viewLlPayWx.setOnClickListener(null);
    viewLlPayWx = null;
    viewLlPayAli.setOnClickListener(null);
    viewLlPayAli = null;
  }
}
