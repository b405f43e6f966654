/*
 * Connects the views of an AgentSubsidyExtractItemFragment layout to the fragment's fields, and
 * later disconnects them. The constructor looks up each id under the given root view and assigns
 * the result to the matching field, casting to TextView, ImageView, RecyclerView or
 * SmartRefreshLayout where the field is typed. unbind then nulls those same fields. Both methods
 * share the single target reference, so unbind only works after construction and only once.
 */
package com.beltario.farmerselect.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

public class AgentSubsidyExtractItemFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; a null value afterwards marks the bindings as already
   * cleared.
   */
  private AgentSubsidyExtractItemFragment target;

  public AgentSubsidyExtractItemFragment_ViewBinding(AgentSubsidyExtractItemFragment target, View source) {
    this.target = target;

    // A required lookup throws an exception that quotes the field name when the id is absent or
    // the view has another class. The layout and these fields must therefore change together.
    target.btExtract = Utils.findRequiredViewAsType(source, R.id.bt_extract, "field 'btExtract'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvQuickNumber = Utils.findRequiredViewAsType(source, R.id.tv_quick_number, "field 'tvQuickNumber'", TextView.class);
    target.tvQuickAmount = Utils.findRequiredViewAsType(source, R.id.tv_quick_amount, "field 'tvQuickAmount'", TextView.class);
    target.tvVerificationNumber = Utils.findRequiredViewAsType(source, R.id.tv_verification_number, "field 'tvVerificationNumber'", TextView.class);
    target.tvVerificationAmount = Utils.findRequiredViewAsType(source, R.id.tv_verification_amount, "field 'tvVerificationAmount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tvSortTotal = Utils.findRequiredViewAsType(source, R.id.tv_sort_total, "field 'tvSortTotal'", TextView.class);
    // The ll_ sort rows and the two slide views are bound as plain View with no cast, so any view
    // class in the layout satisfies them.
    target.llSortTotal = Utils.findRequiredView(source, R.id.ll_sort_total, "field 'llSortTotal'");
    target.tvSortQuickNumber = Utils.findRequiredViewAsType(source, R.id.tv_sort_quick_number, "field 'tvSortQuickNumber'", TextView.class);
    target.llSortQuickNumber = Utils.findRequiredView(source, R.id.ll_sort_quick_number, "field 'llSortQuickNumber'");
    target.tvSortQuickAmount = Utils.findRequiredViewAsType(source, R.id.tv_sort_quick_amount, "field 'tvSortQuickAmount'", TextView.class);
    target.llSortQuickAmount = Utils.findRequiredView(source, R.id.ll_sort_quick_amount, "field 'llSortQuickAmount'");
    target.tvSortVerificationNumber = Utils.findRequiredViewAsType(source, R.id.tv_sort_verification_number, "field 'tvSortVerificationNumber'", TextView.class);
    target.llSortVerificationNumber = Utils.findRequiredView(source, R.id.ll_sort_verification_number, "field 'llSortVerificationNumber'");
    target.tvSortVerificationAmount = Utils.findRequiredViewAsType(source, R.id.tv_sort_verification_amount, "field 'tvSortVerificationAmount'", TextView.class);
    target.llSortVerificationAmount = Utils.findRequiredView(source, R.id.ll_sort_verification_amount, "field 'llSortVerificationAmount'");
    target.mSlideDataV = Utils.findRequiredView(source, R.id.v_slide_data, "field 'mSlideDataV'");
    target.mSlideEmptyV = Utils.findRequiredView(source, R.id.v_slide_empty, "field 'mSlideEmptyV'");
    target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mEmptyIv'", ImageView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTv'", TextView.class);
  }

  /**
   * unbind copies target to a local and clears the field before touching the views. A second call
   * therefore throws "Bindings already cleared." instead of working on a released fragment.
   */
  @Override
  public void unbind() {
    AgentSubsidyExtractItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, which lets the fragment outlive its
    // old view hierarchy. A new binding needs a line in both methods.
    target.btExtract = null;
    target.tvTotalAmount = null;
    target.tvTime = null;
    target.tvQuickNumber = null;
    target.tvQuickAmount = null;
    target.tvVerificationNumber = null;
    target.tvVerificationAmount = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.tvSortTotal = null;
    target.llSortTotal = null;
    target.tvSortQuickNumber = null;
    target.llSortQuickNumber = null;
    target.tvSortQuickAmount = null;
    target.llSortQuickAmount = null;
    target.tvSortVerificationNumber = null;
    target.llSortVerificationNumber = null;
    target.tvSortVerificationAmount = null;
    target.llSortVerificationAmount = null;
    target.mSlideDataV = null;
    target.mSlideEmptyV = null;
    target.mEmptyIv = null;
    target.mEmptyTv = null;
  }
}
