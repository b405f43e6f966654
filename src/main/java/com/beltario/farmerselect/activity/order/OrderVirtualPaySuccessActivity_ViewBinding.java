/*
 * Connects an OrderVirtualPaySuccessActivity to its layout. It stores the required RecyclerView in
 * the activity's mRecyclerView field and attaches debouncing click listeners to the title back
 * view and the voucher, order and home texts, each forwarding the clicked view to onViewClicked.
 * Only the RecyclerView is kept on the activity; the four click views are held here solely so that
 * unbind can remove their listeners. The one-argument constructor searches the whole decor view,
 * so setContentView must come first, and unbind can run only once.
 */
package com.beltario.farmerselect.activity.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class OrderVirtualPaySuccessActivity_ViewBinding implements Unbinder {
  private OrderVirtualPaySuccessActivity target;

  private View viewDefaultTitleBack;

  private View viewShowVoucherTv;

  private View viewShowOrderTv;

  private View viewBackHomeTv;

  public OrderVirtualPaySuccessActivity_ViewBinding(OrderVirtualPaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderVirtualPaySuccessActivity_ViewBinding(final OrderVirtualPaySuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // Utils fails here, naming the field, if no recycler_view exists under source or if it is not
    // a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // None of the four click views is assigned to the activity; each lookup only feeds a listener
    // and a field of this class.
    view = Utils.findRequiredView(source, R.id.default_title_back, "method 'onViewClicked'");
    viewDefaultTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_voucher_tv, "method 'onViewClicked'");
    viewShowVoucherTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_order_tv, "method 'onViewClicked'");
    viewShowOrderTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_home_tv, "method 'onViewClicked'");
    viewBackHomeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderVirtualPaySuccessActivity target = this.target;
    // A null target means unbind already ran; throwing avoids calling setOnClickListener on the
    // nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Clearing the listeners breaks the link from each view back to the activity held by the
    // anonymous listener.
    viewDefaultTitleBack.setOnClickListener(null);
    viewDefaultTitleBack = null;
    viewShowVoucherTv.setOnClickListener(null);
    viewShowVoucherTv = null;
    viewShowOrderTv.setOnClickListener(null);
    viewShowOrderTv = null;
    viewBackHomeTv.setOnClickListener(null);
    viewBackHomeTv = null;
  }
}
