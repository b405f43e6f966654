/*
 * Binds IntegralDetailActivity's two text views, tab layout and ViewPager to views found under a
 * root view. It also routes clicks on the tv_rule label to onViewClicked through a debouncing
 * listener. unbind clears the fields and removes that listener.
 */
package com.beltario.farmerselect.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.tablayout.SlidingTabLayout;

public class IntegralDetailActivity_ViewBinding implements Unbinder {
  private IntegralDetailActivity target;

  /**
   * Holds the rule label so that unbind can remove its click listener after the fields have been
   * cleared.
   */
  private View viewTvRule;

  public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralDetailActivity_ViewBinding(final IntegralDetailActivity target, View source) {
    this.target = target;

    target.mIntegralTv = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mIntegralTv'", TextView.class);
    target.mProportionTv = Utils.findRequiredViewAsType(source, R.id.tv_proportion, "field 'mProportionTv'", TextView.class);
    target.mIntegralTab = Utils.findRequiredViewAsType(source, R.id.integral_tab, "field 'mIntegralTab'", SlidingTabLayout.class);
    target.mIntegralViewPage = Utils.findRequiredViewAsType(source, R.id.integral_viewpager, "field 'mIntegralViewPage'", ViewPager.class);
    View view;
    // tv_rule is only looked up, not stored in the activity. Its string names the handler method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    viewTvRule = view;
    // The debouncing listener passes only the first of several quick clicks to onViewClicked, so
    // the rule screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIntegralTv = null;
    target.mProportionTv = null;
    target.mIntegralTab = null;
    target.mIntegralViewPage = null;

    // Removing the listener drops the inner class's reference to the activity.
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
  }
}
