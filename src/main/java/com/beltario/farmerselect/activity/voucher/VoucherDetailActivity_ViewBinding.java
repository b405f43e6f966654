/*
 * Connects VoucherDetailActivity to its layout. The constructor looks up each annotated view by id
 * and assigns it to the matching activity field, then attaches debounced click listeners to the
 * back button, the copy button and the goods row, all routed to onViewClicked. Those three views
 * are kept in fields so that unbind can detach their listeners after clearing the activity's view
 * fields. Every lookup is required, so binding only works once the layout has been inflated.
 */
package com.beltario.farmerselect.activity.voucher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class VoucherDetailActivity_ViewBinding implements Unbinder {
    private VoucherDetailActivity target;

    private View backView;
    private View copyBtnView;
    private View goodsRlView;

    public VoucherDetailActivity_ViewBinding(VoucherDetailActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public VoucherDetailActivity_ViewBinding(VoucherDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if no view has this id or it is not of the given class;
        // the string names the field in that error.
        target.voucherStatusTv = Utils.findRequiredViewAsType(source, R.id.voucher_status_tv, "field 'voucherStatusTv'", TextView.class);
        target.voucherUsedTimeTv = Utils.findRequiredViewAsType(source, R.id.voucher_used_time_tv, "field 'voucherUsedTimeTv'", TextView.class);
        target.voucherCodeTv = Utils.findRequiredViewAsType(source, R.id.voucher_code_tv, "field 'voucherCodeTv'", TextView.class);
        target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goodsImage'", ImageView.class);
        target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
        target.goodsPropertyTv = Utils.findRequiredViewAsType(source, R.id.goods_property_tv, "field 'goodsPropertyTv'", TextView.class);
        target.orderCodeTv = Utils.findRequiredViewAsType(source, R.id.order_code_tv, "field 'orderCodeTv'", TextView.class);
        target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
        target.buyNumTv = Utils.findRequiredViewAsType(source, R.id.buy_num_tv, "field 'buyNumTv'", TextView.class);
        target.paymentTv = Utils.findRequiredViewAsType(source, R.id.payment_tv, "field 'paymentTv'", TextView.class);
        target.invalidTimeTv = Utils.findRequiredViewAsType(source, R.id.invalid_time_tv, "field 'invalidTimeTv'", TextView.class);
        target.invalidTimeLl = Utils.findRequiredViewAsType(source, R.id.invalid_time_ll, "field 'invalidTimeLl'", LinearLayout.class);
        target.applyTimeTv = Utils.findRequiredViewAsType(source, R.id.apply_time_tv, "field 'applyTimeTv'", TextView.class);
        target.applyTimeLl = Utils.findRequiredViewAsType(source, R.id.apply_time_ll, "field 'applyTimeLl'", LinearLayout.class);
        target.voucherTipTv = Utils.findRequiredViewAsType(source, R.id.voucher_tip_tv, "field 'voucherTipTv'", TextView.class);
        target.semiCircleLeft = Utils.findRequiredViewAsType(source, R.id.semi_circle_left, "field 'semiCircleLeft'", ImageView.class);
        target.semiCircleRight = Utils.findRequiredViewAsType(source, R.id.semi_circle_right, "field 'semiCircleRight'", ImageView.class);
        target.validityTimeTv = Utils.findRequiredViewAsType(source, R.id.validity_time_tv, "field 'validityTimeTv'", TextView.class);
        target.safetyTipsTv = Utils.findRequiredViewAsType(source, R.id.safety_tips_tv, "field 'safetyTipsTv'", TextView.class);
        target.containerView = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'containerView'", LinearLayout.class);
        target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
        target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'qrCodeIv'", ImageView.class);
        // One local is reused for each clickable view; these are found without a type cast because
        // only setOnClickListener is needed on them.
        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener passes one click through and drops further clicks until it
        // re-enables itself on the main thread, so a quick double tap does not copy twice or open
        // the goods page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the clicked view on, and onViewClicked switches on its id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.copy_btn, "method 'onViewClicked'");
        copyBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.goods_rl, "method 'onViewClicked'");
        goodsRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        VoucherDetailActivity target = this.target;
        // unbind is allowed once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that any repeat call is caught by the check
        // above.
        this.target = null;

        target.voucherStatusTv = null;
        target.voucherUsedTimeTv = null;
        target.voucherCodeTv = null;
        target.goodsImage = null;
        target.goodsNameTv = null;
        target.goodsPropertyTv = null;
        target.orderCodeTv = null;
        target.orderTimeTv = null;
        target.buyNumTv = null;
        target.paymentTv = null;
        target.invalidTimeTv = null;
        target.invalidTimeLl = null;
        target.applyTimeTv = null;
        target.applyTimeLl = null;
        target.voucherTipTv = null;
        target.semiCircleLeft = null;
        target.semiCircleRight = null;
        target.validityTimeTv = null;
        target.safetyTipsTv = null;
        target.containerView = null;
        target.shopNameTv = null;
        target.qrCodeIv = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold a listener that reaches back to the activity through the captured target.
        backView.setOnClickListener(null);
        backView = null;
        copyBtnView.setOnClickListener(null);
        copyBtnView = null;
        goodsRlView.setOnClickListener(null);
        goodsRlView = null;
    }
}
