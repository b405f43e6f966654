/*
 * Connects RedPacketShopSubsidyDetailActivity's view fields to the views of a layout and releases
 * them again. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any given root. Each lookup goes through butterknife's
 * findRequiredView or findRequiredViewAsType, which raise an error naming the field if the id is
 * absent or the view has the wrong type. unbind nulls every field and works only once.
 */
package com.beltario.farmerselect.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

public class RedPacketShopSubsidyDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks the bindings as already cleared.
     */
    private RedPacketShopSubsidyDetailActivity target;

    public RedPacketShopSubsidyDetailActivity_ViewBinding(RedPacketShopSubsidyDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RedPacketShopSubsidyDetailActivity_ViewBinding(RedPacketShopSubsidyDetailActivity target,
                                                          View source) {
        this.target = target;

        // The quoted strings name the activity field in the error raised when its view cannot be
        // found or cast.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvSortTime = Utils.findRequiredViewAsType(source, R.id.tv_sort_time, "field 'tvSortTime'", TextView.class);
        // The three sort containers are looked up without a type check because the activity
        // declares those fields as plain View.
        target.llSortTime = Utils.findRequiredView(source, R.id.ll_sort_time, "field 'llSortTime'");
        target.tvSortAmount = Utils.findRequiredViewAsType(source, R.id.tv_sort_amount, "field 'tvSortAmount'", TextView.class);
        target.llSortAmount = Utils.findRequiredView(source, R.id.ll_sort_amount, "field 'llSortAmount'");
        target.tvSortRed = Utils.findRequiredViewAsType(source, R.id.tv_sort_red, "field 'tvSortRed'", TextView.class);
        target.llSortRed = Utils.findRequiredView(source, R.id.ll_sort_red, "field 'llSortRed'");
        target.mSlideDataV = Utils.findRequiredView(source, R.id.v_slide_data, "field 'mSlideDataV'");
        target.mSlideEmptyV = Utils.findRequiredView(source, R.id.v_slide_empty, "field 'mSlideEmptyV'");
        target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mEmptyIv'", ImageView.class);
        target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTv'", TextView.class);
    }

    @Override
    public void unbind() {
        RedPacketShopSubsidyDetailActivity target = this.target;
        // The target is read into a local so this.target can be cleared before the fields are
        // nulled. A second call finds null here and throws IllegalStateException instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvSortTime = null;
        target.llSortTime = null;
        target.tvSortAmount = null;
        target.llSortAmount = null;
        target.tvSortRed = null;
        target.llSortRed = null;
        target.mSlideDataV = null;
        target.mSlideEmptyV = null;
        target.mEmptyIv = null;
        target.mEmptyTv = null;
    }
}
