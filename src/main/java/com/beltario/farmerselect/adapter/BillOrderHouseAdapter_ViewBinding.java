/*
 * Binds the BillOrderHouseAdapter fields to the row's warehouse-name TextView and divider view,
 * and clears them again on unbind.
 */
package com.beltario.farmerselect.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class BillOrderHouseAdapter_ViewBinding implements Unbinder {
  private BillOrderHouseAdapter target;

  @UiThread
  public BillOrderHouseAdapter_ViewBinding(BillOrderHouseAdapter target, View source) {
    this.target = target;

    // findRequiredView fails with the quoted field name if the layout lacks the id.
    target.warehouseNameTv = Utils.findRequiredViewAsType(source, R.id.warehouse_name_tv, "field 'warehouseNameTv'", TextView.class);
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BillOrderHouseAdapter target = this.target;
    // A second unbind throws, because target has already been cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.warehouseNameTv = null;
    target.lineView = null;
  }
}
