/*
 * Wires SaleAfterActivity's annotated fields to views found by id under a source view, and
 * forwards clicks on the right title text and the title text to the activity's onViewClicked. The
 * constructor must run after the content view is set. unbind then nulls every field and detaches
 * both listeners, and it can run only once, since target is cleared on the first call.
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

public class SaleAfterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; the two view fields hold the click targets so
     * their listeners can be removed later.
     */
    private SaleAfterActivity target;
    private View viewDefaultRightText;
    private View viewDefaultTitleText;

    public SaleAfterActivity_ViewBinding(SaleAfterActivity target) {
        // Searches the window's decor view, so every id must exist in the activity's layout at
        // binding time.
        this(target, target.getWindow().getDecorView());
    }

    public SaleAfterActivity_ViewBinding(final SaleAfterActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is absent or the view has another type; the
        // quoted text names the field in that message.
        target.imgThumb = Utils.findRequiredViewAsType(source, R.id.img_goods_thumb, "field 'imgThumb'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvName'", TextView.class);
        target.mDeliverWayTv = Utils.findRequiredViewAsType(source, R.id.tv_deliver_way, "field 'mDeliverWayTv'", TextView.class);
        target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tv_goods_property, "field 'tvProperty'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvPrice'", TextView.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_goods_integral, "field 'tvIntegral'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'tvNumber'", TextView.class);
        target.tvMayApplyNumber = Utils.findRequiredViewAsType(source, R.id.tv_may_apply_number, "field 'tvMayApplyNumber'", TextView.class);
        target.tvMayApplyPrice = Utils.findRequiredViewAsType(source, R.id.tv_may_apply_price, "field 'tvMayApplyPrice'", TextView.class);
        target.tvThisApplyNumber = Utils.findRequiredViewAsType(source, R.id.tv_this_apply_number, "field 'tvThisApplyNumber'", TextView.class);
        target.tvThisApplyPrice = Utils.findRequiredViewAsType(source, R.id.tv_this_apply_price, "field 'tvThisApplyPrice'", TextView.class);
        target.tvPracticalNumber = Utils.findRequiredViewAsType(source, R.id.tv_practical_number, "field 'tvPracticalNumber'", TextView.class);
        target.tvPracticalPrice = Utils.findRequiredViewAsType(source, R.id.tv_practical_price, "field 'tvPracticalPrice'", TextView.class);
        target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.llUploadVoucher = Utils.findRequiredViewAsType(source, R.id.ll_upload_voucher, "field 'llUploadVoucher'", LinearLayout.class);
        target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
        // defaultRightText is both a field and a click target, so the view is found once, cast for
        // the field, kept for unbind, then given a debouncing listener that ignores rapid repeat
        // taps.
        view = Utils.findRequiredView(source, R.id.default_right_text, "field 'defaultRightText' and method 'onViewClicked'");
        target.defaultRightText = Utils.castView(view, R.id.default_right_text, "field 'defaultRightText'", TextView.class);
        viewDefaultRightText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // default_title_text is bound for its click only; no field receives it.
        view = Utils.findRequiredView(source, R.id.default_title_text, "method 'onViewClicked'");
        viewDefaultTitleText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SaleAfterActivity target = this.target;
        // Throws on a second call instead of touching views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the activity stops referencing its views; reads after unbind get
        // null.
        target.imgThumb = null;
        target.tvName = null;
        target.mDeliverWayTv = null;
        target.tvProperty = null;
        target.tvPrice = null;
        target.tvIntegral = null;
        target.tvNumber = null;
        target.tvMayApplyNumber = null;
        target.tvMayApplyPrice = null;
        target.tvThisApplyNumber = null;
        target.tvThisApplyPrice = null;
        target.tvPracticalNumber = null;
        target.tvPracticalPrice = null;
        target.tvMemo = null;
        target.mRecyclerView = null;
        target.llUploadVoucher = null;
        target.llCancel = null;
        target.defaultRightText = null;

        // Each listener captures target, so removing them keeps the views from holding on to the
        // activity.
        viewDefaultRightText.setOnClickListener(null);
        viewDefaultRightText = null;
        viewDefaultTitleText.setOnClickListener(null);
        viewDefaultTitleText = null;
    }
}
