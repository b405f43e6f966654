/*
 * Puts a ClassifyGoodsFragment's views into its fields and attaches debounced click handlers to
 * three sort controls, then undoes all of it in unbind. The constructor looks up each view by
 * resource id under the given root and fails if a view is missing or has the wrong type. It keeps
 * the three clickable views so their listeners can be cleared later. All three listeners call the
 * same target.onViewClicked, which must tell them apart by the view it receives. unbind may run
 * only once; a second call throws.
 */
package com.beltario.farmerselect.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

public class ClassifyGoodsFragment_ViewBinding implements Unbinder {
    private ClassifyGoodsFragment target;

    /**
     * Along with the two fields below, these are held only so unbind can remove the listeners it
     * set on these views.
     */
    private View viewLlSortDefault;

    private View viewLlSortGain;

    private View viewLlSortPrice;

    public ClassifyGoodsFragment_ViewBinding(final ClassifyGoodsFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.classifyImage = Utils.findRequiredViewAsType(source, R.id.classify_image, "field 'classifyImage'", ImageView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.icPriceUp = Utils.findRequiredViewAsType(source, R.id.ic_price_up, "field 'icPriceUp'", ImageView.class);
        target.icPriceDown = Utils.findRequiredViewAsType(source, R.id.ic_price_down, "field 'icPriceDown'", ImageView.class);
        target.icGainUp = Utils.findRequiredViewAsType(source, R.id.ic_gain_up, "field 'icGainUp'", ImageView.class);
        target.icGainDown = Utils.findRequiredViewAsType(source, R.id.ic_gain_down, "field 'icGainDown'", ImageView.class);
        // ll_sort_default is both the tvSortDefault field and a click source, so it is looked up
        // once and then cast to TextView; a view of another type fails here.
        view = Utils.findRequiredView(source, R.id.ll_sort_default, "field 'tvSortDefault' and method 'onViewClicked'");
        target.tvSortDefault = Utils.castView(view, R.id.ll_sort_default, "field 'tvSortDefault'", TextView.class);
        viewLlSortDefault = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSortGain = Utils.findRequiredViewAsType(source, R.id.tv_sort_gain, "field 'tvSortGain'", TextView.class);
        target.tvSortPrice = Utils.findRequiredViewAsType(source, R.id.tv_sort_price, "field 'tvSortPrice'", TextView.class);
        // ll_sort_gain and ll_sort_price are bound only for clicks, while the gain and price
        // labels are the separate TextViews bound just above.
        view = Utils.findRequiredView(source, R.id.ll_sort_gain, "method 'onViewClicked'");
        viewLlSortGain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sort_price, "method 'onViewClicked'");
        viewLlSortPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ClassifyGoodsFragment target = this.target;
        // target is cleared before anything else, so any later unbind stops here instead of
        // nulling fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mAppBarLayout = null;
        target.classifyImage = null;
        target.mRefreshLayout = null;
        target.icPriceUp = null;
        target.icPriceDown = null;
        target.icGainUp = null;
        target.icGainDown = null;
        target.tvSortDefault = null;
        target.tvSortGain = null;
        target.tvSortPrice = null;

        // Each listener is removed before its view reference is dropped, so the view no longer
        // holds an anonymous listener that captures target.
        viewLlSortDefault.setOnClickListener(null);
        viewLlSortDefault = null;
        viewLlSortGain.setOnClickListener(null);
        viewLlSortGain = null;
        viewLlSortPrice.setOnClickListener(null);
        viewLlSortPrice = null;
    }
}
