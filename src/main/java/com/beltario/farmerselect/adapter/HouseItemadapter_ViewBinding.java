/*
 * Looks up each annotated view of HouseItemadapter in a source view by id and stores it in the
 * adapter's fields, then clears them on unbind. Every lookup happens in the constructor and fails
 * at once if an id is missing or the view has the wrong type; unbind may be called only once per
 * binding.
 */
package com.beltario.farmerselect.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class HouseItemadapter_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks this binding as already released.
   */
  private HouseItemadapter target;

  public HouseItemadapter_ViewBinding(HouseItemadapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or not of the given class, and the
    // quoted field name is used in that error message.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amountTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'payTypeTv'", TextView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.personTv = Utils.findRequiredViewAsType(source, R.id.person_tv, "field 'personTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HouseItemadapter target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the adapter's references to this row's views.
    target.mContainer = null;
    target.timeTv = null;
    target.amountTv = null;
    target.numTv = null;
    target.payTypeTv = null;
    target.goodsNameTv = null;
    target.personTv = null;
  }
}
