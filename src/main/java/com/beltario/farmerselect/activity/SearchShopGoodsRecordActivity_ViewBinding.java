/*
 * Binds SearchShopGoodsRecordActivity's search field, history tag group and clear icon by id.
 * Clicks on the clear, back and delete-history views go to onViewClicked through debouncing
 * listeners. Those three views are kept so unbind can detach their listeners after nulling the
 * activity's fields. A second unbind throws because target is already null.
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

public class SearchShopGoodsRecordActivity_ViewBinding implements Unbinder {
  private SearchShopGoodsRecordActivity target;

  private View clearView;
  private View backView;
  private View deleteHistoryView;

  public SearchShopGoodsRecordActivity_ViewBinding(SearchShopGoodsRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchShopGoodsRecordActivity_ViewBinding(final SearchShopGoodsRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mSearchField = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mSearchField'", EditText.class);
    target.historyTag = Utils.findRequiredViewAsType(source, R.id.history_tag, "field 'historyTag'", TagGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The back and delete-history views have no fields in the activity; they are looked up only to
    // attach click listeners, and the lookup fails if either id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.default_title_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_history, "method 'onViewClicked'");
    deleteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchShopGoodsRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, initSearchHistory skips the tag update because historyTag is null.
    target.mSearchField = null;
    target.historyTag = null;
    target.ivClear = null;

    clearView.setOnClickListener(null);
    clearView = null;
    backView.setOnClickListener(null);
    backView = null;
    deleteHistoryView.setOnClickListener(null);
    deleteHistoryView = null;
  }
}
