/*
 * Connects ModifyShopActivity's layout to its fields and click handler. The constructor looks up
 * six views by id into the activity's fields. It routes clicks on the logo row, the background row
 * and the save button to onViewClicked through debouncing listeners. unbind reverses all of this,
 * and a second unbind throws because target is already null.
 */
package com.beltario.farmerselect.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class ModifyShopActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private ModifyShopActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners later.
   */
  private View viewShopLogoLl;

  private View viewShopBackgroudLl;

  private View viewSaveBtn;

  public ModifyShopActivity_ViewBinding(ModifyShopActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyShopActivity_ViewBinding(final ModifyShopActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.shopLogoIv = Utils.findRequiredViewAsType(source, R.id.shop_logo_iv, "field 'shopLogoIv'", ImageView.class);
    target.ivShopBackgroud = Utils.findRequiredViewAsType(source, R.id.shop_backgroud_iv, "field 'ivShopBackgroud'", ImageView.class);
    target.shopNameNumTv = Utils.findRequiredViewAsType(source, R.id.shop_name_num_tv, "field 'shopNameNumTv'", TextView.class);
    target.shopNameEt = Utils.findRequiredViewAsType(source, R.id.shop_name_et, "field 'shopNameEt'", EditText.class);
    target.shopDecNumTv = Utils.findRequiredViewAsType(source, R.id.shop_dec_num_tv, "field 'shopDecNumTv'", TextView.class);
    target.shopDecEt = Utils.findRequiredViewAsType(source, R.id.shop_dec_et, "field 'shopDecEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shop_logo_ll, "method 'onViewClicked'");
    viewShopLogoLl = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on save does not post
    // twice through this path.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_backgroud_ll, "method 'onViewClicked'");
    viewShopBackgroudLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    viewSaveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopLogoIv = null;
    target.ivShopBackgroud = null;
    target.shopNameNumTv = null;
    target.shopNameEt = null;
    target.shopDecNumTv = null;
    target.shopDecEt = null;

    // Clearing the listeners stops the views from keeping references to the activity through the
    // anonymous classes.
    viewShopLogoLl.setOnClickListener(null);
    viewShopLogoLl = null;
    viewShopBackgroudLl.setOnClickListener(null);
    viewShopBackgroudLl = null;
    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
  }
}
