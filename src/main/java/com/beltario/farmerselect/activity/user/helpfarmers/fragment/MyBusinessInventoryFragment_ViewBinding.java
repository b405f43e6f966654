/*
 * Connects a MyBusinessInventoryFragment to its layout. The constructor finds each view by id and
 * stores it in the fragment's field. For the filter layout and both date labels it also installs a
 * click listener that forwards to onViewClicked. unbind() reverses this by nulling the fragment's
 * fields and removing the three listeners, and it may run only once.
 */
package com.beltario.farmerselect.activity.user.helpfarmers.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

public class MyBusinessInventoryFragment_ViewBinding implements Unbinder {
  private MyBusinessInventoryFragment target;

  /**
   * The three clickable views are also kept here, so unbind() can still detach their listeners
   * after the fragment's own fields are cleared.
   */
  private View viewDetailsSelectLayout;

  private View viewBusinessStartTime;

  private View viewBusinessEndTime;

  public MyBusinessInventoryFragment_ViewBinding(final MyBusinessInventoryFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // If the id is missing from the layout, the lookup fails with this text, which names both the
    // field and the method that depend on the view.
    view = Utils.findRequiredView(source, R.id.details_select_layout, "field 'detailsSelectLayout' and method 'onViewClicked'");
    target.detailsSelectLayout = Utils.castView(view, R.id.details_select_layout, "field 'detailsSelectLayout'", LinearLayout.class);
    viewDetailsSelectLayout = view;
    // A debounced listener, so rapid repeated taps do not run onViewClicked again and open a
    // second popup or picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailsSelectText = Utils.findRequiredViewAsType(source, R.id.details_select_text, "field 'detailsSelectText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.business_start_time, "field 'businessStartTime' and method 'onViewClicked'");
    target.businessStartTime = Utils.castView(view, R.id.business_start_time, "field 'businessStartTime'", TextView.class);
    viewBusinessStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_end_time, "field 'businessEndTime' and method 'onViewClicked'");
    target.businessEndTime = Utils.castView(view, R.id.business_end_time, "field 'businessEndTime'", TextView.class);
    viewBusinessEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyBusinessInventoryFragment target = this.target;
    // Calling unbind() a second time fails here, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.detailsSelectLayout = null;
    target.detailsSelectText = null;
    target.businessStartTime = null;
    target.businessEndTime = null;
    target.emptyView = null;

    // Listeners are removed so the views no longer call back into the fragment after unbinding.
    viewDetailsSelectLayout.setOnClickListener(null);
    viewDetailsSelectLayout = null;
    viewBusinessStartTime.setOnClickListener(null);
    viewBusinessStartTime = null;
    viewBusinessEndTime.setOnClickListener(null);
    viewBusinessEndTime = null;
  }
}
