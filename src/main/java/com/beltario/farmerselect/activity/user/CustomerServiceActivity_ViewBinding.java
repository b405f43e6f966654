/*
 * Binds CustomerServiceActivity's QR image view and three contact labels. It sends clicks on the
 * call row, email row, save-QR button, copy button and online-message row to onViewClicked. Each
 * clickable view is kept in its own field so unbind can remove its listener. unbind also nulls the
 * bound fields, so the activity must not use them afterwards, and a second unbind throws.
 */
package com.beltario.farmerselect.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  private CustomerServiceActivity target;

  private View viewCallUpLl;

  private View viewEmailLl;

  private View viewSaveQrCodeBtn;

  private View viewCopyBtn;

  private View viewLlOnlineMsg;

  /**
   * Roots the lookups at the window's decor view, which requires the content view to be set
   * already.
   */
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing ID throws an error naming the field or method from the
   * description string, so the layout and the activity must stay in step.
   */
  public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
    this.target = target;

    View view;
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.serviceWechatNumTv = Utils.findRequiredViewAsType(source, R.id.service_wechat_num_tv, "field 'serviceWechatNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call_up_ll, "method 'onViewClicked'");
    viewCallUpLl = view;
    // Debouncing ignores a click that lands right after another, which limits double toggles of
    // the call dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_ll, "method 'onViewClicked'");
    viewEmailLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_qr_code_btn, "method 'onViewClicked'");
    viewSaveQrCodeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_btn, "method 'onViewClicked'");
    viewCopyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_online_msg, "method 'onViewClicked'");
    viewLlOnlineMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerServiceActivity target = this.target;
    // The null check on target makes a repeated unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrCode = null;
    target.phoneNum = null;
    target.email = null;
    target.serviceWechatNumTv = null;

    // Listeners are removed so these views no longer call back into the activity after unbinding.
    viewCallUpLl.setOnClickListener(null);
    viewCallUpLl = null;
    viewEmailLl.setOnClickListener(null);
    viewEmailLl = null;
    viewSaveQrCodeBtn.setOnClickListener(null);
    viewSaveQrCodeBtn = null;
    viewCopyBtn.setOnClickListener(null);
    viewCopyBtn = null;
    viewLlOnlineMsg.setOnClickListener(null);
    viewLlOnlineMsg = null;
  }
}
