/*
 * Connects MyHelpCardActivity to its layout: the constructor looks up three required views by id
 * and assigns them to the activity's fields, then puts a debouncing click listener on bt_exchange
 * that forwards to onViewClicked. unbind reverses this by nulling those fields and detaching the
 * listener, and it may run only once.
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

public class MyHelpCardActivity_ViewBinding implements Unbinder {
  private MyHelpCardActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewBtExchange;

  public MyHelpCardActivity_ViewBinding(MyHelpCardActivity target) {
    // Without an explicit root, lookups search the window's decor view, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MyHelpCardActivity_ViewBinding(final MyHelpCardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the view is missing or of another type; the quoted text names the field
    // in that failure.
    target.mTotalAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'mTotalAmountTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_exchange, "method 'onViewClicked'");
    viewBtExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyHelpCardActivity target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotalAmountTv = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    viewBtExchange.setOnClickListener(null);
    viewBtExchange = null;
  }
}
