/*
 * Binds the fragment's views from an inflated layout and routes clicks to it. The constructor
 * looks up each required view by id, casts it to the field's type and stores it on the target.
 * Five of them (start time, end time, and the today, week and month rows) also get a debouncing
 * click listener that forwards to the fragment's onViewClicked. Those five views are also kept
 * here so unbind can detach their listeners. unbind may run once: it clears the target's fields
 * and the listeners, and a second call throws.
 */
package com.beltario.farmerselect.activity.user.business.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

/**
 * Holds the fragment only between construction and unbind; a null target means the bindings are
 * already cleared.
 */
public class BusinessListTwoFragment_ViewBinding implements Unbinder {
  private BusinessListTwoFragment target;

  /**
   * Clickable views kept only so unbind can remove their listeners; the fragment's own fields are
   * cleared separately.
   */
  private View startTimeView;
  private View endTimeView;
  private View todayLayoutView;
  private View weekLayoutView;
  private View monthLayoutView;

  public BusinessListTwoFragment_ViewBinding(final BusinessListTwoFragment target, View source) {
    this.target = target;

    target.mRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'",
            RecyclerView.class);

    // findRequiredView throws if the id is not in the layout. The message names both the field and
    // the click method, so a missing view points to both uses.
    View startTimeClick =
        Utils.findRequiredView(source, R.id.two_start_time, "field 'twoStartTime' and method "
            + "'onViewClicked'");
    target.twoStartTime = Utils.castView(startTimeClick, R.id.two_start_time, "field 'twoStartTime'"
        + "", TextView.class);
    startTimeView = startTimeClick;
    // The debouncing listener drops a tap that arrives before the main thread has run again after
    // a handled tap, so a quick double tap calls onViewClicked once.
    startTimeClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });

    View endTimeClick =
        Utils.findRequiredView(source, R.id.two_end_time, "field 'twoEndTime' and method "
            + "'onViewClicked'");
    target.twoEndTime = Utils.castView(endTimeClick, R.id.two_end_time, "field 'twoEndTime'", TextView.class);
    endTimeView = endTimeClick;
    endTimeClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });

    View todayLayoutClick =
        Utils.findRequiredView(source, R.id.two_today_layout, "field 'todayLayout' and method "
            + "'onViewClicked'");
    target.todayLayout = Utils.castView(todayLayoutClick, R.id.two_today_layout, "field 'todayLayout'"
        + "", LinearLayout.class);
    todayLayoutView = todayLayoutClick;
    todayLayoutClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });

    View weekLayoutClick =
        Utils.findRequiredView(source, R.id.two_week_layout, "field 'weekLayout' and method "
            + "'onViewClicked'");
    target.weekLayout = Utils.castView(weekLayoutClick, R.id.two_week_layout, "field 'weekLayout'"
        + "", LinearLayout.class);
    weekLayoutView = weekLayoutClick;
    weekLayoutClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });

    View monthLayoutClick =
        Utils.findRequiredView(source, R.id.two_month_layout, "field 'monthLayout' and method "
            + "'onViewClicked'");
    target.monthLayout = Utils.castView(monthLayoutClick, R.id.two_month_layout, "field "
        + "'monthLayout'", LinearLayout.class);
    monthLayoutView = monthLayoutClick;
    monthLayoutClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });

    // The remaining views are bound without listeners; a missing id or a view of another type
    // fails here, during binding.
    target.twoDayText =
        Utils.findRequiredViewAsType(source, R.id.two_today_text, "field 'twoDayText'",
            TextView.class);
    target.twoWeekText = Utils.findRequiredViewAsType(source, R.id.two_week_text, "field "
            + "'twoWeekText'",
        TextView.class);
    target.twoMonthText =
        Utils.findRequiredViewAsType(source, R.id.two_month_text, "field 'twoMonthText'",
            TextView.class);
    target.twoDayView =
        Utils.findRequiredViewAsType(source, R.id.two_today_view, "field 'twoDayView'",
            ImageView.class);
    target.twoWeekView =
        Utils.findRequiredViewAsType(source, R.id.two_week_view, "field 'twoWeekView'",
            ImageView.class);
    target.twoMonthView =
        Utils.findRequiredViewAsType(source, R.id.two_month_view, "field 'twoMonthView'",
            ImageView.class);
    target.emptyView =
        Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessListTwoFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later call hit the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.twoStartTime = null;
    target.twoEndTime = null;
    target.todayLayout = null;
    target.weekLayout = null;
    target.monthLayout = null;
    target.twoDayText = null;
    target.twoWeekText = null;
    target.twoMonthText = null;
    target.twoDayView = null;
    target.twoWeekView = null;
    target.twoMonthView = null;
    target.emptyView = null;

    // Each anonymous listener holds the fragment, so removing them stops the views from keeping it
    // reachable after unbind.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    todayLayoutView.setOnClickListener(null);
    todayLayoutView = null;
    weekLayoutView.setOnClickListener(null);
    weekLayoutView = null;
    monthLayoutView.setOnClickListener(null);
    monthLayoutView = null;
  }
}
