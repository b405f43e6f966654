/*
 * Binds a ChoosePurchaseCityActivity's RecyclerView and search EditText from a source view to the
 * activity's fields. Both ids are required, so a layout without either fails while this binding is
 * being built. No listeners are attached here, because the activity wires its own search and item
 * callbacks. unbind nulls both fields and may run only once.
 */
package com.beltario.farmerselect.activity.user;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class ChoosePurchaseCityActivity_ViewBinding implements Unbinder {
  private ChoosePurchaseCityActivity target;

  public ChoosePurchaseCityActivity_ViewBinding(ChoosePurchaseCityActivity target) {
    // Uses the activity's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ChoosePurchaseCityActivity_ViewBinding(ChoosePurchaseCityActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchField = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mSearchField'", EditText.class);
  }

  @Override
  public void unbind() {
    ChoosePurchaseCityActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSearchField = null;
  }
}
