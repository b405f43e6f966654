/*
 * Connects a MyBusinessDataFragment to its layout. The constructor looks up the pie chart and
 * three text views by id and stores them in the fragment's fields. unbind() later clears those
 * same fields so the fragment stops holding its views.
 */
package com.beltario.farmerselect.activity.user.helpfarmers.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.github.mikephil.charting.charts.PieChart;

public class MyBusinessDataFragment_ViewBinding implements Unbinder {
  private MyBusinessDataFragment target;

  public MyBusinessDataFragment_ViewBinding(MyBusinessDataFragment target, View source) {
    this.target = target;

    target.pieChart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'pieChart'", PieChart.class);
    target.dataExpense = Utils.findRequiredViewAsType(source, R.id.data_expense, "field 'dataExpense'", TextView.class);
    target.dataTopUp = Utils.findRequiredViewAsType(source, R.id.data_top_up, "field 'dataTopUp'", TextView.class);
    target.dataBalance = Utils.findRequiredViewAsType(source, R.id.data_balance, "field 'dataBalance'", TextView.class);
  }

  @Override
  public void unbind() {
    MyBusinessDataFragment target = this.target;
    // A second unbind() call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart = null;
    target.dataExpense = null;
    target.dataTopUp = null;
    target.dataBalance = null;
  }
}
