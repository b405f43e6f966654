/*
 * Connects BusinessListActivity's four bound fields and its onViewClicked handler to the views
 * under a root, and undoes this in unbind. The back image and the add layout each get a debouncing
 * click listener that forwards to onViewClicked. Both views are kept so unbind can detach them.
 * The tab bar and pager are only looked up and type-checked.
 */
package com.beltario.farmerselect.activity.user.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.tablayout.SegmentTabLayout;

public class BusinessListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind throws.
   */
  private BusinessListActivity target;

  private View viewDefaultTitleBack;

  private View viewBusinessAddLayout;

  public BusinessListActivity_ViewBinding(BusinessListActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessListActivity_ViewBinding(final BusinessListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.default_title_back, "field 'defaultTitleBack' and method 'onViewClicked'");
    target.defaultTitleBack = Utils.castView(view, R.id.default_title_back, "field 'defaultTitleBack'", ImageView.class);
    viewDefaultTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast checks for SegmentTabLayout, so a layout using another widget fails at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.business_add_layout, "field 'businessAddLayout' and method 'onViewClicked'");
    target.businessAddLayout = Utils.castView(view, R.id.business_add_layout, "field 'businessAddLayout'", LinearLayout.class);
    viewBusinessAddLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defaultTitleBack = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.businessAddLayout = null;

    // Detaching the listeners drops their references to the activity.
    viewDefaultTitleBack.setOnClickListener(null);
    viewDefaultTitleBack = null;
    viewBusinessAddLayout.setOnClickListener(null);
    viewBusinessAddLayout = null;
  }
}
