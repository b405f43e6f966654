/*
 * Connects SearchIntegralGoodsActivity's annotated fields and its clear-button handler to the
 * layout's views, and undoes this in unbind. Each required view is looked up by id under the given
 * root and cast to the field's type. iv_clear is found once and used both for ivClear and for a
 * DebouncingOnClickListener that forwards clicks to onViewClicked. Only that view is kept in a
 * field, because it is the one listener unbind has to remove.
 */
package com.beltario.farmerselect.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

/**
 * 搜索商品
 */

public class SearchIntegralGoodsActivity_ViewBinding implements Unbinder {
    private SearchIntegralGoodsActivity target;
    private View viewIvClear;

    /**
     * Uses the window's decor view as the lookup root.
     */
    public SearchIntegralGoodsActivity_ViewBinding(SearchIntegralGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchIntegralGoodsActivity_ViewBinding(final SearchIntegralGoodsActivity target, View source) {
        this.target = target;

        View view;
        target.mSearchField = Utils.findRequiredViewAsType(source,
                R.id.et_keyword, "field 'mSearchField'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear,
                "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view,
                R.id.iv_clear, "field 'ivClear'", ImageView.class);
        viewIvClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.goods_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override public void unbind() {
        SearchIntegralGoodsActivity target = this.target;
        // The target reference is cleared before the fields, so a second unbind throws instead of
        // reaching views already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchField = null;
        target.ivClear = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        viewIvClear.setOnClickListener(null);
        viewIvClear = null;
    }
}
