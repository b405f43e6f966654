/*
 * Binds the five views of LogisticsDetailsActivity1 by id onto its header and list fields, and
 * unbind clears them again. None of the views has a click handler, so unbind has only fields to
 * null.
 */
package com.beltario.farmerselect.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class LogisticsDetailsActivity1_ViewBinding implements Unbinder {
    private LogisticsDetailsActivity1 target;

    public LogisticsDetailsActivity1_ViewBinding(LogisticsDetailsActivity1 target) {
        // Searches from the window's decor view, so the activity's layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public LogisticsDetailsActivity1_ViewBinding(LogisticsDetailsActivity1 target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or its view has a different type, so a layout
        // mismatch fails when the views are bound.
        target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.company_name_tv, "field 'companyNameTv'", TextView.class);
        target.imgThumb = Utils.findRequiredViewAsType(source, R.id.img_goods_thumb, "field 'imgThumb'", ImageView.class);
        target.logisticsNumTv = Utils.findRequiredViewAsType(source, R.id.logistics_num_tv, "field 'logisticsNumTv'", TextView.class);
        target.logisticsAddressTv = Utils.findRequiredViewAsType(source, R.id.logistics_address_tv, "field 'logisticsAddressTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LogisticsDetailsActivity1 target = this.target;
        // A second unbind finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.companyNameTv = null;
        target.imgThumb = null;
        target.logisticsNumTv = null;
        target.logisticsAddressTv = null;
        target.mRecyclerView = null;
    }
}
