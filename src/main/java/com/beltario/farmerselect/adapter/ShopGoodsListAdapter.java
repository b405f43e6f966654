/*
 * Binds one goods record per list row: rounded thumbnail, name, formatted price, usable score,
 * commission, red-packet amount and property text. A sold-out marker shows whenever StockNum is 0
 * or below. The status view is registered as a child click so the host screen handles taps on it.
 * All view fields are reassigned on every convert call, so they only ever point at the row bound
 * last.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.BusinessAreaCom;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class ShopGoodsListAdapter extends BaseQuickAdapter<BusinessAreaCom, BaseViewHolder> {
    private ImageView imgThumb, imgSoldOut;
    private TextView tvName, tvPrice, tvIntegral, tvCommission, tvRedEnvelopes, tvProperty, tvStatus = null;

    public ShopGoodsListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessAreaCom item) {
        // Views are looked up again on each bind because holders are recycled between rows;
        // reading these fields outside convert gives whichever row was bound most recently.
        imgThumb = helper.getView(R.id.img_goods_thumb); //小图
        imgSoldOut = helper.getView(R.id.img_goods_sold_out); //售罄
        tvName = helper.getView(R.id.tv_goods_name); //名称
        tvPrice = helper.getView(R.id.tv_goods_price); //价格
        tvIntegral = helper.getView(R.id.tv_goods_integral);  //积分
        tvCommission = helper.getView(R.id.tv_commission);   //返佣
        tvRedEnvelopes = helper.getView(R.id.tv_red_envelopes);  //红包
        tvProperty = helper.getView(R.id.tv_goods_property);   //商品集合
        tvStatus = helper.getView(R.id.tv_goods_status); //状态

        //商品图
        AppConstant.showImageFitXY(mContext, item.Thumb, imgThumb, 6);
        //商品名称
        tvName.setText(!TextUtils.isEmpty(item.CommodityName) ? item.CommodityName : "");
        //价格
        tvPrice.setText(mContext.getString(R.string.order_detail_price, item.BuyPrice));

        //积分
        tvIntegral.setVisibility(item.CanUseScore > 0 ? View.VISIBLE : View.GONE);
        // The text is formatted even when the view is hidden, so a score of 0 still goes through
        // integralFormat.
        tvIntegral.setText(Utils.integralFormat(mContext, item.CanUseScore));

        //返佣
        Utils.setCommissText(mContext, item.MaxCommission, tvCommission, 4);

        //红包
        Utils.setRedText(mContext, item.RedPacketMoney, tvRedEnvelopes, 8);

        //属性
        tvProperty.setText(!TextUtils.isEmpty(item.Property) ? item.Property : "");

        //售罄
        imgSoldOut.setVisibility(item.StockNum > 0 ? View.GONE : View.VISIBLE);

        // No handler is set here; the tap is delivered through the adapter's item-child click
        // listener set by the owner.
        helper.addOnClickListener(R.id.tv_goods_status);
    }
}
