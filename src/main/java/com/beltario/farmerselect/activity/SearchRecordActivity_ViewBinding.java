/*
 * Connects SearchRecordActivity to its layout. It looks up the keyword field, both tag groups and
 * the clear button, and routes clicks on the clear, back and delete-history views to the
 * activity's onViewClicked. The one-argument constructor searches the window's decor view. unbind
 * reverses this by nulling the activity's fields and removing the listeners, and it can succeed
 * only once.
 */
package com.beltario.farmerselect.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.taggroup.TagGroup;

/**
 * 类说明：搜索页面, 搜索记录
 */
public class SearchRecordActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; null after unbind, which marks the binding
     * as released.
     */
    private SearchRecordActivity target;

    /**
     * The clicked views are kept so unbind can remove their listeners.
     */
    private View viewIvDeleteHistory;
    private View viewDefaultTitleBack;
    private View viewIvClear;

    public SearchRecordActivity_ViewBinding(SearchRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchRecordActivity_ViewBinding(final SearchRecordActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if the id is absent from the layout or
        // the view has the wrong type.
        target.mSearchField = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mSearchField'", EditText.class);
        target.historyTag = Utils.findRequiredViewAsType(source, R.id.history_tag, "field 'historyTag'", TagGroup.class);
        target.topTag = Utils.findRequiredViewAsType(source, R.id.top_tag, "field 'topTag'", TagGroup.class);
        // iv_clear is both a field and a click target, so it is found once as a plain View, cast
        // for the field and kept for its listener.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        viewIvClear = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Back and delete-history are only click targets, so no activity field is set for them.
        view = Utils.findRequiredView(source, R.id.default_title_back, "method 'onViewClicked'");
        viewDefaultTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_history, "method 'onViewClicked'");
        viewIvDeleteHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field makes a second unbind throw instead of
        // clearing again.
        SearchRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSearchField = null;
        target.historyTag = null;
        target.topTag = null;
        target.ivClear = null;

        viewIvClear.setOnClickListener(null);
        viewIvClear = null;
        viewDefaultTitleBack.setOnClickListener(null);
        viewDefaultTitleBack = null;
        viewIvDeleteHistory.setOnClickListener(null);
        viewIvDeleteHistory = null;
    }
}
