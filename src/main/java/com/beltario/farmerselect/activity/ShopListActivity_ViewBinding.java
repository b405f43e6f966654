/*
 * Connects ShopListActivity's address text, tab strip and pager to their fields. Clicks on both
 * the address text and the header's right image go to onViewClicked, which tells them apart by
 * view id. unbind clears the fields and removes both listeners, and throws if it is called a
 * second time.
 */
package com.beltario.farmerselect.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.tablayout.SlidingTabLayout;

public class ShopListActivity_ViewBinding implements Unbinder {
  private ShopListActivity target;

  /**
   * Both clickable views are held here because the right image has no field on the activity, yet
   * its listener must still be removed on unbind.
   */
  private View addressView;

  private View rightImageView;

  public ShopListActivity_ViewBinding(ShopListActivity target) {
    // The decor view is the search root, so the header's right image must be in the same window
    // tree as the content.
    this(target, target.getWindow().getDecorView());
  }

  public ShopListActivity_ViewBinding(final ShopListActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.tv_address, "field 'mAddressTv' and method 'onViewClicked'");
    target.mAddressTv = Utils.castView(view, R.id.tv_address, "field 'mAddressTv'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStatusTab = Utils.findRequiredViewAsType(source, R.id.tab_status, "field 'mStatusTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // Looked up only to attach the click listener; the lookup fails if the id is missing from the
    // tree.
    view = Utils.findRequiredView(source, R.id.default_right_image, "method 'onViewClicked'");
    rightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before the rest means a repeated unbind throws instead of touching views that
    // are already cleared.
    this.target = null;

    target.mAddressTv = null;
    target.mStatusTab = null;
    target.mViewPager = null;

    addressView.setOnClickListener(null);
    addressView = null;
    rightImageView.setOnClickListener(null);
    rightImageView = null;
  }
}
