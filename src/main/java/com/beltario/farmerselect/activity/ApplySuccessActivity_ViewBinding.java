/*
 * Sends clicks on check_status_tv to ApplySuccessActivity.onViewClicked through a debouncing
 * listener, which ignores repeat clicks that arrive in quick succession. The view is kept in
 * viewCheckStatusTv so that unbind can detach the listener. The lookup fails if the id is absent from
 * the searched layout. unbind may run once, and afterwards both references are cleared.
 */
package com.beltario.farmerselect.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class ApplySuccessActivity_ViewBinding implements Unbinder {
  private ApplySuccessActivity target;

  private View viewCheckStatusTv;

  public ApplySuccessActivity_ViewBinding(ApplySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplySuccessActivity_ViewBinding(final ApplySuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.check_status_tv, "method 'onViewClicked'");
    viewCheckStatusTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ApplySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewCheckStatusTv.setOnClickListener(null);
    viewCheckStatusTv = null;
  }
}
