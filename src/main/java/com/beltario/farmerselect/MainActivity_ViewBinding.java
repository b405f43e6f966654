/*
 * Wires MainActivity's viewPager, navigation and container fields to views found in a layout, and
 * clears them on unbind. The one-argument constructor searches the activity's whole window, and
 * the two-argument one searches a given root. Each lookup fails if its id is missing or has the
 * wrong type, and unbind may run only once.
 */
package com.beltario.farmerselect;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.view.CustomViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.viewPager = null;
    target.navigation = null;
    target.container = null;
  }
}
