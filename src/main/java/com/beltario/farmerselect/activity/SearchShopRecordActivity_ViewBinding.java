/*
 * Connects SearchShopRecordActivity's annotated fields to views found by id, and routes clicks on
 * the clear icon, the title back button and the delete-history icon to onViewClicked. It undoes
 * all of these on unbind.
 */
package com.beltario.farmerselect.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.taggroup.TagGroup;

public class SearchShopRecordActivity_ViewBinding implements Unbinder {
  private SearchShopRecordActivity target;

  private View viewIvClear;

  private View viewDefaultTitleBack;

  private View viewIvDeleteHistory;

  @UiThread
  public SearchShopRecordActivity_ViewBinding(SearchShopRecordActivity target) {
    // Looks up every view under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchShopRecordActivity_ViewBinding(final SearchShopRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchField = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mSearchField'", EditText.class);
    // A missing id or a view of the wrong type makes these lookups throw, naming the field or
    // method that needed the view.
    target.historyTag = Utils.findRequiredViewAsType(source, R.id.history_tag, "field 'historyTag'", TagGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button and the delete icon are bound only for clicks and have no field on the
    // activity, so their views are kept here only to detach the listeners later.
    view = Utils.findRequiredView(source, R.id.default_title_back, "method 'onViewClicked'");
    viewDefaultTitleBack = view;
    // Debouncing drops a tap that arrives too soon after the previous one, so a double tap on the
    // delete icon does not open the dialog twice.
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
    SearchShopRecordActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchField = null;
    target.historyTag = null;
    target.ivClear = null;

    // Each of the three click listeners is removed so the views stop referencing the activity.
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewDefaultTitleBack.setOnClickListener(null);
    viewDefaultTitleBack = null;
    viewIvDeleteHistory.setOnClickListener(null);
    viewIvDeleteHistory = null;
  }
}
