/*
 * Binds the sales order detail screen's views to fields of a SalesOrderDetailActivity. Clicks on
 * tv_copy, tv_refund_copy, bt_left, bt_right and default_title_back all go to its single
 * onViewClicked method. The constructor resolves every view by resource id under a source view,
 * checks its widget type and writes it to the activity, so the activity can use those fields only
 * after binding. unbind reverses both steps: it clears every field and removes the five listeners,
 * and a second call throws.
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
import com.valravex.library.widgit.LCardView;

public class SalesOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled. A null here means unbind has already run.
   */
  private SalesOrderDetailActivity target;

  /**
   * The five clickable views are kept so unbind can remove their listeners. default_title_back has
   * no activity field, so its entry is the only reference to it.
   */
  private View tvCopyClickTarget;

  private View tvRefundCopyClickTarget;

  private View btLeftClickTarget;

  private View btRightClickTarget;

  private View backClickTarget;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   * Otherwise every required lookup throws.
   */
  public SalesOrderDetailActivity_ViewBinding(SalesOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The parameter is final so the anonymous listeners can capture it. Each click calls
   * onViewClicked on this exact activity until unbind removes the listener.
   */
  public SalesOrderDetailActivity_ViewBinding(final SalesOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing under source or
    // the view is not of the given class, and the message names the field. Renaming or retyping
    // any of these layout widgets therefore breaks binding at once.
    target.tvOrderPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvOrderPayStatus'", TextView.class);
    target.imgOrderStatus = Utils.findRequiredViewAsType(source, R.id.img_order_status, "field 'imgOrderStatus'", ImageView.class);
    target.tvOrderPayHint = Utils.findRequiredViewAsType(source, R.id.tv_pay_status_hint, "field 'tvOrderPayHint'", TextView.class);
    // The check uses Class.cast, so address_card must be an LCardView or a subclass of it.
    target.addressCard = Utils.findRequiredViewAsType(source, R.id.address_card, "field 'addressCard'", LCardView.class);
    target.consigneeTv = Utils.findRequiredViewAsType(source, R.id.consignee_tv, "field 'consigneeTv'", TextView.class);
    target.wechatNicknameTv = Utils.findRequiredViewAsType(source, R.id.wechat_nickname_tv, "field 'wechatNicknameTv'", TextView.class);
    // Only the view reference is bound here. Nothing in this binding sets an adapter or a layout
    // manager.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_amount, "field 'tvAllAmount'", TextView.class);
    // Several values come in pairs: a TextView plus a LinearLayout whose id adds the suffix _ll.
    // Both are bound, so the activity holds separate handles for the value text and for that
    // layout.
    target.tvAllAmountLl = Utils.findRequiredViewAsType(source, R.id.tv_all_amount_ll, "field 'tvAllAmountLl'", LinearLayout.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_Freight, "field 'tvFreight'", TextView.class);
    target.tvRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'tvRefundPrice'", TextView.class);
    target.tvRefundPriceLl = Utils.findRequiredViewAsType(source, R.id.tv_refund_price_ll, "field 'tvRefundPriceLl'", LinearLayout.class);
    target.tvCouponeFee = Utils.findRequiredViewAsType(source, R.id.tv_CouponeFee, "field 'tvCouponeFee'", TextView.class);
    target.tvMustAmount = Utils.findRequiredViewAsType(source, R.id.tv_must_amount, "field 'tvMustAmount'", TextView.class);
    target.tvMustAmountLl = Utils.findRequiredViewAsType(source, R.id.tv_must_amount_ll, "field 'tvMustAmountLl'", LinearLayout.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
    target.tvMemoLl = Utils.findRequiredViewAsType(source, R.id.tv_memo_ll, "field 'tvMemoLl'", LinearLayout.class);
    target.tvOrderNub = Utils.findRequiredViewAsType(source, R.id.tv_order_nub, "field 'tvOrderNub'", TextView.class);
    // Views that are both fields and click sources are found once as a plain View and then cast.
    // The field and the listener then refer to the same instance.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyClickTarget = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled, so a double tap reaches onViewClicked once. Every clickable view here calls the
    // same method with itself, so the method must branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderRefundNub = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_nub, "field 'tvOrderRefundNub'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refund_copy, "field 'tvRefundCopy' and method 'onViewClicked'");
    target.tvRefundCopy = Utils.castView(view, R.id.tv_refund_copy, "field 'tvRefundCopy'", TextView.class);
    tvRefundCopyClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderRefundNubLl = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_nub_ll, "field 'tvOrderRefundNubLl'", LinearLayout.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    target.tvOrderPayTimeLl = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time_ll, "field 'tvOrderPayTimeLl'", LinearLayout.class);
    target.tvOrderDealTime = Utils.findRequiredViewAsType(source, R.id.tv_order_deal_time, "field 'tvOrderDealTime'", TextView.class);
    target.tvOrderDealTimeLl = Utils.findRequiredViewAsType(source, R.id.tv_order_deal_time_ll, "field 'tvOrderDealTimeLl'", LinearLayout.class);
    target.tvOrderDealGoodsTime = Utils.findRequiredViewAsType(source, R.id.tv_order_deal_goods_time, "field 'tvOrderDealGoodsTime'", TextView.class);
    target.tvOrderDealGoodsTimeLl = Utils.findRequiredViewAsType(source, R.id.tv_order_deal_goods_time_ll, "field 'tvOrderDealGoodsTimeLl'", LinearLayout.class);
    target.tvOrderRefundApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_apply_time, "field 'tvOrderRefundApplyTime'", TextView.class);
    target.tvOrderRefundApplyTimeLl = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_apply_time_ll, "field 'tvOrderRefundApplyTimeLl'", LinearLayout.class);
    target.tvOrderRefundFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_finish_time, "field 'tvOrderRefundFinishTime'", TextView.class);
    target.tvOrderRefundFinishTimeLl = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_finish_time_ll, "field 'tvOrderRefundFinishTimeLl'", LinearLayout.class);
    // bt_left and bt_right are typed as TextView. Any layout widget that is a TextView or a
    // subclass of it passes the cast.
    view = Utils.findRequiredView(source, R.id.bt_left, "field 'btLeft' and method 'onViewClicked'");
    target.btLeft = Utils.castView(view, R.id.bt_left, "field 'btLeft'", TextView.class);
    btLeftClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_right, "field 'btRight' and method 'onViewClicked'");
    target.btRight = Utils.castView(view, R.id.bt_right, "field 'btRight'", TextView.class);
    btRightClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.warehouseName = Utils.findRequiredViewAsType(source, R.id.warehouse_name, "field 'warehouseName'", TextView.class);
    // default_title_back is bound only for its click, so the lookup message names just the method.
    view = Utils.findRequiredView(source, R.id.default_title_back, "method 'onViewClicked'");
    backClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is copied and cleared first. A repeated call hits the null check and throws
    // instead of clearing again.
    SalesOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that still reads these fields gets null, so view access must
    // stop once unbind has run.
    target.tvOrderPayStatus = null;
    target.imgOrderStatus = null;
    target.tvOrderPayHint = null;
    target.addressCard = null;
    target.consigneeTv = null;
    target.wechatNicknameTv = null;
    target.mRecyclerView = null;
    target.tvAllAmount = null;
    target.tvAllAmountLl = null;
    target.tvFreight = null;
    target.tvRefundPrice = null;
    target.tvRefundPriceLl = null;
    target.tvCouponeFee = null;
    target.tvMustAmount = null;
    target.tvMustAmountLl = null;
    target.tvMemo = null;
    target.tvMemoLl = null;
    target.tvOrderNub = null;
    target.tvCopy = null;
    target.tvOrderRefundNub = null;
    target.tvRefundCopy = null;
    target.tvOrderRefundNubLl = null;
    target.tvOrderCreateTime = null;
    target.tvOrderPayTime = null;
    target.tvOrderPayTimeLl = null;
    target.tvOrderDealTime = null;
    target.tvOrderDealTimeLl = null;
    target.tvOrderDealGoodsTime = null;
    target.tvOrderDealGoodsTimeLl = null;
    target.tvOrderRefundApplyTime = null;
    target.tvOrderRefundApplyTimeLl = null;
    target.tvOrderRefundFinishTime = null;
    target.tvOrderRefundFinishTimeLl = null;
    target.btLeft = null;
    target.btRight = null;
    target.llBottom = null;
    target.llStatus = null;
    target.warehouseName = null;

    // Removing each listener drops the anonymous object holding the activity. A view that lives
    // longer than the activity then no longer keeps it in memory, and later clicks do nothing.
    tvCopyClickTarget.setOnClickListener(null);
    tvCopyClickTarget = null;
    tvRefundCopyClickTarget.setOnClickListener(null);
    tvRefundCopyClickTarget = null;
    btLeftClickTarget.setOnClickListener(null);
    btLeftClickTarget = null;
    btRightClickTarget.setOnClickListener(null);
    btRightClickTarget = null;
    backClickTarget.setOnClickListener(null);
    backClickTarget = null;
  }
}
