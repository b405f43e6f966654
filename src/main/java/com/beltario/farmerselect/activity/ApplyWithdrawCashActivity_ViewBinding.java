/*
 * Binds ApplyWithdrawCashActivity's annotated fields and routes clicks on the two account names
 * and the confirm button to onViewClicked(View). Each click passes the clicked view so the
 * activity can switch on its id. The two name views are both fields and click targets, so each is
 * found once and then cast to TextView. The three clickable views are kept so that unbind can
 * remove their listeners.
 */
package com.beltario.farmerselect.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.widgit.radiogroup.NestedRadioLayout;

public class ApplyWithdrawCashActivity_ViewBinding implements Unbinder {
  private ApplyWithdrawCashActivity target;

  /**
   * Holds alipay_name_tv so unbind can detach its listener.
   */
  private View viewAlipayNameTv;

  /**
   * Holds wechat_name_tv so unbind can detach its listener.
   */
  private View viewWechatNameTv;

  /**
   * Holds comfirm_btn, which has only a click handler and no field in the activity.
   */
  private View viewComfirmBtn;

  public ApplyWithdrawCashActivity_ViewBinding(ApplyWithdrawCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyWithdrawCashActivity_ViewBinding(final ApplyWithdrawCashActivity target,
      View source) {
    this.target = target;

    View view;
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
    target.wechatCheckbox = Utils.findRequiredViewAsType(source, R.id.wechat_checkbox, "field 'wechatCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.alipay_name_tv, "field 'alipayNameTv' and method 'onViewClicked'");
    target.alipayNameTv = Utils.castView(view, R.id.alipay_name_tv, "field 'alipayNameTv'", TextView.class);
    viewAlipayNameTv = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so one tap
    // cannot fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.alipayCheckbox = Utils.findRequiredViewAsType(source, R.id.alipay_checkbox, "field 'alipayCheckbox'", CheckBox.class);
    target.wechatRadioLayout = Utils.findRequiredViewAsType(source, R.id.wechat_radio_layout, "field 'wechatRadioLayout'", NestedRadioLayout.class);
    target.alipayRadioLayout = Utils.findRequiredViewAsType(source, R.id.alipay_radio_layout, "field 'alipayRadioLayout'", NestedRadioLayout.class);
    view = Utils.findRequiredView(source, R.id.wechat_name_tv, "field 'wechatNameTv' and method 'onViewClicked'");
    target.wechatNameTv = Utils.castView(view, R.id.wechat_name_tv, "field 'wechatNameTv'", TextView.class);
    viewWechatNameTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comfirm_btn, "method 'onViewClicked'");
    viewComfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyWithdrawCashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw. The activity's fields are then cleared so
    // it no longer holds the views, and the listeners are removed so the views no longer reference
    // the activity.
    this.target = null;

    target.priceTv = null;
    target.tipTv = null;
    target.wechatCheckbox = null;
    target.alipayNameTv = null;
    target.alipayCheckbox = null;
    target.wechatRadioLayout = null;
    target.alipayRadioLayout = null;
    target.wechatNameTv = null;

    viewAlipayNameTv.setOnClickListener(null);
    viewAlipayNameTv = null;
    viewWechatNameTv.setOnClickListener(null);
    viewWechatNameTv = null;
    viewComfirmBtn.setOnClickListener(null);
    viewComfirmBtn = null;
  }
}
