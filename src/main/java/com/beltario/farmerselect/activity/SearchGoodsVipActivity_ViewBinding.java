/*
 * Binds SearchGoodsVipActivity's four view fields to views found by id under a root view, and
 * sends clicks on the clear icon through a debouncing listener to onViewClicked. unbind reverses
 * this: it nulls the fields and detaches the click listener, and it may run only once.
 */
package com.beltario.farmerselect.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

public class SearchGoodsVipActivity_ViewBinding implements Unbinder {
  private SearchGoodsVipActivity target;

  private View ivClearView;

  public SearchGoodsVipActivity_ViewBinding(SearchGoodsVipActivity target) {
    // Uses the window's decor view as the root, so the views must already be in the activity's
    // content when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchGoodsVipActivity_ViewBinding(final SearchGoodsVipActivity target, View source) {
    this.target = target;

    target.mSearchField = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mSearchField'", EditText.class);
    View view;
    // The clear icon is both a field and a click target; its view is kept so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchGoodsVipActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchField = null;
    target.ivClear = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
