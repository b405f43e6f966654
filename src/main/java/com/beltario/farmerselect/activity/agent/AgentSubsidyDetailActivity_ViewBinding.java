/*
 * Attaches the views of a subsidy detail screen to fields of `AgentSubsidyDetailActivity`, and
 * later detaches them. The constructor looks up each view by its resource id inside a source view
 * and assigns it to the matching target field. `unbind` reverses this by setting every one of
 * those fields back to null. The binding may be cleared only once.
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

public class AgentSubsidyDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. It is set to null by `unbind`, so a null value
     * means the bindings are already cleared.
     */
    private AgentSubsidyDetailActivity target;

    public AgentSubsidyDetailActivity_ViewBinding(AgentSubsidyDetailActivity target) {
        // Uses the window's decor view as the search root, so every view in the activity's whole
        // layout can be found. The content view therefore has to be set before this constructor
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public AgentSubsidyDetailActivity_ViewBinding(AgentSubsidyDetailActivity target, View source) {
        this.target = target;

        // Each `findRequiredViewAsType` call fails with an exception if the id is missing from
        // `source` or the view has a different type. The quoted text names the field in that
        // error.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.all_amount_tv, "field 'tvTotalAmount'", TextView.class);
        target.tvQuickNumber = Utils.findRequiredViewAsType(source, R.id.tv_quick_number, "field 'tvQuickNumber'", TextView.class);
        target.tvQuickSubsidy = Utils.findRequiredViewAsType(source, R.id.tv_quick_subsidy, "field 'tvQuickSubsidy'", TextView.class);
        target.tvVerificationNumber = Utils.findRequiredViewAsType(source, R.id.tv_verification_number, "field 'tvVerificationNumber'", TextView.class);
        target.tvVerificationSubsidy = Utils.findRequiredViewAsType(source, R.id.tv_verification_subsidy, "field 'tvVerificationSubsidy'", TextView.class);
        target.tvSortSubsidy = Utils.findRequiredViewAsType(source, R.id.tv_sort_subsidy, "field 'tvSortSubsidy'", TextView.class);
        target.llSortSubsidy = Utils.findRequiredViewAsType(source, R.id.ll_sort_subsidy, "field 'llSortSubsidy'", LinearLayout.class);
        target.tvSortQuickNumber = Utils.findRequiredViewAsType(source, R.id.tv_sort_quick_number, "field 'tvSortQuickNumber'", TextView.class);
        target.llSortQuickNumber = Utils.findRequiredViewAsType(source, R.id.ll_sort_quick_number, "field 'llSortQuickNumber'", LinearLayout.class);
        target.tvSortQuickAmount = Utils.findRequiredViewAsType(source, R.id.tv_sort_quick_amount, "field 'tvSortQuickAmount'", TextView.class);
        target.llSortQuickAmount = Utils.findRequiredViewAsType(source, R.id.ll_sort_quick_amount, "field 'llSortQuickAmount'", LinearLayout.class);
        target.tvSortVerificationNumber = Utils.findRequiredViewAsType(source, R.id.tv_sort_verification_number, "field 'tvSortVerificationNumber'", TextView.class);
        target.llSortVerificationNumber = Utils.findRequiredViewAsType(source, R.id.ll_sort_verification_number, "field 'llSortVerificationNumber'", LinearLayout.class);
        target.tvSortVerificationAmount = Utils.findRequiredViewAsType(source, R.id.tv_sort_verification_amount, "field 'tvSortVerificationAmount'", TextView.class);
        target.llSortVerificationAmount = Utils.findRequiredViewAsType(source, R.id.ll_sort_verification_amount, "field 'llSortVerificationAmount'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // These two are bound as plain `View` with no type check, because their fields are
        // declared as `View`.
        target.mSlideDataV = Utils.findRequiredView(source, R.id.v_slide_data, "field 'mSlideDataV'");
        target.mSlideEmptyV = Utils.findRequiredView(source, R.id.v_slide_empty, "field 'mSlideEmptyV'");
        target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mEmptyIv'", ImageView.class);
        target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTv'", TextView.class);
    }

    @Override
    public void unbind() {
        AgentSubsidyDetailActivity target = this.target;
        // A second call to `unbind` fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, so the activity is no longer held by this object even
        // while its fields are being cleared.
        this.target = null;

        // Every field assigned in the constructor is nulled, so the activity stops holding its
        // views after unbinding. A field added to the constructor must also be added here.
        target.tvDate = null;
        target.tvTotalAmount = null;
        target.tvQuickNumber = null;
        target.tvQuickSubsidy = null;
        target.tvVerificationNumber = null;
        target.tvVerificationSubsidy = null;
        target.tvSortSubsidy = null;
        target.llSortSubsidy = null;
        target.tvSortQuickNumber = null;
        target.llSortQuickNumber = null;
        target.tvSortQuickAmount = null;
        target.llSortQuickAmount = null;
        target.tvSortVerificationNumber = null;
        target.llSortVerificationNumber = null;
        target.tvSortVerificationAmount = null;
        target.llSortVerificationAmount = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mSlideDataV = null;
        target.mSlideEmptyV = null;
        target.mEmptyIv = null;
        target.mEmptyTv = null;
    }
}
