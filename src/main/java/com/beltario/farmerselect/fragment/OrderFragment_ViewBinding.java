/*
 * Connects OrderFragment's two @BindView fields to views found by id in the inflated layout, and
 * clears those fields again on unbind.
 */
package com.beltario.farmerselect.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * 订单
 */

public class OrderFragment_ViewBinding implements Unbinder {
    private OrderFragment target;

    /**
     * findRequiredViewAsType fails at bind time if either id is missing or has the wrong view
     * type.
     */
    public OrderFragment_ViewBinding(OrderFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinkling_refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    public void unbind() {
        OrderFragment target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        this.target = null;
    }
}
