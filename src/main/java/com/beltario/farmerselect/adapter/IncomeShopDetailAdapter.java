/*
 * Shows order-level income rows: order code, calculation time, order amount and income amount. The
 * same layout serves two screens, and which bean fields feed the two amounts depends on the type
 * of the context the adapter holds. convert looks up the views and setData fills them, so the two
 * must run in that order.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.user.ServiceOutlayActivity;
import com.beltario.farmerselect.bean.IncomeShopDetailBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class IncomeShopDetailAdapter extends BaseQuickAdapter<IncomeShopDetailBean, BaseViewHolder> {

    private TextView OrderNumTv;
    private TextView IncomeTimeTv;
    private TextView OrderPriceTv;
    private TextView IncomePriceTv;

    public IncomeShopDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeShopDetailBean item) {
        OrderNumTv = helper.getView(R.id.order_num_tv);
        IncomeTimeTv = helper.getView(R.id.income_time_tv);
        OrderPriceTv = helper.getView(R.id.order_price_tv);
        IncomePriceTv = helper.getView(R.id.income_price_tv);

        setData(item);
    }

    public void setData(IncomeShopDetailBean bean) {
        // Blank text for missing values keeps recycled rows from showing stale codes or times.
        OrderNumTv.setText(!TextUtils.isEmpty(bean.SaleOrderCode) ? bean.SaleOrderCode : "");
        IncomeTimeTv.setText(!TextUtils.isEmpty(bean.CaculateTime) ? bean.CaculateTime : "");
        // Inside ServiceOutlayActivity the amounts come from TotalPayPrice and IncomeMoney; in any
        // other context from BuyPrice and TotalFee, e.g. the same bean shows different numbers on
        // the two screens.
        if (mContext instanceof ServiceOutlayActivity) {
            OrderPriceTv.setText(mContext.getString(R.string.price, bean.TotalPayPrice));
            IncomePriceTv.setText(mContext.getString(R.string.price, bean.IncomeMoney));
        } else {
            OrderPriceTv.setText(mContext.getString(R.string.price, bean.BuyPrice));
            IncomePriceTv.setText(mContext.getString(R.string.price,  bean.TotalFee));
        }
    }
}
