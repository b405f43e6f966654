/*
 * Binds the list, the address text and the address row of LogisticsDetailsActivity by id, and
 * unbind nulls them again. No click listeners are attached, so unbind has only fields to clear.
 */
package com.beltario.farmerselect.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class LogisticsDetailsActivity_ViewBinding implements Unbinder {
    private LogisticsDetailsActivity target;

    public LogisticsDetailsActivity_ViewBinding(LogisticsDetailsActivity target) {
        // The decor view is the lookup root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public LogisticsDetailsActivity_ViewBinding(LogisticsDetailsActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address,"field 'tvAddress'", TextView.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LogisticsDetailsActivity target = this.target;
        // A null target means unbind has already run, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tvAddress = null;
        target.llAddress = null;
    }
}
