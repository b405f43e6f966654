/*
 * Binds the order detail screen's views to the IntentOrderDetailActivity fields and routes five
 * clickable views to the activity's single onViewClicked handler. The constructor looks up each
 * view by id under a root view and stores it on the target, and unbind later clears those fields.
 * The object keeps the target and the five click views for itself so that unbind can detach the
 * listeners. unbind must follow the constructor, and it may be called only once.
 */
package com.beltario.farmerselect.activity.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class IntentOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value means the bindings are already
     * cleared, so a second unbind throws.
     */
    private IntentOrderDetailActivity target;

    /**
     * Kept here because unbind needs the views to remove their click listeners, and tv_copy has no
     * field on the target to reach it by.
     */
    private View viewDefaultRightImage;
    private View viewLogisticsBtn;
    private View viewSaveBtn;
    private View viewModifyBtn;
    private View viewTvCopy;

    /**
     * Uses the activity window's decor view as the search root, so the layout must already be set
     * with setContentView or every required lookup fails.
     */
    public IntentOrderDetailActivity_ViewBinding(IntentOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IntentOrderDetailActivity_ViewBinding(final IntentOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent under source; the description string only
        // names the field and method in that exception's message.
        view = Utils.findRequiredView(source, R.id.default_right_image, "field 'defaultRightImage' and method 'onViewClicked'");
        target.defaultRightImage = Utils.castView(view, R.id.default_right_image, "field 'defaultRightImage'", ImageView.class);
        viewDefaultRightImage = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession; the clicked view
        // p0 is passed on, and it is the only thing that tells these five sources apart in
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType finds and casts in one step, so a view of the wrong type under
        // this id fails at bind time rather than on first use.
        target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
        target.orderStatusHintTv = Utils.findRequiredViewAsType(source, R.id.order_status_hint_tv, "field 'orderStatusHintTv'", TextView.class);
        target.orderStatusIv = Utils.findRequiredViewAsType(source, R.id.order_status_iv, "field 'orderStatusIv'", ImageView.class);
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
        target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.logistics_btn, "field 'logisticsBtn' and method 'onViewClicked'");
        target.logisticsBtn = Utils.castView(view, R.id.logistics_btn, "field 'logisticsBtn'", TextView.class);
        viewLogisticsBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
        target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", TextView.class);
        viewSaveBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.modify_btn, "field 'modifyBtn' and method 'onViewClicked'");
        target.modifyBtn = Utils.castView(view, R.id.modify_btn, "field 'modifyBtn'", TextView.class);
        viewModifyBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as FrameLayout, so the layout's container_ll must be a FrameLayout or a subclass
        // of it for the cast to succeed.
        target.containerLl = Utils.findRequiredViewAsType(source, R.id.container_ll, "field 'containerLl'", FrameLayout.class);
        target.shareViewLl = Utils.findRequiredViewAsType(source, R.id.share_view_ll, "field 'shareViewLl'", LinearLayout.class);
        // Only a click is bound here; the copy view is never stored on the target, only in
        // viewTvCopy.
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
        viewTvCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local before nulling the field, so the rest of the method still
        // works on it while any later unbind call sees null.
        IntentOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views so the hierarchy can be released once the
        // screen goes away.
        target.defaultRightImage = null;
        target.orderStatusTv = null;
        target.orderStatusHintTv = null;
        target.orderStatusIv = null;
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
        target.bottomLl = null;
        target.logisticsBtn = null;
        target.saveBtn = null;
        target.modifyBtn = null;
        target.containerLl = null;
        target.shareViewLl = null;

        // Each listener is an anonymous class that captures target, so clearing it stops the view
        // from keeping the activity reachable.
        viewDefaultRightImage.setOnClickListener(null);
        viewDefaultRightImage = null;
        viewLogisticsBtn.setOnClickListener(null);
        viewLogisticsBtn = null;
        viewSaveBtn.setOnClickListener(null);
        viewSaveBtn = null;
        viewModifyBtn.setOnClickListener(null);
        viewModifyBtn = null;
        viewTvCopy.setOnClickListener(null);
        viewTvCopy = null;
    }
}
