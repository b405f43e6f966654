/*
 * Connects RedPacketSubsidyCheckMyActivity's annotated fields to views in the inflated layout, and
 * routes clicks on the two date labels to onViewClicked. Each lookup requires its view to exist
 * with the expected type, and the error text names the field involved. unbind() clears the same
 * fields and listeners and works only once.
 */
package com.beltario.farmerselect.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

public class RedPacketSubsidyCheckMyActivity_ViewBinding implements Unbinder
{
	private RedPacketSubsidyCheckMyActivity target;
	private View viewPickerStartTv;
	private View viewPickerEndTv;


	public RedPacketSubsidyCheckMyActivity_ViewBinding(RedPacketSubsidyCheckMyActivity target)
	{
		// Without an explicit root, views are looked up from the activity window's decor view, so
		// the layout must already be set.
		this(target, target.getWindow().getDecorView());
	}

	public RedPacketSubsidyCheckMyActivity_ViewBinding(final RedPacketSubsidyCheckMyActivity target, View source)
	{
		this.target = target;

		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'",
				SmartRefreshLayout.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'",
				RecyclerView.class);
		target.rgDate = Utils.findRequiredViewAsType(source, R.id.date_group, "field 'rgDate'",
				RadioGroup.class);
		target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'",
				TextView.class);
		View view;
		// The start label is both a field and a click target, so it is found once, cast, and kept
		// to detach its listener later.
		view = Utils.findRequiredView(source, R.id.picker_start_tv, "field 'tvStart' and method 'onViewClicked'");
		target.tvStart = Utils.castView(view, R.id.picker_start_tv, "field 'tvStart'",
				TextView.class);
		viewPickerStartTv = view;
		// DebouncingOnClickListener passes the tap on to the activity's handler, which tells the
		// two labels apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clickedView)
			{
				target.onViewClicked(clickedView);
			}
		});
		// The end label follows the same steps as the start label, sharing the one onViewClicked
		// handler.
		view = Utils.findRequiredView(source, R.id.picker_end_tv, "field 'tvEnd' and method 'onViewClicked'");
		target.tvEnd = Utils.castView(view, R.id.picker_end_tv, "field 'tvEnd'",
				TextView.class);
		viewPickerEndTv = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clickedView)
			{
				target.onViewClicked(clickedView);
			}
		});
		target.tvTimeSort = Utils.findRequiredViewAsType(source, R.id.time_sort_tv, "field 'tvTimeSort'",
				TextView.class);
		target.tvAmountSort = Utils.findRequiredViewAsType(source, R.id.amount_sort_tv, "field 'tvAmountSort'",
				TextView.class);
		target.tvRedSort = Utils.findRequiredViewAsType(source, R.id.red_sort_tv, "field 'tvRedSort'",
				TextView.class);
		target.llTimeSort = Utils.findRequiredView(source, R.id.ll_time_sort, "field 'llTimeSort'");
		target.llAmountSort = Utils.findRequiredView(source, R.id.ll_amount_sort, "field 'llAmountSort'");
		target.llRedSort = Utils.findRequiredView(source, R.id.ll_red_sort, "field 'llRedSort'");
		target.mSlideDataV = Utils.findRequiredView(source, R.id.v_slide_data, "field 'mSlideDataV'");
		target.mSlideEmptyV = Utils.findRequiredView(source, R.id.v_slide_empty, "field 'mSlideEmptyV'");
		target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mEmptyIv'",
				ImageView.class);
		target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTv'",
				TextView.class);
	}

	/**
	 * Nulls every bound field and removes both click listeners so the views stop calling the
	 * activity.
	 */
	@Override
	public void unbind()
	{
		RedPacketSubsidyCheckMyActivity target = this.target;
		// A second call fails here because target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRefreshLayout = null;
		target.mRecyclerView = null;
		target.rgDate = null;
		target.tvTotalAmount = null;
		target.tvStart = null;
		target.tvEnd = null;
		target.tvTimeSort = null;
		target.tvAmountSort = null;
		target.tvRedSort = null;
		target.llTimeSort = null;
		target.llAmountSort = null;
		target.llRedSort = null;
		target.mSlideDataV = null;
		target.mSlideEmptyV = null;
		target.mEmptyIv = null;
		target.mEmptyTv = null;

		viewPickerStartTv.setOnClickListener(null);
		viewPickerStartTv = null;
		viewPickerEndTv.setOnClickListener(null);
		viewPickerEndTv = null;
	}
}
