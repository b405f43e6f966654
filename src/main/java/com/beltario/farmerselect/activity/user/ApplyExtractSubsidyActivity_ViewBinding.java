/*
 * Binds ApplyExtractSubsidyActivity's annotated fields to views in its layout and routes clicks on
 * the confirm button and the two platform name labels to target.onViewClicked. The constructor
 * finds each view by id, casts it and assigns it to the matching field. It keeps the three
 * clickable views so unbind can remove their listeners. unbind nulls every field and listener and
 * may run only once per binding.
 */
package com.beltario.farmerselect.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.widgit.radiogroup.NestedRadioLayout;

public class ApplyExtractSubsidyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null value is how a second unbind is detected.
   */
  private ApplyExtractSubsidyActivity target;

  /**
   * Only the views that received click listeners are kept, because unbind must clear those
   * listeners.
   */
  private View btAffirmView;
  private View tvAlipayNameView;
  private View tvWeChatNameView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set, as
   * onCreate does before ButterKnife.bind.
   */
  public ApplyExtractSubsidyActivity_ViewBinding(ApplyExtractSubsidyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The required-view lookups fail at bind time if an id is missing from the layout. The
   * description string names the field and method that needed it.
   */
  public ApplyExtractSubsidyActivity_ViewBinding(final ApplyExtractSubsidyActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_affirm, "field 'btAffirm' and method 'onViewClicked'");
    target.btAffirm = Utils.castView(view, R.id.bt_affirm, "field 'btAffirm'", TextView.class);
    btAffirmView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a rapid double
    // tap on confirm reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cbWeChat = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'cbWeChat'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_alipay_name, "field 'tvAlipayName' and method 'onViewClicked'");
    target.tvAlipayName = Utils.castView(view, R.id.tv_alipay_name, "field 'tvAlipayName'", TextView.class);
    tvAlipayNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cbAlipay'", CheckBox.class);
    target.wechatRadioLayout = Utils.findRequiredViewAsType(source, R.id.wechat_radio_layout, "field 'wechatRadioLayout'", NestedRadioLayout.class);
    target.alipayRadioLayout = Utils.findRequiredViewAsType(source, R.id.alipay_radio_layout, "field 'alipayRadioLayout'", NestedRadioLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_wechat_name, "field 'tvWeChatName' and method 'onViewClicked'");
    target.tvWeChatName = Utils.castView(view, R.id.tv_wechat_name, "field 'tvWeChatName'", TextView.class);
    tvWeChatNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyExtractSubsidyActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvHint = null;
    target.btAffirm = null;
    target.cbWeChat = null;
    target.tvAlipayName = null;
    target.cbAlipay = null;
    target.wechatRadioLayout = null;
    target.alipayRadioLayout = null;
    target.tvWeChatName = null;

    // Clearing the listeners removes the views' references to the activity through the anonymous
    // listeners.
    btAffirmView.setOnClickListener(null);
    btAffirmView = null;
    tvAlipayNameView.setOnClickListener(null);
    tvAlipayNameView = null;
    tvWeChatNameView.setOnClickListener(null);
    tvWeChatNameView = null;
  }
}
