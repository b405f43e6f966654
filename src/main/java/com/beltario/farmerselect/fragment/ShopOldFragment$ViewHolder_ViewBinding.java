/*
 * Binds the views of ShopOldFragment.ViewHolder from a source view and sends clicks on the
 * save-photo button to the holder's onViewClicked. The constructor looks up five views as required
 * typed fields, then finds, casts and stores the save button. Its raw view is kept so that unbind
 * can detach the listener. unbind nulls every field, removes the listener and drops the stored
 * view; a second call throws IllegalStateException because the target is already gone.
 */
package com.beltario.farmerselect.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class ShopOldFragment$ViewHolder_ViewBinding implements Unbinder {
  private ShopOldFragment.ViewHolder target;

  /**
   * Raw save-button view, kept only so unbind can remove its click listener after the holder's
   * field is cleared.
   */
  private View viewSavePhotoBtn;

  public ShopOldFragment$ViewHolder_ViewBinding(final ShopOldFragment.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.shopHeadIv = Utils.findRequiredViewAsType(source, R.id.shop_head_iv, "field 'shopHeadIv'", ImageView.class);
    target.shareTitleIv = Utils.findRequiredViewAsType(source, R.id.share_title_iv, "field 'shareTitleIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.introductionTv = Utils.findRequiredViewAsType(source, R.id.introduction_tv, "field 'introductionTv'", TextView.class);
    target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'qrCodeIv'", ImageView.class);
    // Found as a plain View first so the same reference can be cast into the typed field, kept
    // here, and given a listener.
    view = Utils.findRequiredView(source, R.id.save_photo_btn, "field 'savePhotoBtn' and method 'onViewClicked'");
    target.savePhotoBtn = Utils.castView(view, R.id.save_photo_btn, "field 'savePhotoBtn'", ImageView.class);
    viewSavePhotoBtn = view;
    // The debouncing listener suppresses rapid repeated clicks before passing the clicked view on
    // to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShopOldFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopHeadIv = null;
    target.shareTitleIv = null;
    target.titleTv = null;
    target.introductionTv = null;
    target.qrCodeIv = null;
    target.savePhotoBtn = null;

    viewSavePhotoBtn.setOnClickListener(null);
    viewSavePhotoBtn = null;
  }
}
