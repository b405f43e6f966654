/*
 * Binds the sales order list screen's views to fields of a SalesOrderActivity and sends clicks
 * from the year picker, month picker, clear icon and search text to its single onViewClicked
 * method. The constructor finds each view by resource id inside a source view, checks its widget
 * type and stores it on the activity. unbind clears those fields and detaches the four listeners,
 * and it may succeed only once per binding.
 */
package com.beltario.farmerselect.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class SalesOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private SalesOrderActivity target;

  /**
   * Each clickable view is kept here so unbind can detach its listener. The tv_search view has no
   * activity field, so its entry is the only handle to it.
   */
  private View pickerYearClickTarget;

  private View pickerMonthClickTarget;

  private View ivClearClickTarget;

  private View searchClickTarget;

  /**
   * Binds against the window's decor view, so setContentView must already have run. If it has not,
   * the required lookups below find nothing and throw.
   */
  public SalesOrderActivity_ViewBinding(SalesOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SalesOrderActivity_ViewBinding(final SalesOrderActivity target, View source) {
    this.target = target;

    View view;
    // If an id is absent from source, or its view is not of the given class,
    // findRequiredViewAsType throws IllegalStateException, and the message names the field. A
    // layout change that drops or retypes any of these widgets therefore fails when binding, not
    // later.
    target.timeGroup = Utils.findRequiredViewAsType(source, R.id.time_group, "field 'timeGroup'", RadioGroup.class);
    target.todayTv = Utils.findRequiredViewAsType(source, R.id.today_tv, "field 'todayTv'", RadioButton.class);
    target.nearly7DaysTv = Utils.findRequiredViewAsType(source, R.id.nearly_7_days_tv, "field 'nearly7DaysTv'", RadioButton.class);
    target.nearly30DaysTv = Utils.findRequiredViewAsType(source, R.id.nearly_30_days_tv, "field 'nearly30DaysTv'", RadioButton.class);
    // A view that is both a field and a click source is looked up once as a plain View and then
    // cast. That way the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.picker_year_tv, "field 'pickerYearTv' and method 'onViewClicked'");
    target.pickerYearTv = Utils.castView(view, R.id.picker_year_tv, "field 'pickerYearTv'", TextView.class);
    pickerYearClickTarget = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so a quick double tap reaches onViewClicked once. All four sources call the same
    // method with the clicked view, so it must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.picker_month_tv, "field 'pickerMonthTv' and method 'onViewClicked'");
    target.pickerMonthTv = Utils.castView(view, R.id.picker_month_tv, "field 'pickerMonthTv'", TextView.class);
    pickerMonthClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchField = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mSearchField'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.radiobtnTab1 = Utils.findRequiredViewAsType(source, R.id.radiobtn_tab1, "field 'radiobtnTab1'", RadioButton.class);
    target.radiobtnTab2 = Utils.findRequiredViewAsType(source, R.id.radiobtn_tab2, "field 'radiobtnTab2'", RadioButton.class);
    target.radiobtnTab3 = Utils.findRequiredViewAsType(source, R.id.radiobtn_tab3, "field 'radiobtnTab3'", RadioButton.class);
    target.radiobtnTab4 = Utils.findRequiredViewAsType(source, R.id.radiobtn_tab4, "field 'radiobtnTab4'", RadioButton.class);
    target.radiobtnTab5 = Utils.findRequiredViewAsType(source, R.id.radiobtn_tab5, "field 'radiobtnTab5'", RadioButton.class);
    // tv_search is looked up only for its click, so the lookup message names the method and no
    // field.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    searchClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is cleared before anything else. A repeated unbind then fails at the null check
    // instead of running again.
    SalesOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeGroup = null;
    target.todayTv = null;
    target.nearly7DaysTv = null;
    target.nearly30DaysTv = null;
    target.pickerYearTv = null;
    target.pickerMonthTv = null;
    target.mSearchField = null;
    target.ivClear = null;
    target.llInput = null;
    target.radioGroup = null;
    target.radiobtnTab1 = null;
    target.radiobtnTab2 = null;
    target.radiobtnTab3 = null;
    target.radiobtnTab4 = null;
    target.radiobtnTab5 = null;

    // Detaching each listener drops the anonymous object that captured the activity. A view that
    // outlives the activity then no longer keeps it reachable.
    pickerYearClickTarget.setOnClickListener(null);
    pickerYearClickTarget = null;
    pickerMonthClickTarget.setOnClickListener(null);
    pickerMonthClickTarget = null;
    ivClearClickTarget.setOnClickListener(null);
    ivClearClickTarget = null;
    searchClickTarget.setOnClickListener(null);
    searchClickTarget = null;
  }
}
