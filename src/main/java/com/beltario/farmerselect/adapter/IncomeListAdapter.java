/*
 * Shows one income row per shopkeeper: name, order count and total fee formatted through the price
 * string. convert looks up the three views, then setData fills them, so setData depends on convert
 * having run first for that row.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.IncomeListBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class IncomeListAdapter extends BaseQuickAdapter<IncomeListBean, BaseViewHolder> {

    private TextView NameTv;
    private TextView OrderNumTv;
    private TextView IncomePriceTv;
    public IncomeListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeListBean item) {
        NameTv = helper.getView(R.id.name_tv);
        OrderNumTv = helper.getView(R.id.order_num_tv);
        IncomePriceTv = helper.getView(R.id.income_price_tv);

        setData(item);
    }

    public void setData(IncomeListBean item) {
        NameTv.setText(!TextUtils.isEmpty(item.ShopkeeperName) ?  item.ShopkeeperName : "");
        // String.valueOf keeps the count from being taken as a string resource id by setText.
        OrderNumTv.setText(String.valueOf(item.TotalCount));
        IncomePriceTv.setText(mContext.getString(R.string.price, item.TotalFee));
    }
}
