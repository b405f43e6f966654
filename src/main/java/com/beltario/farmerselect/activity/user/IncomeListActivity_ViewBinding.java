/*
 * Binds IncomeListActivity's view fields to layout views by id and routes taps on the sales and
 * income sort headers to onViewClicked. The constructor does every lookup at once, so it must run
 * after the activity's content view is set, as onCreate does before calling bind. unbind undoes
 * every assignment and listener and can run only once.
 */
package com.beltario.farmerselect.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

public class IncomeListActivity_ViewBinding implements Unbinder {
    private IncomeListActivity target;

    private View viewSalesVolumeLl;
    private View viewIncomeVolumeLl;

    public IncomeListActivity_ViewBinding(IncomeListActivity target) {
        // Uses the window's decor view as the root, because it contains the content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public IncomeListActivity_ViewBinding(final IncomeListActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw an exception naming the field if the id is absent or the view has
        // another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.sales_volume_ll, "field 'salesVolumeLl' and method 'onViewClicked'");
        target.salesVolumeLl = Utils.castView(view, R.id.sales_volume_ll, "field 'salesVolumeLl'", LinearLayout.class);
        // Kept separately so unbind can detach the listener after the target's fields have been
        // nulled.
        viewSalesVolumeLl = view;
        // The debouncing wrapper drops rapid repeat taps. Both headers call the same handler,
        // which tells them apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.income_volume_ll, "field 'incomeVolumeLl' and method 'onViewClicked'");
        target.incomeVolumeLl = Utils.castView(view, R.id.income_volume_ll, "field 'incomeVolumeLl'", LinearLayout.class);
        viewIncomeVolumeLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.salesVolumeTv = Utils.findRequiredViewAsType(source, R.id.sales_volume_tv, "field 'salesVolumeTv'", TextView.class);
        target.incomeVolumeTv = Utils.findRequiredViewAsType(source, R.id.income_volume_tv, "field 'incomeVolumeTv'", TextView.class);
        target.soreLl = Utils.findRequiredViewAsType(source, R.id.sore_ll, "field 'soreLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        IncomeListActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.salesVolumeLl = null;
        target.incomeVolumeLl = null;
        target.salesVolumeTv = null;
        target.incomeVolumeTv = null;
        target.soreLl = null;

        // Removing the listeners stops later taps from calling onViewClicked on a target whose
        // view fields are now null.
        viewSalesVolumeLl.setOnClickListener(null);
        viewSalesVolumeLl = null;
        viewIncomeVolumeLl.setOnClickListener(null);
        viewIncomeVolumeLl = null;
    }
}
