/*
 * Attaches InviteRecordActivity's annotated view fields and its sort click handler to the inflated
 * layout, and detaches them again. The constructor looks up each required view under a root view
 * and stores it in the activity, then routes clicks on ll_sort through a debouncing listener to
 * onViewClicked. unbind nulls those fields and removes the listener.
 */
package com.beltario.farmerselect.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

public class InviteRecordActivity_ViewBinding implements Unbinder {
  private InviteRecordActivity target;

  private View sortView;

  /**
   * Uses the window's decor view as the search root, so it must run after setContentView, as
   * onCreate does.
   */
  public InviteRecordActivity_ViewBinding(InviteRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteRecordActivity_ViewBinding(final InviteRecordActivity target, View source) {
    this.target = target;

    View view;
    // The "field ..." text only labels the failure message if the view is missing or has the wrong
    // type; it does not affect the lookup.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivTimeUp = Utils.findRequiredViewAsType(source, R.id.iv_time_up, "field 'ivTimeUp'", ImageView.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.ivTimeDown = Utils.findRequiredViewAsType(source, R.id.iv_time_down, "field 'ivTimeDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'onViewClicked'");
    sortView = view;
    // The debouncing listener filters out clicks that arrive in quick succession, so rapid taps do
    // not start overlapping reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteRecordActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.tvCount = null;
    target.ivTimeUp = null;
    target.llTab = null;
    target.ivTimeDown = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    sortView.setOnClickListener(null);
    sortView = null;
  }
}
