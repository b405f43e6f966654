/*
 * Fills one record row (time, price, quantity, pay platform, goods name, person) and alternates
 * row backgrounds. The annotated fields belong to the adapter rather than the holder, so convert
 * re-runs ButterKnife on each row's view; the matching binding class performs the lookups and the
 * fields then refer to the row being filled.
 */
package com.beltario.farmerselect.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.HouseDataBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class HouseItemadapter extends BaseQuickAdapter<HouseDataBean.HouseListBean, BaseViewHolder> {
    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.amount_tv)
    TextView amountTv;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.pay_type_tv)
    TextView payTypeTv;
    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;
    @BindView(R.id.person_tv)
    TextView personTv;

    public HouseItemadapter() {
        super(R.layout.item_house_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseDataBean.HouseListBean item) {
        // Without rebinding here the fields would still reference the previously bound row's
        // views, and this row's text would be written into another row.
        ButterKnife.bind(this, helper.getConvertView());
        // Even values from getClickPosition paint white and odd ones light gray, e.g. 0 gives
        // #FFFFFF and 1 gives #F9F9F9.
        mContainer.setBackgroundColor(Color.parseColor((helper.getClickPosition() % 2 == 0) ? "#FFFFFF" : "#F9F9F9"));

        timeTv.setText(TextUtils.isEmpty(item.CreateTime) ? "" : item.CreateTime);
        amountTv.setText(mContext.getString(R.string.price, item.BuyPrice));
        // String.valueOf keeps setText from receiving a bare number, which as an int would be read
        // as a string resource id.
        numTv.setText(String.valueOf(item.ActualAmount));
        payTypeTv.setText(TextUtils.isEmpty(item.PayPlatformName) ? "" : item.PayPlatformName);
        goodsNameTv.setText(TextUtils.isEmpty(item.CommodityName) ? "" : item.CommodityName);
        personTv.setText(!TextUtils.isEmpty(item.ShopKeeperName) ? item.ShopKeeperName : "");
    }
}
