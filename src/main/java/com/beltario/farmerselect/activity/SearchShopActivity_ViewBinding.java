/*
 * Connects SearchShopActivity's annotated fields and click method to views found under a root
 * view, and undoes that in unbind. Each required view is looked up by id and cast to the field's
 * type. Views that take clicks also get a DebouncingOnClickListener that forwards to
 * onViewClicked, and those views are kept in private fields so unbind can remove the listeners.
 * unbind clears the target's view fields and the listeners, and a second call throws.
 */
package com.beltario.farmerselect.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.tablayout.SlidingTabLayout;
import com.valravex.library.taggroup.TagGroup;

public class SearchShopActivity_ViewBinding implements Unbinder {
  private SearchShopActivity target;

  /**
   * Views holding click listeners, kept only so unbind can detach them.
   */
  private View imBackView;
  private View ivClearView;
  private View llInputView;
  private View tvFinishView;
  private View deleteHistoryView;

  public SearchShopActivity_ViewBinding(SearchShopActivity target) {
    // Binding against the window's decor view searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SearchShopActivity_ViewBinding(final SearchShopActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error thrown when the id is not found or the view has a
    // different type.
    view = Utils.findRequiredView(source, R.id.default_title_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.default_title_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // DebouncingOnClickListener drops a click that follows another before its posted reset runs,
    // so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchField = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mSearchField'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_input is given a listener too, although onViewClicked has no case for its id.
    view = Utils.findRequiredView(source, R.id.ll_input, "field 'llInput' and method 'onViewClicked'");
    target.llInput = Utils.castView(view, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    llInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearchList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llSearchList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.historyTag = Utils.findRequiredViewAsType(source, R.id.history_tag, "field 'historyTag'", TagGroup.class);
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_status, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // The delete-history icon has no field in the activity; it is looked up only to attach its
    // listener and is kept in deleteHistoryView for unbind.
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
    SearchShopActivity target = this.target;
    // A second unbind finds target null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.mSearchField = null;
    target.ivClear = null;
    target.llInput = null;
    target.llSearchList = null;
    target.tvFinish = null;
    target.historyTag = null;
    target.llSearchHistory = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listeners drops the references to the activity that they hold through the
    // captured target.
    imBackView.setOnClickListener(null);
    imBackView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    llInputView.setOnClickListener(null);
    llInputView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    deleteHistoryView.setOnClickListener(null);
    deleteHistoryView = null;
  }
}
