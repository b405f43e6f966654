/*
 * Connects the fragment's annotated fields to views found by ID under the given root and routes
 * taps on the filter tab to onViewClicked through a debouncing listener. A required view that is
 * missing makes the lookup throw. unbind may run only once: it nulls the fields and the listener,
 * and a second call throws IllegalStateException.
 */
package com.beltario.farmerselect.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

public class IntentOrderFragment_ViewBinding implements Unbinder {
  private IntentOrderFragment target;

  /**
   * Kept so unbind can detach the click listener from the tab view.
   */
  private View tabScreenTvView;

  public IntentOrderFragment_ViewBinding(final IntentOrderFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tab_screen_tv, "field 'tabScreenTv' and method 'onViewClicked'");
    target.tabScreenTv = Utils.castView(view, R.id.tab_screen_tv, "field 'tabScreenTv'", TextView.class);
    tabScreenTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IntentOrderFragment target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabScreenTv = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    tabScreenTvView.setOnClickListener(null);
    tabScreenTvView = null;
  }
}
