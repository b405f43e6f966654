/*
 * Connects the address form's views to fields of the activity and sends clicks on the region text
 * and the save button to its onViewClicked handler. A missing view or a view of the wrong type
 * throws an error naming the field. The two clickable views are also kept in this object's own
 * fields, so unbind can remove their listeners after nulling the activity's fields. unbind may run
 * only once; a second call throws.
 */
package com.beltario.farmerselect.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.google.android.material.textfield.TextInputEditText;

public class AddOrEditAddressActivity_ViewBinding implements Unbinder {
  private AddOrEditAddressActivity target;

  private View tvAddressClick;

  private View saveBtnClick;

  public AddOrEditAddressActivity_ViewBinding(AddOrEditAddressActivity target) {
    // Searches from the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddOrEditAddressActivity_ViewBinding(final AddOrEditAddressActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextInputEditText.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextInputEditText.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", TextInputEditText.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    // The region text is both a field and a click target, so it is cast for the field and also
    // gets a listener.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button only takes clicks; the activity has no field for it, so only its listener is
    // cleared in unbind.
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddOrEditAddressActivity target = this.target;
    // A null target means unbind already ran; the target is then cleared first so a repeated call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.etPhone = null;
    target.etDetailAddress = null;
    target.cbSelect = null;
    target.rgSex = null;
    target.tvAddress = null;

    // Removing the listeners releases the anonymous listeners' hold on the activity.
    tvAddressClick.setOnClickListener(null);
    tvAddressClick = null;
    saveBtnClick.setOnClickListener(null);
    saveBtnClick = null;
  }
}
