/*
 * Connects ShareViewHolder's annotated view fields and its save-button handler to views found
 * under a source view, and removes that wiring on unbind. Each lookup is required, so a missing id
 * or a view of the wrong type fails during construction, with the quoted field or method name in
 * the error. unbind can succeed only once.
 */
package com.beltario.farmerselect.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class ShareViewHolder_ViewBinding implements Unbinder {
  private ShareViewHolder target;

  /**
   * Kept only so that unbind can detach its listener.
   */
  private View savePhotoBtn;

  public ShareViewHolder_ViewBinding(ShareViewHolder target, View source) {
    this.target = target;

    target.shopHeadIv = Utils.findRequiredViewAsType(source, R.id.shop_head_iv, "field 'shopHeadIv'", ImageView.class);
    target.shareTitleIv = Utils.findRequiredViewAsType(source, R.id.share_title_iv, "field 'shareTitleIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.introductionTv = Utils.findRequiredViewAsType(source, R.id.introduction_tv, "field 'introductionTv'", TextView.class);
    target.shareThumbIv = Utils.findRequiredViewAsType(source, R.id.share_thumb_iv, "field 'shareThumbIv'", ImageView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodity_name, "field 'commodityName'", TextView.class);
    target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'qrCodeIv'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.save_photo_btn, "method 'onViewClicked'");
    savePhotoBtn = view;
    // The debouncing listener collapses rapid repeated taps before forwarding to onViewClicked, so
    // they do not each start a capture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopHeadIv = null;
    target.shareTitleIv = null;
    target.titleTv = null;
    target.introductionTv = null;
    target.shareThumbIv = null;
    target.priceTv = null;
    target.commodityName = null;
    target.qrCodeIv = null;

    // Removing the listener drops the click handler's reference to target.
    savePhotoBtn.setOnClickListener(null);
    savePhotoBtn = null;
  }
}
