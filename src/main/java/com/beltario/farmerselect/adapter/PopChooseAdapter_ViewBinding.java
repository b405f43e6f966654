/*
 * Assigns PopChooseAdapter's two view fields by looking up text_tv and text_iv in the given root
 * view, and clears both on unbind.
 */
package com.beltario.farmerselect.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class PopChooseAdapter_ViewBinding implements Unbinder {
  private PopChooseAdapter target;

  public PopChooseAdapter_ViewBinding(PopChooseAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.inviterTv = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'inviterTv'", TextView.class);
    target.inviterIv = Utils.findRequiredViewAsType(source, R.id.text_iv, "field 'inviterIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    PopChooseAdapter target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviterTv = null;
    target.inviterIv = null;
  }
}
