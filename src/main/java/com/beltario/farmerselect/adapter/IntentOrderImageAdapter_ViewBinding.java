/*
 * Assigns IntentOrderImageAdapter's single image field from the source view, and clears it when
 * unbind runs.
 */
package com.beltario.farmerselect.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.widgit.NiceImageView;

public class IntentOrderImageAdapter_ViewBinding implements Unbinder {
  private IntentOrderImageAdapter target;

  @UiThread
  public IntentOrderImageAdapter_ViewBinding(IntentOrderImageAdapter target, View source) {
    this.target = target;

    // This throws if intent_order_img is missing from the source view or is not a NiceImageView.
    target.intentOrderImg = Utils.findRequiredViewAsType(source, R.id.intent_order_img, "field 'intentOrderImg'", NiceImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntentOrderImageAdapter target = this.target;
    // A second unbind call throws here because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.intentOrderImg = null;
  }
}
