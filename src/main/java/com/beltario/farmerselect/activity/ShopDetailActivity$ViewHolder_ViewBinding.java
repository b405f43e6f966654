/*
 * Attaches ShopDetailActivity.ViewHolder's views from a given root. It sets the share title image,
 * the shop name, time and address views with their rows, a recycler view and the QR code image. It
 * also wires the save-photo button to the holder's onViewClicked through a debounced listener.
 * Lookups are required and typed, so a missing id or a mismatched view class fails during binding.
 * unbind reverses all of it and may run only once per binding.
 */
package com.beltario.farmerselect.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class ShopDetailActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already released.
   */
  private ShopDetailActivity.ViewHolder target;

  /**
   * The save-photo button's view, kept so unbind can detach its listener; it is looked up within
   * this holder's own source view.
   */
  private View viewSavePhotoBtn;

  @UiThread
  public ShopDetailActivity$ViewHolder_ViewBinding(final ShopDetailActivity.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Every lookup searches only under source, so ids this holder shares with CodeViewHolder, such
    // as qr_code_iv and save_photo_btn, resolve inside each holder's own view.
    target.shareTitleIv = Utils.findRequiredViewAsType(source, R.id.share_title_iv, "field 'shareTitleIv'", ImageView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.shopTimeTv = Utils.findRequiredViewAsType(source, R.id.shop_time_tv, "field 'shopTimeTv'", TextView.class);
    target.shopTimeLl = Utils.findRequiredViewAsType(source, R.id.shop_time_ll, "field 'shopTimeLl'", LinearLayout.class);
    target.shopAddressLl = Utils.findRequiredViewAsType(source, R.id.shop_address_ll, "field 'shopAddressLl'", LinearLayout.class);
    target.shopAddressTv = Utils.findRequiredViewAsType(source, R.id.shop_address_tv, "field 'shopAddressTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Unlike CodeViewHolder, the QR code view only needs to be an ImageView here.
    target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'qrCodeIv'", ImageView.class);
    // The same view becomes the savePhotoBtn field and also receives the debounced click listener.
    view = Utils.findRequiredView(source, R.id.save_photo_btn, "field 'savePhotoBtn' and method 'onViewClicked'");
    target.savePhotoBtn = Utils.castView(view, R.id.save_photo_btn, "field 'savePhotoBtn'", ImageView.class);
    viewSavePhotoBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopDetailActivity.ViewHolder target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareTitleIv = null;
    target.shopNameTv = null;
    target.shopTimeTv = null;
    target.shopTimeLl = null;
    target.shopAddressLl = null;
    target.shopAddressTv = null;
    target.recyclerView = null;
    target.qrCodeIv = null;
    target.savePhotoBtn = null;

    // Detaching the listener drops the listener's reference to the holder.
    viewSavePhotoBtn.setOnClickListener(null);
    viewSavePhotoBtn = null;
  }
}
