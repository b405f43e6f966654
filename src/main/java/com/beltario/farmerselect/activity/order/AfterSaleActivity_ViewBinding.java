/*
 * Connects AfterSaleActivity's fields to its views by id and sends debounced clicks on the clear
 * icon to onViewClicked. The constructor binds, and unbind reverses it: it nulls the fields and
 * detaches the listener. It may run only once per binding.
 */
package com.beltario.farmerselect.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.tkrefreshlayout.TwinklingRefreshLayout;

public class AfterSaleActivity_ViewBinding implements Unbinder {
    private AfterSaleActivity target;

    /**
     * Kept so unbind can remove the click listener it attached.
     */
    private View viewIvClear;

    public AfterSaleActivity_ViewBinding(AfterSaleActivity target) {
        // With no root view given, the activity's window decor view is the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public AfterSaleActivity_ViewBinding(final AfterSaleActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinkling_refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.mSearchField = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchField'", EditText.class);
        // One lookup serves both the field and the click handler; the required lookups throw if
        // the id is missing, naming the field in the message.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        viewIvClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AfterSaleActivity target = this.target;
        // A second unbind fails fast because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mSearchField = null;
        target.ivClear = null;

        viewIvClear.setOnClickListener(null);
        viewIvClear = null;
    }
}
