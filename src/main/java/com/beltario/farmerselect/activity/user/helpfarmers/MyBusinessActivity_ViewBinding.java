/*
 * Looks up the business screen's tab bar and pager by id and assigns them to the activity, then
 * clears both fields in unbind, which throws if called a second time.
 */
package com.beltario.farmerselect.activity.user.helpfarmers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.tablayout.SegmentTabLayout;

public class MyBusinessActivity_ViewBinding implements Unbinder {
  private MyBusinessActivity target;

  public MyBusinessActivity_ViewBinding(MyBusinessActivity target) {
    // The decor view is the search root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MyBusinessActivity_ViewBinding(MyBusinessActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyBusinessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
