/*
 * Fills the three view fields of BusinessListOneFragment from its inflated layout and clears them
 * again on unbind. Each lookup is by id and expected type, and the quoted field name is used in
 * the error when a view is missing.
 */
package com.beltario.farmerselect.activity.user.business.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.tkrefreshlayout.TwinklingRefreshLayout;

public class BusinessListOneFragment_ViewBinding implements Unbinder {
    private BusinessListOneFragment target;

    public BusinessListOneFragment_ViewBinding(BusinessListOneFragment target, View source) {
        this.target = target;

        // The lookups fail immediately if the layout lacks an id or has the wrong view type, so
        // the fragment never holds a null view after binding.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinkling_refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BusinessListOneFragment target = this.target;
        // Unbinding is allowed once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.emptyView = null;
    }
}
