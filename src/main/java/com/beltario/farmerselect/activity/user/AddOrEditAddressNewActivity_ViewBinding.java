/*
 * Connects the activity's annotated fields to views in its layout by ID and forwards clicks on the
 * address label and the save button to onViewClicked. Every lookup is required, so the binding
 * must be created after the content view is set. unbind clears each field and listener and can run
 * only once.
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

public class AddOrEditAddressNewActivity_ViewBinding implements Unbinder {
    private AddOrEditAddressNewActivity target;

    private View viewTvAddress;
    private View viewSaveBtn;

    public AddOrEditAddressNewActivity_ViewBinding(AddOrEditAddressNewActivity target) {
        // Uses the window decor view as the search root, so this form works only after
        // setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    public AddOrEditAddressNewActivity_ViewBinding(final AddOrEditAddressNewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if an ID is missing or has the wrong type, so a layout
        // change fails at bind time instead of later as a null field.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextInputEditText.class);
        target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
        target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextInputEditText.class);
        target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", TextInputEditText.class);
        target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
        target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
        // tv_address is both a field and a click target, so it is found once, cast for the field,
        // and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        viewTvAddress = view;
        // DebouncingOnClickListener drops a click that follows another before it is re-enabled on
        // the main thread, so a fast double tap on save normally sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // save_btn has no field in the activity; the view is kept only so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
        viewSaveBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AddOrEditAddressNewActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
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

        // Removing the listeners keeps these views from calling back into the activity after
        // unbinding.
        viewTvAddress.setOnClickListener(null);
        viewTvAddress = null;
        viewSaveBtn.setOnClickListener(null);
        viewSaveBtn = null;
    }
}
