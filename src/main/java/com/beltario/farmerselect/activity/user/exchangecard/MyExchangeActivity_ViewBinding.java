/*
 * Binds MyExchangeActivity's tab strip, view pager and back button from a view hierarchy into its
 * fields, and routes back-button clicks to the activity's onViewClicked through a listener that
 * suppresses rapid repeat clicks. unbind reverses this: it clears the fields, detaches the
 * listener and drops its own reference to the activity, and it may run only once.
 */
package com.beltario.farmerselect.activity.user.exchangecard;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.tablayout.SegmentTabLayout;

public class MyExchangeActivity_ViewBinding implements Unbinder {
  private MyExchangeActivity target;

  private View viewDefaultTitleBack;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups below throw.
   */
  public MyExchangeActivity_ViewBinding(MyExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyExchangeActivity_ViewBinding(final MyExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.default_title_back, "field 'defaultTitleBack' and method 'onViewClicked'");
    target.defaultTitleBack = Utils.castView(view, R.id.default_title_back, "field 'defaultTitleBack'", ImageView.class);
    // Kept so unbind can still remove the click listener after the activity's own field has been
    // nulled.
    viewDefaultTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyExchangeActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.defaultTitleBack = null;

    viewDefaultTitleBack.setOnClickListener(null);
    viewDefaultTitleBack = null;
  }
}
