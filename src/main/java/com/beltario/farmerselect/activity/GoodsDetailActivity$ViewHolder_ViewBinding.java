/*
 * Binds the views of GoodsDetailActivity.ViewHolder under a given source view and routes clicks on
 * the save-photo button to target.onViewClicked. The clicked view is kept in a field so unbind can
 * detach its listener. unbind then nulls every bound field and the target, and a second call
 * throws.
 */
package com.beltario.farmerselect.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

/**
 * @describe : 分享页
 */
public class GoodsDetailActivity$ViewHolder_ViewBinding implements Unbinder {
  private GoodsDetailActivity.ViewHolder target;

  /**
   * Held only so unbind can remove the click listener set in the constructor.
   */
  private View savePhotoClickView;

  public GoodsDetailActivity$ViewHolder_ViewBinding(final GoodsDetailActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.shopHeadIv = Utils.findRequiredViewAsType(source, R.id.shop_head_iv, "field 'shopHeadIv'", ImageView.class);
    target.shareTitleIv = Utils.findRequiredViewAsType(source, R.id.share_title_iv, "field 'shareTitleIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.introductionTv = Utils.findRequiredViewAsType(source, R.id.introduction_tv, "field 'introductionTv'", TextView.class);
    target.shareThumbIv = Utils.findRequiredViewAsType(source, R.id.share_thumb_iv, "field 'shareThumbIv'", ImageView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodity_name, "field 'commodityName'", TextView.class);
    target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'qrCodeIv'", ImageView.class);
    // The view is fetched once as a plain View and then cast, because it serves both as a field
    // and as a click source; the description covers both uses for error messages.
    View view = Utils.findRequiredView(source, R.id.save_photo_btn, "field 'savePhotoBtn' and method 'onViewClicked'");
    target.savePhotoBtn = Utils.castView(view, R.id.save_photo_btn, "field 'savePhotoBtn'", ImageView.class);
    savePhotoClickView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a rapid
    // double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The anonymous listener captures target, so the button keeps the holder reachable until
        // the listener is removed.
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailActivity.ViewHolder target = this.target;
    // This guard makes a repeated unbind fail loudly.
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
    target.savePhotoBtn = null;

    // Clearing the listener breaks the reference from the button back to the holder that the
    // listener captured.
    savePhotoClickView.setOnClickListener(null);
    savePhotoClickView = null;
  }
}
