package com.beltario.farmerselect.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.IntentOrderDetailBean;
import com.beltario.farmerselect.bean.OrderWareBean;

/**
 * 待付款意向订单的分享图：订单号、商品、件数和金额
 */
public class IntentShareView extends LinearLayout {
    private final TextView mStatusTv;
    private final TextView mInfoTv;
    private final TextView mPriceTv;

    public IntentShareView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        mStatusTv = addText(18, "#333333");
        mStatusTv.setTypeface(Typeface.DEFAULT_BOLD);
        mInfoTv = addText(14, "#666666");
        mInfoTv.setPadding(0, pad / 2, 0, pad / 2);
        mPriceTv = addText(16, "#F43530");
        mPriceTv.setGravity(Gravity.END);
    }

    private TextView addText(int sp, String color) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(sp);
        tv.setTextColor(Color.parseColor(color));
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return tv;
    }

    public void setData(IntentOrderDetailBean bean) {
        if (bean == null) {
            return;
        }
        mStatusTv.setText("订单待付款，请尽快付款");
        StringBuilder sb = new StringBuilder();
        sb.append("订单编号：").append(TextUtils.isEmpty(bean.IntentOrderCode) ? "" : bean.IntentOrderCode);
        sb.append("\n下单时间：").append(TextUtils.isEmpty(bean.CreateTimeStr) ? "" : bean.CreateTimeStr);
        if (!TextUtils.isEmpty(bean.ShopName)) {
            sb.append("\n店铺：").append(bean.ShopName);
        }
        if (bean.OrderWareList != null) {
            for (OrderWareBean ware : bean.OrderWareList) {
                if (ware == null || ware.CommodityList == null) {
                    continue;
                }
                for (OrderWareBean.OrderCommodity goods : ware.CommodityList) {
                    sb.append("\n").append(goods.CommodityName == null ? "" : goods.CommodityName);
                    if (!TextUtils.isEmpty(goods.Property)) {
                        sb.append(" ").append(goods.Property);
                    }
                    sb.append(" x").append(goods.Amount);
                }
            }
        }
        mInfoTv.setText(sb.toString());
        mPriceTv.setText(getContext().getString(R.string.order_total_num_str, bean.CommodityCount) + "  合计 "
                + getContext().getString(R.string.price, bean.SaleTotalPrice));
    }
}
