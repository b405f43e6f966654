package com.beltario.farmerselect.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

/**
 * Looks up name_tv in a row view and assigns it to ChooseBrandAdapter.nameTv. unbind clears that
 * field again.
 */
public class ChooseBrandAdapter_ViewBinding implements Unbinder {
  private ChooseBrandAdapter target;

  public ChooseBrandAdapter_ViewBinding(ChooseBrandAdapter target, View source) {
    this.target = target;

    // Fails if the row layout has no name_tv view that can be used as a TextView.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseBrandAdapter target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
  }
}
