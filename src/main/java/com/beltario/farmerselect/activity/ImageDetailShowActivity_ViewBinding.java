/*
 * Wires ImageDetailShowActivity's pager and indicator fields to their views and sends taps on
 * R.id.tv_save_pic to onViewClicked, then undoes all of this in unbind. Lookups run against the
 * given source view; the one-argument constructor uses the activity's decor view, so it must run
 * after setContentView. A missing view or a view of the wrong type makes the lookup throw.
 */
package com.beltario.farmerselect.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.widget.ViewPagerIndicator;

public class ImageDetailShowActivity_ViewBinding implements Unbinder {
  private ImageDetailShowActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View tvSavePicView;

  public ImageDetailShowActivity_ViewBinding(ImageDetailShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageDetailShowActivity_ViewBinding(final ImageDetailShowActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.vpIndicator = Utils.findRequiredViewAsType(source, R.id.vp_indicator, "field 'vpIndicator'", ViewPagerIndicator.class);
    view = Utils.findRequiredView(source, R.id.tv_save_pic, "method 'onViewClicked'");
    tvSavePicView = view;
    // The debouncing listener ignores a tap that follows another before the first is handled, so a
    // double tap does not start two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImageDetailShowActivity target = this.target;
    // target is cleared on the first call, so unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.vpIndicator = null;

    // Removing the listener drops the last reference the view holds to the activity through the
    // anonymous class.
    tvSavePicView.setOnClickListener(null);
    tvSavePicView = null;
  }
}
