// Generated code from Butter Knife. Do not modify!
package com.beltario.farmerselect.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the shopping-cart fragment's views into its fields and wires two of them, the select-all
 * checkbox and the pay button, to the fragment's single onViewClicked. That handler receives the
 * tapped view and must tell the two apart by it. Lookups happen in the constructor and throw on a
 * missing or mistyped id. unbind nulls the fields and removes both listeners, and can run only
 * once.
 */
public class ShoppingCartFragment_ViewBinding implements Unbinder {
  private ShoppingCartFragment target;

  /**
   * Raw references to the two clickable views, held so unbind can remove their listeners.
   */
  private View viewCheckAll;

  private View viewPayFoyBtn;

  @UiThread
  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // A CheckBox toggles itself before its click listener runs, so the checked state has already
    // flipped when onViewClicked is called.
    view = Utils.findRequiredView(source, R.id.check_all, "field 'checkAll' and method 'onViewClicked'");
    target.checkAll = Utils.castView(view, R.id.check_all, "field 'checkAll'", CheckBox.class);
    viewCheckAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payLl = Utils.findRequiredViewAsType(source, R.id.pay_ll, "field 'payLl'", LinearLayout.class);
    target.shopTotalPrice = Utils.findRequiredViewAsType(source, R.id.shop_total_price_tv, "field 'shopTotalPrice'", TextView.class);
    target.shopTotalIntegralTv = Utils.findRequiredViewAsType(source, R.id.shop_total_integral_tv, "field 'shopTotalIntegralTv'", TextView.class);
    // view is reused for the second clickable lookup; its earlier value is already saved in
    // viewCheckAll.
    view = Utils.findRequiredView(source, R.id.pay_foy_btn, "field 'payFoyBtn' and method 'onViewClicked'");
    target.payFoyBtn = Utils.castView(view, R.id.pay_foy_btn, "field 'payFoyBtn'", TextView.class);
    viewPayFoyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.checkAll = null;
    target.payLl = null;
    target.shopTotalPrice = null;
    target.shopTotalIntegralTv = null;
    target.payFoyBtn = null;
    target.mRefreshLayout = null;

    // Removing the listeners stops the retained views from reaching the fragment after unbind.
    viewCheckAll.setOnClickListener(null);
    viewCheckAll = null;
    viewPayFoyBtn.setOnClickListener(null);
    viewPayFoyBtn = null;
  }
}
