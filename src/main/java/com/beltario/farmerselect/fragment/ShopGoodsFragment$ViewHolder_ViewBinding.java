// Generated code from Butter Knife. Do not modify!
package com.beltario.farmerselect.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.beltario.farmerselect.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a ShopGoodsFragment.ViewHolder to its item view: the constructor looks up each required id
 * inside source, stores the views in the holder's fields, and sends taps on the save-photo button
 * to the holder's onViewClicked. Butter Knife's lookup helpers throw when a required view is
 * missing or has another type, so a layout lacking one of these ids fails at bind time. unbind
 * undoes all of this and may run only once.
 */
public class ShopGoodsFragment$ViewHolder_ViewBinding implements Unbinder {
  private ShopGoodsFragment.ViewHolder target;

  /**
   * Kept apart from the holder's field so unbind can still detach the click listener after that
   * field is cleared.
   */
  private View viewSavePhotoBtn;

  @UiThread
  public ShopGoodsFragment$ViewHolder_ViewBinding(final ShopGoodsFragment.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.shareTitleIv = Utils.findRequiredViewAsType(source, R.id.share_title_iv, "field 'shareTitleIv'", ImageView.class);
    target.shopHeadIv = Utils.findRequiredViewAsType(source, R.id.shop_head_iv, "field 'shopHeadIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.introductionTv = Utils.findRequiredViewAsType(source, R.id.introduction_tv, "field 'introductionTv'", TextView.class);
    target.shareThumbIv = Utils.findRequiredViewAsType(source, R.id.share_thumb_iv, "field 'shareThumbIv'", ImageView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodity_name, "field 'commodityName'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'qrCodeIv'", ImageView.class);
    // Looked up as a plain View first so the same reference can be cast into the field, stored
    // here and given the listener.
    view = Utils.findRequiredView(source, R.id.save_photo_btn, "field 'savePhotoBtn' and method 'onViewClicked'");
    target.savePhotoBtn = Utils.castView(view, R.id.save_photo_btn, "field 'savePhotoBtn'", ImageView.class);
    viewSavePhotoBtn = view;
    // The debouncing listener lets one click through and drops repeat clicks that arrive before
    // the first has been fully handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGoodsFragment.ViewHolder target = this.target;
    // Because target is cleared below, a second unbind throws here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareTitleIv = null;
    target.shopHeadIv = null;
    target.titleTv = null;
    target.introductionTv = null;
    target.shareThumbIv = null;
    target.commodityName = null;
    target.priceTv = null;
    target.qrCodeIv = null;
    target.savePhotoBtn = null;

    // Removing the listener stops the retained button from reaching the holder after unbind.
    viewSavePhotoBtn.setOnClickListener(null);
    viewSavePhotoBtn = null;
  }
}
