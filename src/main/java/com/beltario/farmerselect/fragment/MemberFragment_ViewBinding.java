/*
 * Looks up each annotated view of MemberFragment by id in the inflated layout and assigns it to
 * the matching field. A lookup throws, naming the field, if the view is missing or of another
 * type. unbind nulls every field and the stored target; MemberFragment calls it from
 * onDestroyView.
 */
package com.beltario.farmerselect.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.view.MyRecyclerView;
import com.beltario.farmerselect.view.ObservableHorizontalScrollView;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

public class MemberFragment_ViewBinding implements Unbinder {
  private MemberFragment target;

  public MemberFragment_ViewBinding(MemberFragment target, View source) {
    this.target = target;

    target.mRvInfo = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'mRvInfo'", MyRecyclerView.class);
    target.mHScrollView = Utils.findRequiredViewAsType(source, R.id.sv_room, "field 'mHScrollView'", ObservableHorizontalScrollView.class);
    target.mRvStatus = Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'mRvStatus'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    target.emptyTip = Utils.findRequiredViewAsType(source, R.id.empty_tip, "field 'emptyTip'", TextView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'emptyImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MemberFragment target = this.target;
    // The stored target shows whether the bindings are live. Clearing it before the fields makes a
    // second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding on to the old view hierarchy once its
    // view is destroyed.
    target.mRvInfo = null;
    target.mHScrollView = null;
    target.mRvStatus = null;
    target.mRefreshLayout = null;
    target.container = null;
    target.emptyView = null;
    target.emptyTip = null;
    target.emptyImage = null;
  }
}
