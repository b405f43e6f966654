/*
 * Binds one shop goods row from a ShopGoodsBean: name, thumbnail, stock count or capped text,
 * sold-out overlay, price, points, commission, red-packet amount, property text and, in
 * multi-select mode, a radio button. Clicks on the operation image and the radio button are
 * registered as child clicks, so the host receives them with the row position. Selection lives in
 * the bean's isMultipe and isChecked flags, which convert only reads.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.ShopGoodsBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class ShopGoodsAdapter extends BaseQuickAdapter<ShopGoodsBean, BaseViewHolder> {
    /**
     * These hold the views of the row being bound. They are reassigned from the holder on each
     * convert call.
     */
    private TextView tvName;
    private ImageView imgThumb;
    private ImageView imgSoldOut;
    private TextView tvStock;
    private TextView tvCommission;
    private TextView tvRedEnvelopes;
    private TextView tvPrice;

    private TextView tvIntegral;

    private RadioButton rButton;
    private TextView tvProperty = null;
    private TextView mIntegralTv;
    public ShopGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopGoodsBean item) {
        rButton = helper.getView(R.id.radio_button_wx);
        tvName = helper.getView(R.id.tv_goods_name);
        imgThumb = helper.getView(R.id.img_goods_thumb);
        imgSoldOut = helper.getView(R.id.img_goods_sold_out);
        tvStock = helper.getView(R.id.tv_goods_stock);
        tvCommission = helper.getView(R.id.tv_commission);
        tvRedEnvelopes = helper.getView(R.id.tv_red_envelopes);
        tvPrice = helper.getView(R.id.tv_goods_price);
        tvIntegral = helper.getView(R.id.tv_integral);
        // mIntegralTv is the reference whose text and visibility are set further down.
        mIntegralTv = helper.getView(R.id.tv_integral);
        tvProperty = helper.getView(R.id.tv_goods_property);


        tvName.setText(!TextUtils.isEmpty(item.SpuName) ? item.SpuName : "");
        AppConstant.showImageFitXY(mContext, item.Thumb, imgThumb,4);
        // Stock of 10000 or more shows a fixed capped string. 9999 and below are formatted into
        // the count string.
        if (item.StockNum>=10000){
            tvStock.setText(R.string.shop_goods_stock_max_num);
        }else {
            tvStock.setText(mContext.getString(R.string.shop_goods_stock_num, item.StockNum));
        }
        // The sold-out overlay appears at zero or negative stock and is hidden otherwise.
        imgSoldOut.setVisibility(item.StockNum <= 0 ? View.VISIBLE : View.GONE);

        tvPrice.setText(mContext.getString(R.string.price, item.BuyPrice));

        String mIntegral = Utils.integralFormat(mContext, item.CanUseScore);

        if (!TextUtils.isEmpty(mIntegral)) {
            mIntegralTv.setVisibility(View.VISIBLE);
            mIntegralTv.setText(mIntegral);
        } else {
            mIntegralTv.setVisibility(View.GONE);
        }

        Utils.setCommissText(mContext, item.MaxCommission, tvCommission, 4);
        Utils.setRedText(mContext, item.RedPacketMoney, tvRedEnvelopes, 8);

        // The radio button shows only when isMultipe is set. setChecked runs on every bind, so a
        // recycled row never keeps another item's check state.
        rButton.setVisibility(item.isMultipe ? View.VISIBLE : View.GONE);
        rButton.setChecked(item.isChecked);

        tvProperty.setText(!TextUtils.isEmpty(item.Property) ? item.Property : "");

        // Both ids are reported through the base adapter's child-click callback rather than
        // handled here. The host reacts to them and must rebind the row for a changed isChecked to
        // show.
        helper.addOnClickListener(R.id.img_operation);
        helper.addOnClickListener(R.id.radio_button_wx);
    }
}
