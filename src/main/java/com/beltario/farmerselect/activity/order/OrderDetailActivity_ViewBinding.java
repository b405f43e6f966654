/*
 * Binds the order detail screen's views to fields of OrderDetailActivity and routes six clickable
 * views to its one onViewClicked handler, following ButterKnife's Unbinder contract. The
 * constructor looks up every view under a root view, and ButterKnife throws if a required view is
 * missing or has the wrong type. It also keeps its own references to the clickable views so their
 * listeners can be removed later. unbind is meant to be called once after construction: it nulls
 * each bound field on the activity, detaches the listeners and drops its own references, and a
 * second call throws IllegalStateException.
 */
package com.beltario.farmerselect.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

/**
 * Each instance serves exactly one activity, and a non-null target means the bindings are still
 * live.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so it also acts as the flag that rejects a second
   * unbind.
   */
  private OrderDetailActivity target;

  /**
   * The six view fields keep the clickable views apart from the activity's fields, because some of
   * them, such as the back and copy views, have no activity field at all, and unbind still needs
   * them to detach listeners.
   */
  private View btLeftView;

  private View btRightView;

  private View defaultTitleBackView;

  private View contactServiceView;

  private View copyView;

  private View refundCopyView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set, or
   * each required lookup fails.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id, and the activity's fields are assigned in place
   * rather than returned.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused as a scratch holder for each clickable view while its field and listener are wired.
    View view;
    // The quoted text only labels the failure message when the view is missing or has the wrong
    // type.
    target.tvOrderPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvOrderPayStatus'", TextView.class);
    target.imgOrderStatus = Utils.findRequiredViewAsType(source, R.id.img_order_status, "field 'imgOrderStatus'", ImageView.class);
    target.tvOrderPayHint = Utils.findRequiredViewAsType(source, R.id.tv_pay_status_hint, "field 'tvOrderPayHint'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvGoodsWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_goods_warehouse, "field 'tvGoodsWarehouse'", TextView.class);
    target.tvGoodsBuyerMemo = Utils.findRequiredViewAsType(source, R.id.tv_goods_buyer_memo, "field 'tvGoodsBuyerMemo'", TextView.class);
    target.goodsBuyerMemoLl = Utils.findRequiredViewAsType(source, R.id.goods_buyer_memo_ll, "field 'goodsBuyerMemoLl'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    // Bound as a plain View, so no type check is made for this one.
    target.sellerLine = Utils.findRequiredView(source, R.id.seller_line, "field 'sellerLine'");
    target.tvGoodsSellerMemo = Utils.findRequiredViewAsType(source, R.id.tv_goods_seller_memo, "field 'tvGoodsSellerMemo'", TextView.class);
    target.goodsSellerMemoLl = Utils.findRequiredViewAsType(source, R.id.goods_seller_memo_ll, "field 'goodsSellerMemoLl'", LinearLayout.class);
    target.tvAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_amount, "field 'tvAllAmount'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_Freight, "field 'tvFreight'", TextView.class);
    target.tvMustAmountTip = Utils.findRequiredViewAsType(source, R.id.tv_must_amount_tip, "field 'tvMustAmountTip'", TextView.class);
    target.tvMustAmount = Utils.findRequiredViewAsType(source, R.id.tv_must_amount, "field 'tvMustAmount'", TextView.class);
    target.tvOrderNub = Utils.findRequiredViewAsType(source, R.id.tv_order_nub, "field 'tvOrderNub'", TextView.class);
    target.mPhoneLl = Utils.findRequiredViewAsType(source, R.id.phone_ll, "field 'mPhoneLl'", LinearLayout.class);
    target.tvPhoneHint = Utils.findRequiredViewAsType(source, R.id.tv_phone_hint, "field 'tvPhoneHint'", TextView.class);
    target.refundOrderNubLl = Utils.findRequiredViewAsType(source, R.id.refund_order_nub_ll, "field 'refundOrderNubLl'", LinearLayout.class);
    target.tvRefundOrderNub = Utils.findRequiredViewAsType(source, R.id.tv_refund_order_nub, "field 'tvRefundOrderNub'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    target.tvOrderPayTimeLl = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time_ll, "field 'tvOrderPayTimeLl'", LinearLayout.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    target.tvOrderDealTimeLl = Utils.findRequiredViewAsType(source, R.id.tv_order_deal_time_ll, "field 'tvOrderDealTimeLl'", LinearLayout.class);
    target.tvOrderDealTime = Utils.findRequiredViewAsType(source, R.id.tv_order_deal_time, "field 'tvOrderDealTime'", TextView.class);
    target.tvOrderRefundTimeLl = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_time_ll, "field 'tvOrderRefundTimeLl'", LinearLayout.class);
    target.tvOrderRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_time, "field 'tvOrderRefundTime'", TextView.class);
    target.tvOrderRefundSuccessTimeLl = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_success_time_ll, "field 'tvOrderRefundSuccessTimeLl'", LinearLayout.class);
    target.tvOrderRefundSuccessTime = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_success_time, "field 'tvOrderRefundSuccessTime'", TextView.class);
    target.tvOrderRefundReasonLl = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_reason_ll, "field 'tvOrderRefundReasonLl'", LinearLayout.class);
    target.tvOrderRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_reason, "field 'tvOrderRefundReason'", TextView.class);
    target.tvOrderRefundReasonDetailLl = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_reason_detail_ll, "field 'tvOrderRefundReasonDetailLl'", LinearLayout.class);
    target.tvOrderRefundReasonDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_reason_detail, "field 'tvOrderRefundReasonDetail'", TextView.class);
    // This view is both a field and a click target, so it is found untyped first and the
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.bt_left, "field 'btLeft' and method 'onViewClicked'");
    // Cast separately so a type mismatch is reported against the field name.
    target.btLeft = Utils.castView(view, R.id.bt_left, "field 'btLeft'", TextView.class);
    // Keeps the view reachable for unbind even after the activity's btLeft field has been nulled.
    btLeftView = view;
    // DebouncingOnClickListener lets a quick double tap reach doClick only once, instead of firing
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this class passes its clicked view to the same onViewClicked method.
        target.onViewClicked(clicked);
      }
    });
    // Wired the same way as the left button, with the same debounced listener and the same
    // handler.
    view = Utils.findRequiredView(source, R.id.bt_right, "field 'btRight' and method 'onViewClicked'");
    target.btRight = Utils.castView(view, R.id.bt_right, "field 'btRight'", TextView.class);
    btRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These four are plain field bindings with no listener, so unbind only has to null them.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.detailsTips = Utils.findRequiredViewAsType(source, R.id.details_tips, "field 'detailsTips'", TextView.class);
    // Bound only for its click, with no activity field; defaultTitleBackView is the only reference
    // this class keeps.
    view = Utils.findRequiredView(source, R.id.default_title_back, "method 'onViewClicked'");
    defaultTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Like the back view, this one has a listener and no field, so only the saved reference lets
    // unbind detach it.
    view = Utils.findRequiredView(source, R.id.ll_contact_service, "method 'onViewClicked'");
    contactServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The copy view and the refund copy view below are also listener-only bindings that share the
    // one handler.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund_copy, "method 'onViewClicked'");
    refundCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local because the field is cleared right after the check, yet it is still needed
    // to null the views.
    OrderDetailActivity target = this.target;
    // A repeated call fails here rather than dereferencing the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so that even a partly finished unbind counts as done.
    this.target = null;

    // Nulling releases the activity's hold on the view tree; any field used after this point reads
    // null.
    target.tvOrderPayStatus = null;
    target.imgOrderStatus = null;
    target.tvOrderPayHint = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvGoodsWarehouse = null;
    target.tvGoodsBuyerMemo = null;
    target.goodsBuyerMemoLl = null;
    target.llAddress = null;
    target.sellerLine = null;
    target.tvGoodsSellerMemo = null;
    target.goodsSellerMemoLl = null;
    target.tvAllAmount = null;
    target.tvFreight = null;
    target.tvMustAmountTip = null;
    target.tvMustAmount = null;
    target.tvOrderNub = null;
    target.mPhoneLl = null;
    target.tvPhoneHint = null;
    target.refundOrderNubLl = null;
    target.tvRefundOrderNub = null;
    target.tvOrderCreateTime = null;
    target.tvOrderPayTimeLl = null;
    target.tvOrderPayTime = null;
    target.tvOrderDealTimeLl = null;
    target.tvOrderDealTime = null;
    target.tvOrderRefundTimeLl = null;
    target.tvOrderRefundTime = null;
    target.tvOrderRefundSuccessTimeLl = null;
    target.tvOrderRefundSuccessTime = null;
    target.tvOrderRefundReasonLl = null;
    target.tvOrderRefundReason = null;
    target.tvOrderRefundReasonDetailLl = null;
    target.tvOrderRefundReasonDetail = null;
    target.btLeft = null;
    target.btRight = null;
    target.llBottom = null;
    target.llStatus = null;
    target.mRecyclerView = null;
    target.detailsTips = null;

    // Each listener was an anonymous class that captured target, so removing it breaks the link
    // from the views back to the activity.
    btLeftView.setOnClickListener(null);
    btLeftView = null;
    btRightView.setOnClickListener(null);
    btRightView = null;
    defaultTitleBackView.setOnClickListener(null);
    defaultTitleBackView = null;
    contactServiceView.setOnClickListener(null);
    contactServiceView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    refundCopyView.setOnClickListener(null);
    // After this last step the binding holds no views, and only the null target remains as a
    // record that it was cleared.
    refundCopyView = null;
  }
}
