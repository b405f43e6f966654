/*
 * Fills one purchase row from a MyHelpFarmerDetailsBean. It shows the commodity name, the total
 * amount and the pay price with a yuan sign. The creation time is split across a date view and a
 * time view.
 */
package com.beltario.farmerselect.activity.user.helpfarmers.adapter;

import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.MyHelpFarmerDetailsBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class MyHelpFarmerDetailsAdapter extends BaseQuickAdapter<MyHelpFarmerDetailsBean, BaseViewHolder> {

	public MyHelpFarmerDetailsAdapter(int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void convert(BaseViewHolder viewHolder, MyHelpFarmerDetailsBean bean) {
		mContext = viewHolder.getConvertView().getContext();

		// 整体布局
		TextView item_time = viewHolder.getView(R.id.item_time);
		TextView item_time_hour = viewHolder.getView(R.id.item_time_hour);
		TextView item_money = viewHolder.getView(R.id.item_money);
		TextView item_number = viewHolder.getView(R.id.item_number);
		TextView item_name = viewHolder.getView(R.id.item_name);

		item_name.setText(bean.getCommodityName());
		item_number.setText(bean.getTotalAmount() + "");
		item_money.setText("￥" + bean.getTotalPayPrice());
		// The split expects createTime to hold at least 19 characters laid out like yyyy-MM-dd
		// HH:mm:ss. Characters 0 to 9 become the date and 11 to 18 the time. A shorter string
		// makes substring throw StringIndexOutOfBoundsException.
		item_time.setText(bean.getCreateTime().substring(0, 10));
		item_time_hour.setText(bean.getCreateTime().substring(11, 19));

	}


}
