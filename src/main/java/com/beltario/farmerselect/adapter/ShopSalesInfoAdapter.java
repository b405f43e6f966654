/*
 * Shows per-shop income rows: shop name, leader name, order count and commission formatted with
 * the price string. convert stores the row's views in fields and then calls setData to fill them,
 * so setData needs convert to have run first.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.ShopIncomeBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class ShopSalesInfoAdapter extends BaseQuickAdapter<ShopIncomeBean,BaseViewHolder> {

    private LinearLayout containerView;
    private TextView shopNameTv;
    private TextView shopOrderNumTv;
    private TextView shopIncomePriceTv;
    private TextView shopownerNameTv;
    private LinearLayout shopownerNameLl;



    public ShopSalesInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopIncomeBean item) {
        // The container and leader-name layout are looked up along with the text views, but
        // setData writes only the four text views.
        containerView = helper.getView(R.id.container_view);
        shopNameTv = helper.getView(R.id.shop_name_tv);
        shopownerNameLl = helper.getView(R.id.shopowner_name_ll);
        shopownerNameTv = helper.getView(R.id.shopowner_name_tv);
        shopOrderNumTv = helper.getView(R.id.shop_order_num_tv);
        shopIncomePriceTv = helper.getView(R.id.shop_income_price_tv);

        setData(item);
    }

    /**
     * This is public, but it writes to the views cached by the latest convert. Called before any
     * bind, the fields are still null and it throws a NullPointerException; called later, it fills
     * the last-bound row.
     */
    public void setData(ShopIncomeBean bean) {
        shopNameTv.setText(!TextUtils.isEmpty(bean.ShopName)?bean.ShopName: "");
        shopownerNameTv.setText(!TextUtils.isEmpty(bean.ShopLeaderName)?bean.ShopLeaderName: "");
        // The order count is shown as a plain decimal integer.
        shopOrderNumTv.setText(String.valueOf(bean.OrderCount));
        shopIncomePriceTv.setText(mContext.getString(R.string.price,bean.Commision));
    }
}
