/*
 * Binds CommissionDataActivity's views and clicks. The constructor finds the two amount labels,
 * the list and the refresh layout in a root view, and routes clicks on the title-bar right text
 * and the withdraw button to onViewClicked. unbind undoes all of this. It may run only once,
 * because a second call throws.
 */
package com.beltario.farmerselect.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

public class CommissionDataActivity_ViewBinding implements Unbinder {
  private CommissionDataActivity target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  private View viewDefaultRightText;

  private View viewTvWithdrawCash;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run.
   */
  public CommissionDataActivity_ViewBinding(CommissionDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommissionDataActivity_ViewBinding(final CommissionDataActivity target, View source) {
    this.target = target;

    View view;
    target.mTotalAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'mTotalAmountTv'", TextView.class);
    target.mSurplusAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_surplus_amount, "field 'mSurplusAmountTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.default_right_text, "method 'onViewClicked'");
    viewDefaultRightText = view;
    // The debouncing listener ignores a click that lands right after another, which limits
    // repeated opens of the withdraw screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_cash, "method 'onViewClicked'");
    viewTvWithdrawCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommissionDataActivity target = this.target;
    // target is cleared first, so a repeated unbind fails at once instead of touching views that
    // are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotalAmountTv = null;
    target.mSurplusAmountTv = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    viewDefaultRightText.setOnClickListener(null);
    viewDefaultRightText = null;
    viewTvWithdrawCash.setOnClickListener(null);
    viewTvWithdrawCash = null;
  }
}
