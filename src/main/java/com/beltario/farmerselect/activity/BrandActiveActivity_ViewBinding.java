/*
 * Connects BrandActiveActivity's search field, clear button, input row, grid and refresh layout to
 * its fields, and routes clear-button taps to onViewClicked. unbind nulls those fields and
 * detaches the click listener. It may run only once.
 */
package com.beltario.farmerselect.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

public class BrandActiveActivity_ViewBinding implements Unbinder {
  private BrandActiveActivity target;

  private View ivClearView;

  @UiThread
  public BrandActiveActivity_ViewBinding(BrandActiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandActiveActivity_ViewBinding(final BrandActiveActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchField = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mSearchField'", EditText.class);
    // The clear button is both a field and a click target. Its view is kept in ivClearView so
    // unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // The debouncing listener drops rapid repeated taps before forwarding a click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinkling_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandActiveActivity target = this.target;
    // A second unbind throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchField = null;
    target.ivClear = null;
    target.llInput = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Removing the listener stops the button from keeping a reference back to the activity through
    // the anonymous class.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
