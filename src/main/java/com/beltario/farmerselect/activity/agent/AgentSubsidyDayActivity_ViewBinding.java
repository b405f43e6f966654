/*
 * Binds the views of an AgentSubsidyDayActivity layout to the activity's fields, and clears them
 * again on unbind. The one-argument constructor takes its views from the window's decor view and
 * passes them to the two-argument constructor, which does the lookups. Every lookup is a required
 * one, so a missing id or a view of the wrong type fails during construction, and the error names
 * the field text given. unbind drops the stored target and then nulls every field it set.
 */
package com.beltario.farmerselect.activity.agent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

public class AgentSubsidyDayActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and kept until unbind; a null value means the bindings have already
     * been cleared.
     */
    private AgentSubsidyDayActivity target;

    public AgentSubsidyDayActivity_ViewBinding(AgentSubsidyDayActivity target) {
        // The decor view holds the content only after setContentView, so this constructor must run
        // after the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    public AgentSubsidyDayActivity_ViewBinding(AgentSubsidyDayActivity target, View source) {
        this.target = target;

        // Each call finds the view by id and casts it to the given class; the quoted text appears
        // in the error if the view is missing.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.all_amount_tv, "field 'tvTotalAmount'", TextView.class);
        target.tvQuickNumber = Utils.findRequiredViewAsType(source, R.id.tv_quick_number, "field 'tvQuickNumber'", TextView.class);
        target.tvQuickSubsidy = Utils.findRequiredViewAsType(source, R.id.tv_quick_subsidy, "field 'tvQuickSubsidy'", TextView.class);
        target.tvVerificationNumber = Utils.findRequiredViewAsType(source, R.id.tv_verification_number, "field 'tvVerificationNumber'", TextView.class);
        target.tvVerificationSubsidy = Utils.findRequiredViewAsType(source, R.id.tv_verification_subsidy, "field 'tvVerificationSubsidy'", TextView.class);
        target.tvSortTime = Utils.findRequiredViewAsType(source, R.id.tv_sort_time, "field 'tvSortTime'", TextView.class);
        target.llSortTime = Utils.findRequiredViewAsType(source, R.id.ll_sort_time, "field 'llSortTime'", LinearLayout.class);
        target.tvSortAmount = Utils.findRequiredViewAsType(source, R.id.tv_sort_amount, "field 'tvSortAmount'", TextView.class);
        target.llSortAmount = Utils.findRequiredViewAsType(source, R.id.ll_sort_amount, "field 'llSortAmount'", LinearLayout.class);
        target.tvSortSubsidy = Utils.findRequiredViewAsType(source, R.id.tv_sort_subsidy, "field 'tvSortSubsidy'", TextView.class);
        target.llSortSubsidy = Utils.findRequiredViewAsType(source, R.id.ll_sort_subsidy, "field 'llSortSubsidy'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // These two are looked up as plain View with no cast, so any view type with these ids is
        // accepted.
        target.mSlideDataV = Utils.findRequiredView(source, R.id.v_slide_data, "field 'mSlideDataV'");
        target.mSlideEmptyV = Utils.findRequiredView(source, R.id.v_slide_empty, "field 'mSlideEmptyV'");
        target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mEmptyIv'", ImageView.class);
        target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTv'", TextView.class);
    }

    @Override
    public void unbind() {
        AgentSubsidyDayActivity target = this.target;
        // A second unbind call, or one made after clearing, fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the stored reference first means any later unbind call hits the guard above.
        this.target = null;

        // After this, the activity's view fields read as null, so code that still touches them
        // after unbind must check for null.
        target.tvName = null;
        target.tvDate = null;
        target.tvTotalAmount = null;
        target.tvQuickNumber = null;
        target.tvQuickSubsidy = null;
        target.tvVerificationNumber = null;
        target.tvVerificationSubsidy = null;
        target.tvSortTime = null;
        target.llSortTime = null;
        target.tvSortAmount = null;
        target.llSortAmount = null;
        target.tvSortSubsidy = null;
        target.llSortSubsidy = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mSlideDataV = null;
        target.mSlideEmptyV = null;
        target.mEmptyIv = null;
        target.mEmptyTv = null;
    }
}
