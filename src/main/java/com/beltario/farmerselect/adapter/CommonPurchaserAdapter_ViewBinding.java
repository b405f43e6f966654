/*
 * Binds and clears the nameTv field of a CommonPurchaserAdapter against a given view.
 */
package com.beltario.farmerselect.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class CommonPurchaserAdapter_ViewBinding implements Unbinder {
  private CommonPurchaserAdapter target;

  public CommonPurchaserAdapter_ViewBinding(CommonPurchaserAdapter target, View source) {
    this.target = target;

    // Looks up name_tv in source and throws if it is missing or is not a TextView.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonPurchaserAdapter target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
  }
}
