/*
 * Connects MyFarmerDetailsActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id and assigns it to the activity field. The three clickable
 * views each get a debounced listener that forwards to onViewClicked, and their references are
 * kept so unbind can later detach those listeners. unbind clears every field and may be called
 * only once.
 */
package com.beltario.farmerselect.activity.user.helpfarmers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

public class MyFarmerDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MyFarmerDetailsActivity target;

  /**
   * Kept only so that unbind can remove these views' click listeners.
   */
  private View detailsSelectLayoutView;
  private View detailsStartTimeView;
  private View detailsEndTimeView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before binding, as onCreate does.
   */
  public MyFarmerDetailsActivity_ViewBinding(MyFarmerDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFarmerDetailsActivity_ViewBinding(final MyFarmerDetailsActivity target, View source) {
    this.target = target;

    View view;
    // These are required lookups: a missing id or a wrong view type fails here, naming the field
    // in the message, instead of showing up later as a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // A single lookup serves both the field and the click binding, and castView then checks the
    // view type.
    view = Utils.findRequiredView(source, R.id.details_select_layout, "field 'detailsSelectLayout' and method 'onViewClicked'");
    target.detailsSelectLayout = Utils.castView(view, R.id.details_select_layout, "field 'detailsSelectLayout'", LinearLayout.class);
    detailsSelectLayoutView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one tap opens one popup or one
    // picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailsSelectText = Utils.findRequiredViewAsType(source, R.id.details_select_text, "field 'detailsSelectText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.details_start_time, "field 'detailsStartTime' and method 'onViewClicked'");
    target.detailsStartTime = Utils.castView(view, R.id.details_start_time, "field 'detailsStartTime'", TextView.class);
    detailsStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_end_time, "field 'detailsEndTime' and method 'onViewClicked'");
    target.detailsEndTime = Utils.castView(view, R.id.details_end_time, "field 'detailsEndTime'", TextView.class);
    detailsEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyFarmerDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.detailsSelectLayout = null;
    target.detailsSelectText = null;
    target.detailsStartTime = null;
    target.detailsEndTime = null;
    target.emptyView = null;

    // Removes the listeners so these views no longer hold the anonymous listeners that reference
    // the activity.
    detailsSelectLayoutView.setOnClickListener(null);
    detailsSelectLayoutView = null;
    detailsStartTimeView.setOnClickListener(null);
    detailsStartTimeView = null;
    detailsEndTimeView.setOnClickListener(null);
    detailsEndTimeView = null;
  }
}
