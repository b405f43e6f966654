/*
 * Connects the annotated fields and click handler of SearchRecordIntegralActivity to its layout.
 * The constructor looks up each required view and sends all three clicks to onViewClicked. It
 * keeps the clickable views so that unbind can detach their listeners and drop every reference
 * exactly once.
 */
package com.beltario.farmerselect.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.taggroup.TagGroup;

public class SearchRecordIntegralActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here marks the bindings as already cleared.
   */
  private SearchRecordIntegralActivity target;

  private View viewIvClear;

  private View viewDefaultTitleBack;

  private View viewIvDeleteHistory;

  @UiThread
  public SearchRecordIntegralActivity_ViewBinding(SearchRecordIntegralActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchRecordIntegralActivity_ViewBinding(final SearchRecordIntegralActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing or has the wrong type, so layout
    // mismatches show up at bind time instead of on first use.
    target.mSearchField = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mSearchField'", EditText.class);
    target.historyTag = Utils.findRequiredViewAsType(source, R.id.history_tag, "field 'historyTag'", TagGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewIvClear = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
  @CallSuper
  public void unbind() {
    SearchRecordIntegralActivity target = this.target;
    // A second unbind fails here instead of working on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchField = null;
    target.historyTag = null;
    target.ivClear = null;

    // The listeners hold the target, so removing them lets the activity be released.
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewDefaultTitleBack.setOnClickListener(null);
    viewDefaultTitleBack = null;
    viewIvDeleteHistory.setOnClickListener(null);
    viewIvDeleteHistory = null;
  }
}
