/*
 * Connects BrandSalesActivity to its layout: it looks up the five required views into the
 * activity's fields and sends taps on the back-home button to onViewClicked through a debouncing
 * listener. The one-argument constructor searches the window's decor view. unbind clears the
 * fields, detaches the click listener and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.beltario.farmerselect.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

public class BrandSalesActivity_ViewBinding implements Unbinder {
	private BrandSalesActivity target;

	/**
	 * Kept so unbind can remove the listener it set.
	 */
	private View backHomeBtn;

	public BrandSalesActivity_ViewBinding(BrandSalesActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public BrandSalesActivity_ViewBinding(final BrandSalesActivity target, View source) {
		this.target = target;

		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinkling_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
		target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
		target.emptyTip = Utils.findRequiredViewAsType(source, R.id.empty_tip, "field 'emptyTip'", TextView.class);
		target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
		backHomeBtn = Utils.findRequiredView(source, R.id.back_home_btn, "method 'onViewClicked'");
		backHomeBtn.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind() {
		BrandSalesActivity target = this.target;
		// A cleared target means unbind already ran once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerView = null;
		target.mRefreshLayout = null;
		target.emptyView = null;
		target.emptyTip = null;
		target.emptyImage = null;

		backHomeBtn.setOnClickListener(null);
		backHomeBtn = null;
	}
}
