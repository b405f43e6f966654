/*
 * Binds WholesaleLogisticsFragment's five view fields to the inflated layout and clears them on
 * unbind.
 */
package com.beltario.farmerselect.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class WholesaleLogisticsFragment_ViewBinding implements Unbinder {
  private WholesaleLogisticsFragment target;

  /**
   * Every lookup is required, so a missing id or a view of the wrong type fails when binding.
   */
  public WholesaleLogisticsFragment_ViewBinding(WholesaleLogisticsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.llPhotoAddress = Utils.findRequiredViewAsType(source, R.id.ll_photo_address, "field 'llPhotoAddress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WholesaleLogisticsFragment target = this.target;
    // A second unbind throws, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRvPhoto = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.llPhotoAddress = null;
  }
}
