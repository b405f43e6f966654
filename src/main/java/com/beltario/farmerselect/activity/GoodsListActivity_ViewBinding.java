/*
 * Binds GoodsListActivity's recycler view, refresh layout and empty view from the activity window,
 * and sends debounced clicks on the back-home button to onViewClicked(). unbind clears those
 * fields, removes the button's listener, and throws if it is called twice.
 */
package com.beltario.farmerselect.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

public class GoodsListActivity_ViewBinding implements Unbinder {
  private GoodsListActivity target;

  private View viewBackHomeBtn;

  /**
   * Uses the decor view as the lookup root, so setContentView must already have run.
   */
  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    // back_home_btn is bound for its click only and kept in viewBackHomeBtn so that unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.back_home_btn, "method 'onViewClicked'");
    viewBackHomeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GoodsListActivity target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.emptyView = null;

    viewBackHomeBtn.setOnClickListener(null);
    viewBackHomeBtn = null;
  }
}
