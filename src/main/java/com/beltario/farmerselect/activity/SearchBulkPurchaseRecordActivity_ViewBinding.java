/*
 * Connects SearchBulkPurchaseRecordActivity's keyword field, tag group and clear icon to its
 * fields, and sends clicks on the clear, back and delete-history views to its onViewClicked. Only
 * ivClear is both a field and a click target. The back and delete-history views are held only
 * here, so that unbind can remove their listeners. unbind clears the three fields and all
 * listeners once; a second call throws.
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

public class SearchBulkPurchaseRecordActivity_ViewBinding implements Unbinder {
  private SearchBulkPurchaseRecordActivity target;

  private View ivClearView;
  private View defaultTitleBackView;
  private View ivDeleteHistoryView;

  public SearchBulkPurchaseRecordActivity_ViewBinding(SearchBulkPurchaseRecordActivity target) {
    // The decor view is the lookup root, so the content view must be set before this runs, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public SearchBulkPurchaseRecordActivity_ViewBinding(final SearchBulkPurchaseRecordActivity target,
      View source) {
    this.target = target;

    target.mSearchField = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mSearchField'", EditText.class);
    target.historyTag = Utils.findRequiredViewAsType(source, R.id.history_tag, "field 'historyTag'", TagGroup.class);
    View view;
    // One lookup serves both the field and the listener. castView fails with the given description
    // if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No activity field exists for this view; only the click is routed.
    view = Utils.findRequiredView(source, R.id.default_title_back, "method 'onViewClicked'");
    defaultTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_history, "method 'onViewClicked'");
    ivDeleteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchBulkPurchaseRecordActivity target = this.target;
    // target is nulled before any clearing, so a repeat call throws here rather than reaching
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchField = null;
    target.historyTag = null;
    target.ivClear = null;

    // Detaching the listeners stops clicks from calling into the activity after unbind.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    defaultTitleBackView.setOnClickListener(null);
    defaultTitleBackView = null;
    ivDeleteHistoryView.setOnClickListener(null);
    ivDeleteHistoryView = null;
  }
}
