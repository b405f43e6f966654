/*
 * Looks up every view the subsidy shop-day screen needs inside a root view and stores each one in
 * the activity's fields. A lookup fails if its id is missing or the view has the wrong type. The
 * brand and shop rows also get debounced click listeners that forward to the activity's
 * onViewClicked. Those two views are kept here so unbind can detach the listeners later. unbind
 * may run only once: it nulls every field it set and both listeners, and a second call throws.
 */
package com.beltario.farmerselect.activity.agent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

public class AgentSubsidyShopDayActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; null afterwards marks the bindings as already
     * cleared.
     */
    private AgentSubsidyShopDayActivity target;

    /**
     * Kept only so unbind can remove the click listener set on the brand row; llShopView plays the
     * same role for the shop row.
     */
    private View llBrandView;
    private View llShopView;

    public AgentSubsidyShopDayActivity_ViewBinding(AgentSubsidyShopDayActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set,
        // or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    public AgentSubsidyShopDayActivity_ViewBinding(final AgentSubsidyShopDayActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view has another type; the quoted text
        // names the field in that error message.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.all_amount_tv, "field 'tvTotalAmount'", TextView.class);
        target.tvQuickNumber = Utils.findRequiredViewAsType(source, R.id.tv_quick_number, "field 'tvQuickNumber'", TextView.class);
        target.tvQuickSubsidy = Utils.findRequiredViewAsType(source, R.id.tv_quick_subsidy, "field 'tvQuickSubsidy'", TextView.class);
        target.tvVerificationNumber = Utils.findRequiredViewAsType(source, R.id.tv_verification_number, "field 'tvVerificationNumber'", TextView.class);
        target.tvVerificationSubsidy = Utils.findRequiredViewAsType(source, R.id.tv_verification_subsidy, "field 'tvVerificationSubsidy'", TextView.class);
        target.tvSortTotal = Utils.findRequiredViewAsType(source, R.id.tv_sort_total, "field 'tvSortTotal'", TextView.class);
        target.llSortTotal = Utils.findRequiredViewAsType(source, R.id.ll_sort_total, "field 'llSortTotal'", LinearLayout.class);
        target.tvSortQuickNumber = Utils.findRequiredViewAsType(source, R.id.tv_sort_quick_number, "field 'tvSortQuickNumber'", TextView.class);
        target.llSortQuickNumber = Utils.findRequiredViewAsType(source, R.id.ll_sort_quick_number, "field 'llSortQuickNumber'", LinearLayout.class);
        target.tvSortQuickAmount = Utils.findRequiredViewAsType(source, R.id.tv_sort_quick_amount, "field 'tvSortQuickAmount'", TextView.class);
        target.llSortQuickAmount = Utils.findRequiredViewAsType(source, R.id.ll_sort_quick_amount, "field 'llSortQuickAmount'", LinearLayout.class);
        target.tvSortVNumber = Utils.findRequiredViewAsType(source, R.id.tv_sort_verification_number, "field 'tvSortVNumber'", TextView.class);
        target.llSortVNumber = Utils.findRequiredViewAsType(source, R.id.ll_sort_verification_number, "field 'llSortVNumber'", LinearLayout.class);
        target.tvSortVAmount = Utils.findRequiredViewAsType(source, R.id.tv_sort_verification_amount, "field 'tvSortVAmount'", TextView.class);
        target.llSortVAmount = Utils.findRequiredViewAsType(source, R.id.ll_sort_verification_amount, "field 'llSortVAmount'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        View view;
        // Looked up as a plain View first, so the same instance can be cast into the field and
        // also receive the listener.
        view = Utils.findRequiredView(source, R.id.ll_brand, "field 'llBrand' and method 'onViewClicked'");
        target.llBrand = Utils.castView(view, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
        llBrandView = view;
        // The debouncing listener ignores repeat clicks that arrive in quick succession, so a
        // burst of taps reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
        target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_shop, "field 'llShop' and method 'onViewClicked'");
        target.llShop = Utils.castView(view, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
        llShopView = view;
        // Same handler as the brand row; both rows share onViewClicked, which is passed the
        // clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These two are bound as plain View, so any view type at these ids is accepted.
        target.mSlideDataV = Utils.findRequiredView(source, R.id.v_slide_data, "field 'mSlideDataV'");
        target.mSlideEmptyV = Utils.findRequiredView(source, R.id.v_slide_empty, "field 'mSlideEmptyV'");
        target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mEmptyIv'", ImageView.class);
        target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTv'", TextView.class);
    }

    @Override
    public void unbind() {
        AgentSubsidyShopDayActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first and the local copy is used to null the fields, so a later
        // call sees null and throws.
        this.target = null;

        target.tvDate = null;
        target.tvTotalAmount = null;
        target.tvQuickNumber = null;
        target.tvQuickSubsidy = null;
        target.tvVerificationNumber = null;
        target.tvVerificationSubsidy = null;
        target.tvSortTotal = null;
        target.llSortTotal = null;
        target.tvSortQuickNumber = null;
        target.llSortQuickNumber = null;
        target.tvSortQuickAmount = null;
        target.llSortQuickAmount = null;
        target.tvSortVNumber = null;
        target.llSortVNumber = null;
        target.tvSortVAmount = null;
        target.llSortVAmount = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.llBrand = null;
        target.tvBrand = null;
        target.tvShop = null;
        target.llShop = null;
        target.mSlideDataV = null;
        target.mSlideEmptyV = null;
        target.mEmptyIv = null;
        target.mEmptyTv = null;

        // Detaching the listeners drops the anonymous classes' hold on the activity, which they
        // captured through the final target parameter.
        llBrandView.setOnClickListener(null);
        llBrandView = null;
        llShopView.setOnClickListener(null);
        llShopView = null;
    }
}
