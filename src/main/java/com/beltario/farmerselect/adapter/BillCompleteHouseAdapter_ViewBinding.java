/*
 * Connects the warehouse name, status and total pay fields of a BillCompleteHouseAdapter to views
 * under a row view, and clears them again on unbind.
 */
package com.beltario.farmerselect.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class BillCompleteHouseAdapter_ViewBinding implements Unbinder {
  private BillCompleteHouseAdapter target;

  public BillCompleteHouseAdapter_ViewBinding(BillCompleteHouseAdapter target, View source) {
    this.target = target;

    // The three lookups throw if the row layout lacks any of these ids; recycler_view is not bound
    // here and is fetched in convert instead.
    target.warehouseNameTv = Utils.findRequiredViewAsType(source, R.id.warehouse_name_tv, "field 'warehouseNameTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.totalPayTv = Utils.findRequiredViewAsType(source, R.id.total_pay_tv, "field 'totalPayTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BillCompleteHouseAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means unbind can succeed only once.
    this.target = null;

    target.warehouseNameTv = null;
    target.statusTv = null;
    target.totalPayTv = null;
  }
}
