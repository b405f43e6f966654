/*
 * Fills one account-change row from a MyFarmerDetailsBean. The creation time and remark are shown
 * as given. The balance, change amount and operation type name are turned into text by string
 * concatenation.
 */
package com.beltario.farmerselect.activity.user.helpfarmers.adapter;

import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.MyFarmerDetailsBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class MyBusinessDetailsAdapter extends BaseQuickAdapter<MyFarmerDetailsBean, BaseViewHolder> {
	public MyBusinessDetailsAdapter(int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void convert(BaseViewHolder viewHolder, MyFarmerDetailsBean bean) {
		mContext = viewHolder.getConvertView().getContext();

		// 整体布局
		TextView item_date = viewHolder.getView(R.id.item_date);
		TextView item_remark = viewHolder.getView(R.id.item_remark);
		TextView item_balance = viewHolder.getView(R.id.item_balance);
		TextView item_change_amount = viewHolder.getView(R.id.item_change_amount);
		TextView item_change = viewHolder.getView(R.id.item_change);

		item_date.setText(bean.getCreateTime());
		item_remark.setText(bean.getRemark());
		// Appending "" always hands setText a string, so a numeric value is never read as a
		// resource ID. If the getter returns an object that is null, the row shows "null".
		item_balance.setText(bean.getBalance() + "");

		item_change_amount.setText(bean.getChangeAmount() + "");
		// The operation type name goes through the same concatenation, so a null name appears as
		// the word "null" instead of a blank field.
		item_change.setText(bean.getOperationTypeName() + "");



	}
}
