/*
 * Fills one inventory row from a MyBusinessInventoryBean. It shows the creation time, the farmer
 * card code and status name behind fixed Chinese captions, and the balance as text.
 */
package com.beltario.farmerselect.activity.user.helpfarmers.adapter;

import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.MyBusinessInventoryBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class MyBusinessInventoryFragmentAdapter extends BaseQuickAdapter<MyBusinessInventoryBean, BaseViewHolder> {

	public MyBusinessInventoryFragmentAdapter(int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void convert(BaseViewHolder viewHolder, MyBusinessInventoryBean bean) {
		mContext = viewHolder.getConvertView().getContext();

		// 整体布局
		TextView item_date = viewHolder.getView(R.id.item_date);
		TextView item_card = viewHolder.getView(R.id.item_card);
		TextView item_status = viewHolder.getView(R.id.item_status);
		TextView item_balance = viewHolder.getView(R.id.item_balance);

		item_date.setText(bean.getCreateTime());
		// The caption is prepended in code, so caption and value share one TextView. A null card
		// code would read as the caption followed by "null".
		item_card.setText("助农卡卡号：" + bean.getFarmerCardCode());
		item_status.setText("状态：" + bean.getStatusName());
		// Concatenating "" passes a string to setText, which keeps a numeric balance from being
		// treated as a resource ID.
		item_balance.setText(bean.getBalance() + "");

	}


}
