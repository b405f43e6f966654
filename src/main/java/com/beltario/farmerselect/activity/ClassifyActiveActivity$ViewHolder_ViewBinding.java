// Generated code from Butter Knife. Do not modify!
package com.beltario.farmerselect.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.beltario.farmerselect.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds one list item's views into a ClassifyActiveActivity.ViewHolder and undoes that in unbind;
 * the only search root is the item view passed in, because a holder has no window of its own.
 */
public class ClassifyActiveActivity$ViewHolder_ViewBinding implements Unbinder {
  private ClassifyActiveActivity.ViewHolder target;

  /**
   * Kept only so unbind can detach the click listener, which captures the holder.
   */
  private View viewSavePhotoBtn;

  @UiThread
  public ClassifyActiveActivity$ViewHolder_ViewBinding(
      final ClassifyActiveActivity.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup searches only below source and throws IllegalStateException when the id is
    // absent or, in the typed form, the view has another class; the quoted text names the field in
    // that message.
    target.shareTitleTv = Utils.findRequiredViewAsType(source, R.id.share_title_tv, "field 'shareTitleTv'", TextView.class);
    target.introductionTv = Utils.findRequiredViewAsType(source, R.id.share_introduce_tv, "field 'introductionTv'", TextView.class);
    target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'qrCodeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.save_photo_btn, "field 'savePhotoBtn' and method 'onViewClicked'");
    target.savePhotoBtn = Utils.castView(view, R.id.save_photo_btn, "field 'savePhotoBtn'", ImageView.class);
    viewSavePhotoBtn = view;
    // Debounced: a click that arrives before the reset posted by the previous click has run is
    // dropped, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgBannerThumb = Utils.findRequiredViewAsType(source, R.id.img_banner_thumb, "field 'imgBannerThumb'", ImageView.class);
    target.shareGoodsRecycle = Utils.findRequiredViewAsType(source, R.id.share_goods_recycler, "field 'shareGoodsRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyActiveActivity.ViewHolder target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on the already nulled view
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareTitleTv = null;
    target.introductionTv = null;
    target.qrCodeIv = null;
    target.savePhotoBtn = null;
    target.imgBannerThumb = null;
    target.shareGoodsRecycle = null;

    viewSavePhotoBtn.setOnClickListener(null);
    viewSavePhotoBtn = null;
  }
}
