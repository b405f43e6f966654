/*
 * Connects SalesOrderFragment's four annotated view fields to views in its root layout and sends
 * clicks on the two sort headers to onViewClicked. The constructor does every lookup at once and
 * fails if a required view is missing or has the wrong type. unbind reverses this and may run only
 * once.
 */
package com.beltario.farmerselect.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

public class SalesOrderFragment_ViewBinding implements Unbinder {
    private SalesOrderFragment target;

    /**
     * Holds the time sort header so that unbind can remove its click listener.
     */
    private View viewOrderTimeSortTv;
    /**
     * Holds the price sort header so that unbind can remove its click listener.
     */
    private View viewOrderPriceSortTv;

    public SalesOrderFragment_ViewBinding(final SalesOrderFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.order_price_sort_tv, "field 'orderPriceSortTv' and method 'onViewClicked'");
        target.orderPriceSortTv = Utils.castView(view, R.id.order_price_sort_tv, "field 'orderPriceSortTv'", TextView.class);
        viewOrderPriceSortTv = view;
        // The debounced listener passes on the clicked view, so onViewClicked can tell the two
        // headers apart by ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.order_time_sort_tv, "field 'orderTimeSortTv' and method 'onViewClicked'");
        target.orderTimeSortTv = Utils.castView(view, R.id.order_time_sort_tv, "field 'orderTimeSortTv'", TextView.class);
        viewOrderTimeSortTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SalesOrderFragment target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderPriceSortTv = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.orderTimeSortTv = null;

        // Removing the listeners means the header views no longer hold the fragment through these
        // inner classes.
        viewOrderPriceSortTv.setOnClickListener(null);
        viewOrderPriceSortTv = null;
        viewOrderTimeSortTv.setOnClickListener(null);
        viewOrderTimeSortTv = null;
    }
}
