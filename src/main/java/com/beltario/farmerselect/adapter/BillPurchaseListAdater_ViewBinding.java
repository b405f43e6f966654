/*
 * Looks up the shop-name TextView and divider for BillPurchaseListAdater when it binds, and nulls
 * both fields on unbind.
 */
package com.beltario.farmerselect.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class BillPurchaseListAdater_ViewBinding implements Unbinder {
  private BillPurchaseListAdater target;

  @UiThread
  public BillPurchaseListAdater_ViewBinding(BillPurchaseListAdater target, View source) {
    this.target = target;

    // Each id must exist in the layout, or the lookup fails with the quoted field name.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BillPurchaseListAdater target = this.target;
    // Unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.line = null;
  }
}
