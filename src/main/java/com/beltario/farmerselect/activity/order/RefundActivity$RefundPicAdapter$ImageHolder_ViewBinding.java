/*
 * Generated binding for one refund photo grid cell: the constructor looks up iv_photo and
 * iv_delete in the source view and stores them as ImageViews in the holder's fields, failing if
 * either is missing. unbind nulls both fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.beltario.farmerselect.activity.order;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class RefundActivity$RefundPicAdapter$ImageHolder_ViewBinding implements Unbinder {
  private RefundActivity.RefundPicAdapter.ImageHolder target;

  public RefundActivity$RefundPicAdapter$ImageHolder_ViewBinding(
      RefundActivity.RefundPicAdapter.ImageHolder target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    RefundActivity.RefundPicAdapter.ImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.ivDelete = null;
  }
}
