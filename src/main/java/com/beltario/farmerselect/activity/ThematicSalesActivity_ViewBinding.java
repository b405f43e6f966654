/*
 * Connects ThematicSalesActivity's annotated fields to views in its layout and routes
 * back_home_btn clicks to onViewClicked; unbind undoes both.
 */
package com.beltario.farmerselect.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

public class ThematicSalesActivity_ViewBinding implements Unbinder {
    private ThematicSalesActivity target;

    private View backHomeBtnView;

    public ThematicSalesActivity_ViewBinding(ThematicSalesActivity target) {
        // The activity form of the constructor looks views up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ThematicSalesActivity_ViewBinding(final ThematicSalesActivity target, View source) {
        this.target = target;

        // Find required views
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
        target.emptyTip = Utils.findRequiredViewAsType(source, R.id.empty_tip, "field 'emptyTip'", TextView.class);
        target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
        // Required views and listener
        View view = Utils.findRequiredView(source, R.id.back_home_btn, "method 'onViewClicked'");
        backHomeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ThematicSalesActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.emptyView = null;
        target.emptyTip = null;
        target.emptyImage = null;

        // Removing the listener drops the reference to the activity that the anonymous listener
        // holds.
        backHomeBtnView.setOnClickListener(null);
        backHomeBtnView = null;
    }
}
