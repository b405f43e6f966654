/*
 * Binds IncomeShopDetailActivity's fields to views in its layout by id. Clicks from eight of those
 * views go to the activity's single onViewClicked method, which receives only the clicked view.
 * Each clickable view is also held in its own field so that unbind can detach its listener.
 * Construction does every lookup up front and throws if a required id is missing, so the layout
 * must already be set. unbind reverses all of this and can run only once.
 */
package com.beltario.farmerselect.activity.user;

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
import com.valravex.library.widgit.LCardView;

public class IncomeShopDetailActivity_ViewBinding implements Unbinder {
    private IncomeShopDetailActivity target;

    /**
     * One reference per clickable view. The other bound views have no listener and are held only
     * on the target.
     */
    private View viewOrderTimeSortTv;
    private View viewOrderPriceSortTv;
    private View viewIncomePriceSortTv;
    private View viewDefaultRightText;
    private View viewTvIncomeTotal;
    private View viewTvIncomeBuy;
    private View viewTvIncomeQuick;
    private View viewTvRedEnvelopes;

    public IncomeShopDetailActivity_ViewBinding(IncomeShopDetailActivity target) {
        // Uses the window's decor view as the search root, so it must be called after the
        // activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public IncomeShopDetailActivity_ViewBinding(final IncomeShopDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is looked up once, cast into the target field,
        // remembered for unbind, and then given a listener.
        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.shopownerNameTv = Utils.findRequiredViewAsType(source, R.id.shopowner_name_tv, "field 'shopownerNameTv'", TextView.class);
        // The description names both the field and the handler method, so the exception for a
        // missing id says what depended on it.
        view = Utils.findRequiredView(source, R.id.order_time_sort_tv, "field 'orderTimeSortTv' and method 'onViewClicked'");
        target.orderTimeSortTv = Utils.castView(view, R.id.order_time_sort_tv, "field 'orderTimeSortTv'", TextView.class);
        viewOrderTimeSortTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_price_sort_tv, "field 'orderPriceSortTv' and method 'onViewClicked'");
        target.orderPriceSortTv = Utils.castView(view, R.id.order_price_sort_tv, "field 'orderPriceSortTv'", TextView.class);
        viewOrderPriceSortTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.income_price_sort_tv, "field 'incomePriceSortTv' and method 'onViewClicked'");
        target.incomePriceSortTv = Utils.castView(view, R.id.income_price_sort_tv, "field 'incomePriceSortTv'", TextView.class);
        viewIncomePriceSortTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The empty-state container, image and hint, like the card view, are plain bindings with
        // no click handling.
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
        target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
        target.emptyHint = Utils.findRequiredViewAsType(source, R.id.empty_hint, "field 'emptyHint'", TextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", LCardView.class);
        // Same pattern as the sort headers: each listener passes the clicked view, not its own
        // field, to the shared handler.
        view = Utils.findRequiredView(source, R.id.default_right_text, "field 'defaultRightText' and method 'onViewClicked'");
        target.defaultRightText = Utils.castView(view, R.id.default_right_text, "field 'defaultRightText'", TextView.class);
        viewDefaultRightText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These four text views also share the one handler, so the only thing it receives to tell
        // them apart is the clicked view.
        view = Utils.findRequiredView(source, R.id.tv_income_total, "field 'mIncomeTotalTv' and method 'onViewClicked'");
        target.mIncomeTotalTv = Utils.castView(view, R.id.tv_income_total, "field 'mIncomeTotalTv'", TextView.class);
        viewTvIncomeTotal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_income_buy, "field 'mIncomeBuyTv' and method 'onViewClicked'");
        target.mIncomeBuyTv = Utils.castView(view, R.id.tv_income_buy, "field 'mIncomeBuyTv'", TextView.class);
        viewTvIncomeBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_income_quick, "field 'mIncomeQuickTv' and method 'onViewClicked'");
        target.mIncomeQuickTv = Utils.castView(view, R.id.tv_income_quick, "field 'mIncomeQuickTv'", TextView.class);
        viewTvIncomeQuick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_red_envelopes, "field 'tvRedEnvelopes' and method 'onViewClicked'");
        target.tvRedEnvelopes = Utils.castView(view, R.id.tv_red_envelopes, "field 'tvRedEnvelopes'", TextView.class);
        viewTvRedEnvelopes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // This is the last binding. If tv_number is missing, construction fails after all the
        // earlier fields and listeners have already been set.
        target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mNumberTv'", TextView.class);
    }

    @Override
    public void unbind() {
        IncomeShopDetailActivity target = this.target;
        // Checking and clearing target first makes a second unbind throw instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here, so the activity must not read
        // these views after unbind.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.container = null;
        target.shopownerNameTv = null;
        target.orderTimeSortTv = null;
        target.orderPriceSortTv = null;
        target.incomePriceSortTv = null;
        target.emptyView = null;
        target.emptyImage = null;
        target.emptyHint = null;
        target.cardView = null;
        target.defaultRightText = null;
        target.mIncomeTotalTv = null;
        target.mIncomeBuyTv = null;
        target.mIncomeQuickTv = null;
        target.tvRedEnvelopes = null;
        target.mNumberTv = null;

        // Each of the eight stored views loses its listener before its reference is dropped, so no
        // late tap reaches the target.
        viewOrderTimeSortTv.setOnClickListener(null);
        viewOrderTimeSortTv = null;
        viewOrderPriceSortTv.setOnClickListener(null);
        viewOrderPriceSortTv = null;
        viewIncomePriceSortTv.setOnClickListener(null);
        viewIncomePriceSortTv = null;
        viewDefaultRightText.setOnClickListener(null);
        viewDefaultRightText = null;
        viewTvIncomeTotal.setOnClickListener(null);
        viewTvIncomeTotal = null;
        viewTvIncomeBuy.setOnClickListener(null);
        viewTvIncomeBuy = null;
        viewTvIncomeQuick.setOnClickListener(null);
        viewTvIncomeQuick = null;
        viewTvRedEnvelopes.setOnClickListener(null);
        viewTvRedEnvelopes = null;
    }
}
