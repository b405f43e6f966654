package com.beltario.farmerselect.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

/**
 * Assigns the row's name_tv view to ChooseShopAdapter.nameTv. unbind clears that field again.
 */
public class ChooseShopAdapter_ViewBinding implements Unbinder {
  private ChooseShopAdapter target;

  public ChooseShopAdapter_ViewBinding(ChooseShopAdapter target, View source) {
    this.target = target;

    // Fails if the row layout has no name_tv view that can be used as a TextView.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseShopAdapter target = this.target;
    // Unbinding twice throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
  }
}
