/*
 * Attaches SetShopBackgroudActivity's views. The activity's recycler view field is set, and
 * debounced click listeners go on the local-upload and take-photo buttons. Both listeners call
 * onViewClicked, which tells them apart by view id. unbind clears the field and the listeners so
 * the activity's views are no longer referenced.
 */
package com.beltario.farmerselect.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class SetShopBackgroudActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws IllegalStateException.
   */
  private SetShopBackgroudActivity target;

  private View viewLocalUploadTv;

  private View viewTakePhotoTv;

  @UiThread
  public SetShopBackgroudActivity_ViewBinding(SetShopBackgroudActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run; onCreate
    // calls it before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetShopBackgroudActivity_ViewBinding(final SetShopBackgroudActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.local_upload_tv, "method 'onViewClicked'");
    // Kept only so unbind can remove the listener later.
    viewLocalUploadTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_photo_tv, "method 'onViewClicked'");
    viewTakePhotoTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetShopBackgroudActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    viewLocalUploadTv.setOnClickListener(null);
    viewLocalUploadTv = null;
    viewTakePhotoTv.setOnClickListener(null);
    viewTakePhotoTv = null;
  }
}
