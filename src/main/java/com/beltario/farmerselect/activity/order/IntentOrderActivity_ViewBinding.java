/*
 * ButterKnife view binding for IntentOrderActivity. The constructor finds the tab layout, search
 * box and pager by id and assigns them to the activity's fields. It routes clicks on bill_btn
 * through a debouncing listener to onViewClicked. unbind clears those fields and the click
 * listener, and a second call throws.
 */
package com.beltario.farmerselect.activity.order;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.tablayout.SlidingTabLayout;

public class IntentOrderActivity_ViewBinding implements Unbinder {
  private IntentOrderActivity target;

  private View viewBillBtn;

  @UiThread
  public IntentOrderActivity_ViewBinding(IntentOrderActivity target) {
    // With only the activity given, the decor view of its window is the root used to look up every
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntentOrderActivity_ViewBinding(final IntentOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mOrderTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'mOrderTab'", SlidingTabLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mOrderViewPage = Utils.findRequiredViewAsType(source, R.id.order_viewpager, "field 'mOrderViewPage'", ViewPager.class);
    // findRequiredView fails if bill_btn is missing from the layout; the text names the method
    // that needed it, for the error message.
    view = Utils.findRequiredView(source, R.id.bill_btn, "method 'onViewClicked'");
    viewBillBtn = view;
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
    IntentOrderActivity target = this.target;
    // The target is nulled on the first unbind, so calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderTab = null;
    target.etSearch = null;
    target.mOrderViewPage = null;

    viewBillBtn.setOnClickListener(null);
    viewBillBtn = null;
  }
}
