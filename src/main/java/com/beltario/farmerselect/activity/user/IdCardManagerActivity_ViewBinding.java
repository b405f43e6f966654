/*
 * Connects IdCardManagerActivity's list, refresh layout and add-button click handler to views
 * found under a root view, then clears them again on unbind. The one-argument constructor uses the
 * activity window's decor view as that root.
 */
package com.beltario.farmerselect.activity.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.tkrefreshlayout.TwinklingRefreshLayout;

public class IdCardManagerActivity_ViewBinding implements Unbinder {
  private IdCardManagerActivity target;

  private View addNewIdCardView;

  public IdCardManagerActivity_ViewBinding(IdCardManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IdCardManagerActivity_ViewBinding(final IdCardManagerActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception that names the field if the view is missing or has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinkling_refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.add_new_id_card, "method 'onClick'");
    addNewIdCardView = view;
    // The debouncing listener drops rapid repeated taps, so a burst of clicks reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    IdCardManagerActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Removing the listener stops the button from keeping the activity reachable.
    addNewIdCardView.setOnClickListener(null);
    addNewIdCardView = null;
  }
}
