/*
 * Binds the two views of the contact screen into the activity and sends clicks on tv_time and
 * bt_copy to its onViewClicked method. The listener views are kept here so unbind can detach them,
 * and unbind throws if called a second time.
 */
package com.beltario.farmerselect.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class OrderContactServiceActivity_ViewBinding implements Unbinder {
  private OrderContactServiceActivity target;

  /**
   * Kept only so that unbind can remove the listeners from these views.
   */
  private View tvTimeView;

  private View btCopyView;

  public OrderContactServiceActivity_ViewBinding(OrderContactServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderContactServiceActivity_ViewBinding(final OrderContactServiceActivity target,
      View source) {
    this.target = target;

    target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_wechat_number, "field 'mNumberTv'", TextView.class);
    View view;
    // One lookup supplies both the mTimeTv field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTimeTv' and method 'onViewClicked'");
    target.mTimeTv = Utils.castView(view, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_copy is bound only for its click and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.bt_copy, "method 'onViewClicked'");
    btCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderContactServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumberTv = null;
    target.mTimeTv = null;

    // The listeners capture target, so they are removed to drop the views' references to the
    // activity.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    btCopyView.setOnClickListener(null);
    btCopyView = null;
  }
}
