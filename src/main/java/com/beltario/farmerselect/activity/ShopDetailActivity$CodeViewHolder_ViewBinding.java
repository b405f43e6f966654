/*
 * Attaches ShopDetailActivity.CodeViewHolder's views from a given root view. It sets the title,
 * introduction, share layout, share image and QR code fields. It also gives the save-photo button
 * a debounced listener that calls the holder's onViewClicked. Each lookup is required and typed,
 * so a missing id or a wrong view class fails at bind time. unbind nulls every field and detaches
 * the listener.
 */
package com.beltario.farmerselect.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.widgit.NiceImageView;

public class ShopDetailActivity$CodeViewHolder_ViewBinding implements Unbinder {
  private ShopDetailActivity.CodeViewHolder target;

  /**
   * The save-photo button's view, kept so unbind can remove its click listener.
   */
  private View viewSavePhotoBtn;

  @UiThread
  public ShopDetailActivity$CodeViewHolder_ViewBinding(final ShopDetailActivity.CodeViewHolder target,
      View source) {
    // Later cleared by unbind, which uses that null to reject a second call.
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // introductionTv is looked up as a RadioButton, so the layout's introduction_tv has to be one.
    target.introductionTv = Utils.findRequiredViewAsType(source, R.id.introduction_tv, "field 'introductionTv'", RadioButton.class);
    target.wechatShareLayout = Utils.findRequiredViewAsType(source, R.id.wechat_share_layout, "field 'wechatShareLayout'", LinearLayout.class);
    target.aliShareImage = Utils.findRequiredViewAsType(source, R.id.ali_share_image, "field 'aliShareImage'", ImageView.class);
    // The QR code view must be a NiceImageView here, not just any ImageView.
    target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'qrCodeIv'", NiceImageView.class);
    // This one view is both cast into the savePhotoBtn field and given the click listener.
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
    ShopDetailActivity.CodeViewHolder target = this.target;
    // A second unbind throws instead of acting on fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.introductionTv = null;
    target.wechatShareLayout = null;
    target.aliShareImage = null;
    target.qrCodeIv = null;
    target.savePhotoBtn = null;

    viewSavePhotoBtn.setOnClickListener(null);
    viewSavePhotoBtn = null;
  }
}
