package com.beltario.farmerselect.activity.member;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.tablayout.SlidingTabLayout;

/**
 * Binds RoyaltyListActivity's tab strip, pager and title text from the layout. It wires debounced
 * clicks on the back button and the right title text to onViewClicked, keeping both views so their
 * listeners can be removed later. unbind nulls those fields, detaches both listeners and throws if
 * it is called a second time.
 */
public class RoyaltyListActivity_ViewBinding implements Unbinder {
  private RoyaltyListActivity target;

  private View viewDefaultTitleBack;

  private View viewDefaultRightText;

  public RoyaltyListActivity_ViewBinding(RoyaltyListActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RoyaltyListActivity_ViewBinding(final RoyaltyListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field when the layout lacks that view.
    target.memberTab = Utils.findRequiredViewAsType(source, R.id.member_tab, "field 'memberTab'", SlidingTabLayout.class);
    target.memberViewpager = Utils.findRequiredViewAsType(source, R.id.member_viewpager, "field 'memberViewpager'", ViewPager.class);
    target.defaultTitleText = Utils.findRequiredViewAsType(source, R.id.default_title_text, "field 'defaultTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.default_title_back, "method 'onViewClicked'");
    viewDefaultTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so onViewClicked tells the two buttons
        // apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.default_right_text, "method 'onViewClicked'");
    viewDefaultRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoyaltyListActivity target = this.target;
    // A null target means unbind already ran, and a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberTab = null;
    target.memberViewpager = null;
    target.defaultTitleText = null;

    viewDefaultTitleBack.setOnClickListener(null);
    viewDefaultTitleBack = null;
    viewDefaultRightText.setOnClickListener(null);
    viewDefaultRightText = null;
  }
}
