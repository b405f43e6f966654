/*
 * Connects RefundActivity's view fields to views found by id under a source view, and sends taps
 * on five views to the activity's single onViewClicked handler, which tells them apart by view.
 * The five views are submit, the reduce and add number rows, the right title text and the title
 * back view. The constructor fills the fields and installs the listeners, keeping each clicked
 * view in its own field. unbind later nulls the activity's fields and removes those listeners. The
 * two steps run in that order, and unbind works once, since clearing target marks the binding as
 * released.
 */
package com.beltario.farmerselect.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class RefundActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here means the binding was already
     * released.
     */
    private RefundActivity target;
    /**
     * The five click-bound views are kept so unbind can detach their listeners even after the
     * activity's fields are nulled; default_title_back has no activity field and is reachable only
     * through viewDefaultTitleBack.
     */
    private View viewSubmit;
    private View viewLlReduceNumber;
    private View viewDefaultRightText;
    private View viewLlAddNumber;
    private View viewDefaultTitleBack;

    /**
     * Uses the window's decor view as the search root, so every id must already exist in the
     * activity's content; call only after setContentView.
     */
    public RefundActivity_ViewBinding(RefundActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RefundActivity_ViewBinding(final RefundActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType looks up the id under source and casts it to the given
        // class; the quoted text names the field in the exception raised when the id is missing or
        // the view has another type.
        target.etInputContent = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'etInputContent'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // Views that are both fields and click targets are found once, cast separately for the
        // field, kept for unbind, then given a debouncing listener that drops extra taps arriving
        // in quick succession before forwarding to onViewClicked.
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgGoodsThumb = Utils.findRequiredViewAsType(source, R.id.img_goods_thumb, "field 'imgGoodsThumb'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
        target.tvGoodsIntegral = Utils.findRequiredViewAsType(source, R.id.tv_goods_integral, "field 'tvGoodsIntegral'", TextView.class);
        target.tvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'tvGoodsNumber'", TextView.class);
        target.tvGoodsProperty = Utils.findRequiredViewAsType(source, R.id.tv_goods_property, "field 'tvGoodsProperty'", TextView.class);
        target.tvTotalRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_refund_price, "field 'tvTotalRefundPrice'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.canRefundNumTv = Utils.findRequiredViewAsType(source, R.id.can_refund_num_tv, "field 'canRefundNumTv'", TextView.class);
        target.canRefundMoneyTv = Utils.findRequiredViewAsType(source, R.id.can_refund_money_tv, "field 'canRefundMoneyTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_reduce_number, "field 'llReduceNumber' and method 'onViewClicked'");
        target.llReduceNumber = Utils.castView(view, R.id.ll_reduce_number, "field 'llReduceNumber'", LinearLayout.class);
        viewLlReduceNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etGoodNum = Utils.findRequiredViewAsType(source, R.id.et_good_num, "field 'etGoodNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_add_number, "field 'llAddNumber' and method 'onViewClicked'");
        target.llAddNumber = Utils.castView(view, R.id.ll_add_number, "field 'llAddNumber'", LinearLayout.class);
        viewLlAddNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.modifyGoodsLl = Utils.findRequiredViewAsType(source, R.id.modify_goods_ll, "field 'modifyGoodsLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.default_right_text, "field 'defaultRightText' and method 'onViewClicked'");
        target.defaultRightText = Utils.castView(view, R.id.default_right_text, "field 'defaultRightText'", TextView.class);
        viewDefaultRightText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound for its click only, so no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.default_title_back, "method 'onViewClicked'");
        viewDefaultTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RefundActivity target = this.target;
        // A second unbind fails here, before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references; code that reads them
        // after unbind sees null.
        target.etInputContent = null;
        target.recyclerView = null;
        target.submit = null;
        target.imgGoodsThumb = null;
        target.tvGoodsName = null;
        target.tvGoodsPrice = null;
        target.tvGoodsIntegral = null;
        target.tvGoodsNumber = null;
        target.tvGoodsProperty = null;
        target.tvTotalRefundPrice = null;
        target.tvTips = null;
        target.canRefundNumTv = null;
        target.canRefundMoneyTv = null;
        target.llReduceNumber = null;
        target.etGoodNum = null;
        target.llAddNumber = null;
        target.modifyGoodsLl = null;
        target.defaultRightText = null;

        // Listeners are detached because each anonymous listener captures target; without this the
        // views would keep the activity reachable.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewLlReduceNumber.setOnClickListener(null);
        viewLlReduceNumber = null;
        viewLlAddNumber.setOnClickListener(null);
        viewLlAddNumber = null;
        viewDefaultRightText.setOnClickListener(null);
        viewDefaultRightText = null;
        viewDefaultTitleBack.setOnClickListener(null);
        viewDefaultTitleBack = null;
    }
}
