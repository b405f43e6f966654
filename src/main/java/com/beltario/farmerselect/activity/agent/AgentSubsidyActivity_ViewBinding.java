/*
 * Connects AgentSubsidyActivity's annotated fields and its click handler to views in the
 * activity's layout, and releases them again in unbind. The one-argument constructor searches the
 * window's decor view. The two-argument one looks up each required view, failing if an id is
 * missing or has the wrong type, and routes clicks on the calculation-type row to onViewClicked.
 * unbind may run only once; a second call throws because the target is already cleared.
 */
package com.beltario.farmerselect.activity.agent;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.tablayout.SlidingTabLayout;

public class AgentSubsidyActivity_ViewBinding implements Unbinder {
  private AgentSubsidyActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View llCalculateTypeView;

  @UiThread
  public AgentSubsidyActivity_ViewBinding(AgentSubsidyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentSubsidyActivity_ViewBinding(final AgentSubsidyActivity target, View source) {
    this.target = target;

    target.mSubsidyTab = Utils.findRequiredViewAsType(source, R.id.subsidy_tab, "field 'mSubsidyTab'", SlidingTabLayout.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mSubsidyViewPager = Utils.findRequiredViewAsType(source, R.id.subsidy_viewpager, "field 'mSubsidyViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_calculate_type, "method 'onViewClicked'");
    llCalculateTypeView = view;
    // The debouncing listener filters out rapid repeated clicks, so a quick double tap opens the
    // rule dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentSubsidyActivity target = this.target;
    // A second unbind finds target null and fails loudly instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubsidyTab = null;
    target.mTvTotal = null;
    target.mSubsidyViewPager = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    llCalculateTypeView.setOnClickListener(null);
    llCalculateTypeView = null;
  }
}
