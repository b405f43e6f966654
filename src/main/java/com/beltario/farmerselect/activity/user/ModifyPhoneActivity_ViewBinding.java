/*
 * Connects ModifyPhoneActivity's view fields and click handling to a layout: the constructor looks
 * up each id under the source view, failing when one is missing or of the wrong type, and routes
 * clicks on send_vcode and confirm_tv through debouncing listeners to onViewClicked. unbind undoes
 * this exactly once, clearing the fields and detaching the listeners.
 */
package com.beltario.farmerselect.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.view.ClearEditText;
import com.beltario.farmerselect.view.TimeButton;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  private View sendVcodeView;
  private View confirmTvView;

  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // The one-argument form uses the activity's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.oldPhoneTv = Utils.findRequiredViewAsType(source, R.id.old_phone_tv, "field 'oldPhoneTv'", TextView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", ClearEditText.class);
    target.vcode = Utils.findRequiredViewAsType(source, R.id.vcode, "field 'vcode'", ClearEditText.class);
    // Kept as a plain View so its listener can still be removed in unbind after the typed field is
    // cleared.
    view = Utils.findRequiredView(source, R.id.send_vcode, "field 'sendVcode' and method 'onViewClicked'");
    target.sendVcode = Utils.castView(view, R.id.send_vcode, "field 'sendVcode'", TimeButton.class);
    sendVcodeView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap on send_vcode
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'onViewClicked'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    confirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPhoneTv = null;
    target.phoneNum = null;
    target.vcode = null;
    target.sendVcode = null;
    target.confirmTv = null;

    // Listeners are detached through the saved views, since the activity's fields were already
    // cleared above.
    sendVcodeView.setOnClickListener(null);
    sendVcodeView = null;
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
  }
}
