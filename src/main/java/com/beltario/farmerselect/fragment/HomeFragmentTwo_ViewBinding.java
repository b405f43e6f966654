/*
 * Finds the fragment's views in an inflated layout by resource id, stores them in the fragment's
 * fields, and routes clicks on the search row to the fragment's onViewClicked. The constructor
 * runs once against the layout root; unbind reverses everything and may run only once, so the
 * fragment stops holding views it no longer shows.
 */
package com.beltario.farmerselect.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class HomeFragmentTwo_ViewBinding implements Unbinder {

    /**
     * Nulled by unbind, which also marks the bindings as already cleared.
     */
    private HomeFragmentTwo target;
    /**
     * The search row has no field on the fragment, so this reference is what lets unbind detach
     * its listener.
     */
    private View searchLlView;

    public HomeFragmentTwo_ViewBinding(final HomeFragmentTwo target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type, and
        // the quoted text names the field in that error. A throw partway through leaves the
        // earlier fields already assigned.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container_shop, "field 'mContainer'", CoordinatorLayout.class);
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
        target.backTopBtn = Utils.findRequiredViewAsType(source, R.id.back_top_btn, "field 'backTopBtn'", Button.class);
        target.mEntranceLl = Utils.findRequiredViewAsType(source, R.id.ll_entrance, "field 'mEntranceLl'", LinearLayout.class);
        target.mEntranceRv = Utils.findRequiredViewAsType(source, R.id.rv_entrance, "field 'mEntranceRv'", RecyclerView.class);
        target.mEntranceSb = Utils.findRequiredViewAsType(source, R.id.sb_show, "field 'mEntranceSb'", SeekBar.class);
        target.mGoodsRv = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mGoodsRv'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.search_ll, "method 'onViewClicked'");
        searchLlView = view;
        // The listener captures target, so the view keeps the fragment reachable until unbind
        // removes it. The debouncing base class drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragmentTwo target = this.target;
        // Nulling target first means a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mContainer = null;
        target.mAppBar = null;
        target.toolbar = null;
        target.collapsingLayout = null;
        target.backTopBtn = null;
        target.mEntranceLl = null;
        target.mEntranceRv = null;
        target.mEntranceSb = null;
        target.mGoodsRv = null;

        // Removing the listener ends the view's hold on the captured fragment.
        searchLlView.setOnClickListener(null);
        searchLlView = null;
    }
}
