/*
 * Binds a BulkPurchaseActivity to its layout. It looks up the vertical tab layout, intention list,
 * view pager and address text in a source view and stores them on the activity's fields. Clicks
 * from four views go through debouncing listeners to the activity's single onViewClicked handler,
 * which must tell them apart by the view it receives. The views that carry listeners are kept in
 * this object's fields so unbind can detach the listeners; unbind clears everything and may run
 * only once.
 */
package com.beltario.farmerselect.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.view.VerticalViewPager;
import com.beltario.farmerselect.view.verticaltablayout.VerticalTabLayout;

public class BulkPurchaseActivity_ViewBinding implements Unbinder {
  private BulkPurchaseActivity target;

  private View viewLlIntentionList;

  private View viewTvAddress;

  private View viewDefaultTitleBack;

  private View viewTvSearch;

  public BulkPurchaseActivity_ViewBinding(BulkPurchaseActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public BulkPurchaseActivity_ViewBinding(final BulkPurchaseActivity target, View source) {
    this.target = target;

    View view;
    target.tlSliding = Utils.findRequiredViewAsType(source, R.id.tl_sliding, "field 'tlSliding'", VerticalTabLayout.class);
    // The description text appears in the error raised when the id is missing from the layout;
    // this view is both an activity field and a click source.
    view = Utils.findRequiredView(source, R.id.ll_intention_list, "field 'mIntentionLl' and method 'onViewClicked'");
    target.mIntentionLl = Utils.castView(view, R.id.ll_intention_list, "field 'mIntentionLl'", LinearLayout.class);
    viewLlIntentionList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", VerticalViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onViewClicked'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button and search text are not stored on the activity; they are kept here only so
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.default_title_back, "method 'onViewClicked'");
    viewDefaultTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BulkPurchaseActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlSliding = null;
    target.mIntentionLl = null;
    target.mViewPager = null;
    target.mTvAddress = null;

    // Detaching listeners drops the anonymous listeners' references to the activity held through
    // target.
    viewLlIntentionList.setOnClickListener(null);
    viewLlIntentionList = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewDefaultTitleBack.setOnClickListener(null);
    viewDefaultTitleBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
