/*
 * Connects RedPacketExtractActivity to its layout: the constructor finds the tab layout, total
 * label and pager by id and stores them in the activity's fields, then sets a debouncing click
 * listener on ll_calculate_type that forwards to onViewClicked. unbind clears those fields and the
 * listener, and a second call throws.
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

public class RedPacketExtractActivity_ViewBinding implements Unbinder {
  private RedPacketExtractActivity target;

  /**
   * Kept so unbind can detach the listener from the same view.
   */
  private View viewLlCalculateType;

  public RedPacketExtractActivity_ViewBinding(RedPacketExtractActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RedPacketExtractActivity_ViewBinding(final RedPacketExtractActivity target, View source) {
    this.target = target;

    View view;
    target.mExtractTab = Utils.findRequiredViewAsType(source, R.id.extract_tab, "field 'mExtractTab'", SlidingTabLayout.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mExtractViewPager = Utils.findRequiredViewAsType(source, R.id.extract_viewpager, "field 'mExtractViewPager'", ViewPager.class);
    // Fails if the view is absent; the quoted text names the bound method in the error.
    view = Utils.findRequiredView(source, R.id.ll_calculate_type, "method 'onViewClicked'");
    viewLlCalculateType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketExtractActivity target = this.target;
    // Clearing target first makes any later unbind fail fast instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExtractTab = null;
    target.mTvTotal = null;
    target.mExtractViewPager = null;

    viewLlCalculateType.setOnClickListener(null);
    viewLlCalculateType = null;
  }
}
