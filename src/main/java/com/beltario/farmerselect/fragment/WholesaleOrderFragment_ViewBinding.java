/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields to views found by ID in the
 * inflated layout. It fails with the given field description if a view is missing, and clears both
 * fields on unbind.
 */
package com.beltario.farmerselect.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

public class WholesaleOrderFragment_ViewBinding implements Unbinder {
  private WholesaleOrderFragment target;

  public WholesaleOrderFragment_ViewBinding(WholesaleOrderFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WholesaleOrderFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
