// Generated code from Butter Knife. Do not modify!
package com.beltario.farmerselect.activity.agent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds AgentMyShopActivity's eighteen view fields from one source tree and wires five clickable
 * views to onViewClicked; unbind nulls the fields and detaches the listeners, after which this
 * binder cannot be used again.
 */
public class AgentMyShopActivity_ViewBinding implements Unbinder {
  private AgentMyShopActivity target;

  /**
   * One field per click view so unbind can reach it; pickerStartTv and pickerEndTv are also stored
   * on the activity, while the three layout rows are stored only here.
   */
  private View viewPickerStartTv;

  private View viewPickerEndTv;

  private View viewAllBrandLl;

  private View viewAllShopLl;

  private View viewShowTypeLl;

  @UiThread
  public AgentMyShopActivity_ViewBinding(AgentMyShopActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentMyShopActivity_ViewBinding(final AgentMyShopActivity target, View source) {
    this.target = target;

    View view;
    // Any failed lookup throws from the constructor and stops binding midway, leaving earlier
    // fields set and later ones null.
    target.showTypeTv = Utils.findRequiredViewAsType(source, R.id.show_type_tv, "field 'showTypeTv'", TextView.class);
    target.dateGroup = Utils.findRequiredViewAsType(source, R.id.date_group, "field 'dateGroup'", RadioGroup.class);
    target.allAmountTv = Utils.findRequiredViewAsType(source, R.id.all_amount_tv, "field 'allAmountTv'", TextView.class);
    target.quickPaymentNumTv = Utils.findRequiredViewAsType(source, R.id.quick_payment_num_tv, "field 'quickPaymentNumTv'", TextView.class);
    target.quickPaymentAmountTv = Utils.findRequiredViewAsType(source, R.id.quick_payment_amount_tv, "field 'quickPaymentAmountTv'", TextView.class);
    target.writeOffNumTv = Utils.findRequiredViewAsType(source, R.id.write_off_num_tv, "field 'writeOffNumTv'", TextView.class);
    target.writeOffAmountTv = Utils.findRequiredViewAsType(source, R.id.write_off_amount_tv, "field 'writeOffAmountTv'", TextView.class);
    target.allBrandTv = Utils.findRequiredViewAsType(source, R.id.all_brand_tv, "field 'allBrandTv'", TextView.class);
    target.allShopTv = Utils.findRequiredViewAsType(source, R.id.all_shop_tv, "field 'allShopTv'", TextView.class);
    target.allInfoLl = Utils.findRequiredViewAsType(source, R.id.all_info_ll, "field 'allInfoLl'", LinearLayout.class);
    // The description names both the field and the method because this one view serves as a bound
    // field and as a click source.
    view = Utils.findRequiredView(source, R.id.picker_start_tv, "field 'pickerStartTv' and method 'onViewClicked'");
    // castView checks the view already found against TextView and throws IllegalStateException if
    // the layout uses another class.
    target.pickerStartTv = Utils.castView(view, R.id.picker_start_tv, "field 'pickerStartTv'", TextView.class);
    viewPickerStartTv = view;
    // Debounced listener: a click that comes before the previous click's posted reset has run is
    // ignored, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the start picker; both end in the one handler, which receives the clicked
    // view to tell them apart.
    view = Utils.findRequiredView(source, R.id.picker_end_tv, "field 'pickerEndTv' and method 'onViewClicked'");
    target.pickerEndTv = Utils.castView(view, R.id.picker_end_tv, "field 'pickerEndTv'", TextView.class);
    viewPickerEndTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is attached to these three radio buttons here.
    target.yesterdayRbn = Utils.findRequiredViewAsType(source, R.id.yesterday_rbn, "field 'yesterdayRbn'", RadioButton.class);
    target.todayRbn = Utils.findRequiredViewAsType(source, R.id.today_rbn, "field 'todayRbn'", RadioButton.class);
    target.weekRbn = Utils.findRequiredViewAsType(source, R.id.week_rbn, "field 'weekRbn'", RadioButton.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    // Looked up with findRequiredView and no cast, because only the click is needed, not a typed
    // field.
    view = Utils.findRequiredView(source, R.id.all_brand_ll, "method 'onViewClicked'");
    viewAllBrandLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_shop_ll, "method 'onViewClicked'");
    viewAllShopLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_type_ll, "method 'onViewClicked'");
    viewShowTypeLl = view;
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
    AgentMyShopActivity target = this.target;
    // A null target means unbind already ran; failing here avoids calling setOnClickListener on a
    // nulled view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference lets the activity be collected even if this binder object is kept.
    this.target = null;

    // Nulling every field lets the views be released while the activity object may still be
    // referenced; code that touches these fields after unbind gets null.
    target.showTypeTv = null;
    target.dateGroup = null;
    target.allAmountTv = null;
    target.quickPaymentNumTv = null;
    target.quickPaymentAmountTv = null;
    target.writeOffNumTv = null;
    target.writeOffAmountTv = null;
    target.allBrandTv = null;
    target.allShopTv = null;
    target.allInfoLl = null;
    target.pickerStartTv = null;
    target.pickerEndTv = null;
    target.yesterdayRbn = null;
    target.todayRbn = null;
    target.weekRbn = null;
    target.mRefreshLayout = null;
    target.mContainer = null;
    target.emptyView = null;

    // Each anonymous listener captured target, so leaving it on the view would keep the activity
    // reachable through the view hierarchy.
    viewPickerStartTv.setOnClickListener(null);
    viewPickerStartTv = null;
    viewPickerEndTv.setOnClickListener(null);
    viewPickerEndTv = null;
    viewAllBrandLl.setOnClickListener(null);
    viewAllBrandLl = null;
    viewAllShopLl.setOnClickListener(null);
    viewAllShopLl = null;
    viewShowTypeLl.setOnClickListener(null);
    viewShowTypeLl = null;
  }
}
