/*
 * Connects SearchGoodsActivity's annotated fields to the views in its layout and sends clicks on
 * the clear icon to onViewClicked. unbind clears those fields and the listener again.
 */
package com.beltario.farmerselect.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

public class SearchGoodsActivity_ViewBinding implements Unbinder {
    private SearchGoodsActivity target;

    private View viewIvClear;

    public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target) {
        // This form uses the activity window's decor view as the root in which the views are
        // looked up.
        this(target, target.getWindow().getDecorView());
    }

    public SearchGoodsActivity_ViewBinding(final SearchGoodsActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails, using the quoted description, if the layout has no view with
        // that id.
        target.mSearchField = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mSearchField'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        // The clear icon is kept here so unbind can remove its click listener.
        viewIvClear = view;
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SearchGoodsActivity target = this.target;
        // Bindings can be cleared only once; a second call throws because target is already null.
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
