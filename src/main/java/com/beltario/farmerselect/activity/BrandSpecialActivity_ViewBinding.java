/*
 * Fills BrandSpecialActivity's annotated fields and click handler from views found under a root
 * view, and clears them again on unbind. The constructor looks up each required view and connects
 * the right title text to onViewClicked. unbind may run only once; after it, the stored view
 * references are dropped.
 */
package com.beltario.farmerselect.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

public class BrandSpecialActivity_ViewBinding implements Unbinder {
  private BrandSpecialActivity target;

  private View viewDefaultRightText;

  public BrandSpecialActivity_ViewBinding(BrandSpecialActivity target) {
    // The one-argument form searches the window's decor view, which contains the content view the
    // activity set earlier.
    this(target, target.getWindow().getDecorView());
  }

  public BrandSpecialActivity_ViewBinding(final BrandSpecialActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.default_right_text, "method 'onViewClicked'");
    viewDefaultRightText = view;
    // The debouncing listener ignores rapid repeat clicks before passing the click on to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BrandSpecialActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    viewDefaultRightText.setOnClickListener(null);
    viewDefaultRightText = null;
  }
}
