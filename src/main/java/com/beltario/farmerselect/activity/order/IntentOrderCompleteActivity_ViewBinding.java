/*
 * Wires the views of IntentOrderCompleteActivity's layout into that activity's fields and sends
 * clicks on six views to its onViewClicked method, then undoes all of it. The two-argument
 * constructor looks up each view by id under the given root and throws if a view is missing or has
 * the wrong class. The one-argument form uses the activity window's decor view as that root.
 * unbind must follow a successful bind exactly once: it nulls the activity's fields and detaches
 * the listeners, and a second call throws.
 */
package com.beltario.farmerselect.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class IntentOrderCompleteActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind, which nulls it; a null here is how a repeated unbind is
   * detected.
   */
  private IntentOrderCompleteActivity target;

  /**
   * Each clickable view is kept only so unbind can remove the listener set on it, because the
   * activity has no bound field for these six views.
   */
  private View defaultTitleBackView;
  private View tvCopyView;
  private View detailBtnView;
  private View backBtnView;
  private View defaultRightImageView;
  private View saveBtnView;

  /**
   * Binds against the whole window, so setContentView must already have run, or the required
   * lookups below throw.
   */
  public IntentOrderCompleteActivity_ViewBinding(IntentOrderCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntentOrderCompleteActivity_ViewBinding(final IntentOrderCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
    target.orderCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.order_create_time_tv, "field 'orderCreateTimeTv'", TextView.class);
    target.orderPayTimeTv = Utils.findRequiredViewAsType(source, R.id.order_pay_time_tv, "field 'orderPayTimeTv'", TextView.class);
    target.orderCodeTv = Utils.findRequiredViewAsType(source, R.id.order_code_tv, "field 'orderCodeTv'", TextView.class);
    target.orderObjectTv = Utils.findRequiredViewAsType(source, R.id.order_object_tv, "field 'orderObjectTv'", TextView.class);
    target.orderPurchaserTv = Utils.findRequiredViewAsType(source, R.id.order_purchaser_tv, "field 'orderPurchaserTv'", TextView.class);
    target.orderDeliveryTv = Utils.findRequiredViewAsType(source, R.id.order_delivery_tv, "field 'orderDeliveryTv'", TextView.class);
    target.orderConsigneeTv = Utils.findRequiredViewAsType(source, R.id.order_consignee_tv, "field 'orderConsigneeTv'", TextView.class);
    target.orderAddressTv = Utils.findRequiredViewAsType(source, R.id.order_address_tv, "field 'orderAddressTv'", TextView.class);
    target.orderRemarksTv = Utils.findRequiredViewAsType(source, R.id.order_remarks_tv, "field 'orderRemarksTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.totalNumTv = Utils.findRequiredViewAsType(source, R.id.total_num_tv, "field 'totalNumTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.containerLl = Utils.findRequiredViewAsType(source, R.id.container_ll, "field 'containerLl'", LinearLayout.class);
    target.shareViewLl = Utils.findRequiredViewAsType(source, R.id.share_view_ll, "field 'shareViewLl'", LinearLayout.class);
    // All six views share one handler, and the activity tells them apart by the id of the view
    // passed in. DebouncingOnClickListener drops a click that arrives while another debounced
    // click is still being dispatched, so a double tap does not run the handler twice.
    view = Utils.findRequiredView(source, R.id.default_title_back, "method 'onViewClicked'");
    defaultTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_btn, "method 'onViewClicked'");
    detailBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.default_right_image, "method 'onViewClicked'");
    defaultRightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The check comes before the field is nulled, so a second unbind throws instead of calling
    // methods on views that were already cleared.
    IntentOrderCompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // is still referenced.
    target.orderStatusTv = null;
    target.orderCreateTimeTv = null;
    target.orderPayTimeTv = null;
    target.orderCodeTv = null;
    target.orderObjectTv = null;
    target.orderPurchaserTv = null;
    target.orderDeliveryTv = null;
    target.orderConsigneeTv = null;
    target.orderAddressTv = null;
    target.orderRemarksTv = null;
    target.mRecyclerView = null;
    target.totalNumTv = null;
    target.totalPriceTv = null;
    target.containerLl = null;
    target.shareViewLl = null;

    // Each listener holds the activity through its target, so listeners are removed as well as the
    // stored views being dropped.
    defaultTitleBackView.setOnClickListener(null);
    defaultTitleBackView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    detailBtnView.setOnClickListener(null);
    detailBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    defaultRightImageView.setOnClickListener(null);
    defaultRightImageView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
