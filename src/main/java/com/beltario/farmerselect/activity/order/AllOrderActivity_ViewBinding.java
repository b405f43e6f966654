/*
 * Attaches AllOrderActivity's view fields to views looked up by id in a source view, the window's
 * decor view by default. It also routes clicks on the title text to onViewClicked. Each required
 * lookup throws when the id is missing or has the wrong type. unbind nulls the same fields and
 * removes the click listener, and it may run only once.
 */
package com.beltario.farmerselect.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.tablayout.SlidingTabLayout;
import com.valravex.library.tkrefreshlayout.TwinklingRefreshLayout;

public class AllOrderActivity_ViewBinding implements Unbinder {
  private AllOrderActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View defaultTitleTextView;

  public AllOrderActivity_ViewBinding(AllOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllOrderActivity_ViewBinding(final AllOrderActivity target, View source) {
    this.target = target;

    target.mOrderTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'mOrderTab'", SlidingTabLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mOrderViewPage = Utils.findRequiredViewAsType(source, R.id.order_viewpager, "field 'mOrderViewPage'", ViewPager.class);
    View view;
    // Looked up once and used both for the defaultTitleText field and for the click listener.
    view = Utils.findRequiredView(source, R.id.default_title_text, "field 'defaultTitleText' and method 'onViewClicked'");
    target.defaultTitleText = Utils.castView(view, R.id.default_title_text, "field 'defaultTitleText'", TextView.class);
    defaultTitleTextView = view;
    // The debouncing listener ignores a second click delivered before the first has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.allOrderLl = Utils.findRequiredViewAsType(source, R.id.all_order_ll, "field 'allOrderLl'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinkling_refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AllOrderActivity target = this.target;
    // A second unbind throws. target is cleared before the fields, so they are nulled exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderTab = null;
    target.etSearch = null;
    target.mOrderViewPage = null;
    target.defaultTitleText = null;
    target.titleView = null;
    target.allOrderLl = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Removing the listener stops the view from holding the activity through the anonymous class.
    defaultTitleTextView.setOnClickListener(null);
    defaultTitleTextView = null;
  }
}
