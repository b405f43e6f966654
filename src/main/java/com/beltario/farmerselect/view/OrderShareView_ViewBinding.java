/*
 * Wires the annotated fields of OrderShareView to views found by id under a source view, and later
 * clears them. The constructor resolves each id in turn and stops with an exception at the first
 * one that is absent or of the wrong type. unbind releases the references and may run only once
 * per binding.
 */
package com.beltario.farmerselect.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class OrderShareView_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterward, which is how a repeated unbind is detected.
   */
  private OrderShareView target;

  @UiThread
  public OrderShareView_ViewBinding(OrderShareView target) {
    // The view binds against itself, since OrderShareView is its own layout root after inflate.
    this(target, target);
  }

  @UiThread
  public OrderShareView_ViewBinding(OrderShareView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException, whose message includes the quoted
    // field description, when the id is missing or the view has another type.
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
    target.orderCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.order_create_time_tv, "field 'orderCreateTimeTv'", TextView.class);
    target.orderCodeTv = Utils.findRequiredViewAsType(source, R.id.order_code_tv, "field 'orderCodeTv'", TextView.class);
    target.orderObjectTv = Utils.findRequiredViewAsType(source, R.id.order_object_tv, "field 'orderObjectTv'", TextView.class);
    target.orderPurchaserTv = Utils.findRequiredViewAsType(source, R.id.order_purchaser_tv, "field 'orderPurchaserTv'", TextView.class);
    target.orderConsigneeTv = Utils.findRequiredViewAsType(source, R.id.order_consignee_tv, "field 'orderConsigneeTv'", TextView.class);
    target.orderAddressTv = Utils.findRequiredViewAsType(source, R.id.order_address_tv, "field 'orderAddressTv'", TextView.class);
    target.orderRemarksTv = Utils.findRequiredViewAsType(source, R.id.order_remarks_tv, "field 'orderRemarksTv'", TextView.class);
    // The list is bound by the general RecyclerView type, so any RecyclerView subclass in the
    // layout fits.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.totalNumTv = Utils.findRequiredViewAsType(source, R.id.total_num_tv, "field 'totalNumTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.wechatLl = Utils.findRequiredViewAsType(source, R.id.wechat_ll, "field 'wechatLl'", LinearLayout.class);
    target.wechatTv = Utils.findRequiredViewAsType(source, R.id.wechat_tv, "field 'wechatTv'", TextView.class);
    target.wechatIv = Utils.findRequiredViewAsType(source, R.id.wechat_iv, "field 'wechatIv'", ImageView.class);
    target.aliLl = Utils.findRequiredViewAsType(source, R.id.ali_ll, "field 'aliLl'", LinearLayout.class);
    target.aliIv = Utils.findRequiredViewAsType(source, R.id.ali_iv, "field 'aliIv'", ImageView.class);
    target.aliTv = Utils.findRequiredViewAsType(source, R.id.ali_tv, "field 'aliTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderShareView target = this.target;
    // A second call fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the view.
    this.target = null;

    // After this, setData or the QR callbacks touching these fields would hit null references.
    target.orderStatusTv = null;
    target.orderCreateTimeTv = null;
    target.orderCodeTv = null;
    target.orderObjectTv = null;
    target.orderPurchaserTv = null;
    target.orderConsigneeTv = null;
    target.orderAddressTv = null;
    target.orderRemarksTv = null;
    target.mRecyclerView = null;
    target.totalNumTv = null;
    target.totalPriceTv = null;
    target.wechatLl = null;
    target.wechatTv = null;
    target.wechatIv = null;
    target.aliLl = null;
    target.aliIv = null;
    target.aliTv = null;
  }
}
