/*
 * Binds BusinessAreaCom goods rows, showing thumbnail, name, price, score, commission, red packet,
 * property and a sold-out overlay. The shop name appears only when setIsChiefShop(true) has been
 * called and the item has a positive ShopID. A tap on the status view is reported to the host as a
 * child click.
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

/**
 * 商超商品adapter
 */
public class BusinessGoodsAdapter extends BaseQuickAdapter<BusinessAreaCom, BaseViewHolder> {
    /**
     * Like the other view fields, this is reassigned on every bind and refers only to the last
     * bound row.
     */
    private ImageView imgThumb;//商品图片
    private ImageView imgSoldOut;//商品售罄状态
    private TextView tvAddShoppingCart = null;

    private TextView tvShopName = null;

    private View lineView;//分割线
    private TextView tvName;//商品名
    private TextView tvPrice;//商品价格
    private TextView tvIntegral;//商品积分

    private TextView tvCommission;//佣金

    private TextView tvRedEnvelopes;//红包

    private TextView tvProperty;//商品属性

    /**
     * Read during convert, so a change affects only rows bound after it.
     */
    private boolean isChiefShop = false;//是否是总店

    public BusinessGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessAreaCom item) {
        lineView = helper.getView(R.id.line_view);
        imgThumb = helper.getView(R.id.img_goods_thumb);
        imgSoldOut = helper.getView(R.id.img_goods_sold_out);

        tvShopName = helper.getView(R.id.tv_shop_name);
        tvName = helper.getView(R.id.tv_goods_name);
        tvPrice = helper.getView(R.id.tv_goods_price);
        tvIntegral = helper.getView(R.id.tv_goods_integral);
        tvCommission = helper.getView(R.id.tv_commission);
        tvRedEnvelopes = helper.getView(R.id.tv_red_envelopes);
        tvProperty = helper.getView(R.id.tv_goods_property);
        tvAddShoppingCart = helper.getView(R.id.tv_goods_status);

        // The divider is hidden when the holder's getClickPosition() returns 0 and shown in every
        // other case.
        lineView.setVisibility(helper.getClickPosition() == 0 ? View.GONE : View.VISIBLE);
        //商品图片
        AppConstant.showImageFitXY(mContext, item.Thumb, imgThumb, 6);
        //商品名
        tvName.setText(!TextUtils.isEmpty(item.CommodityName) ? item.CommodityName : "");
        //商品价格
        tvPrice.setText(mContext.getString(R.string.order_detail_price, item.BuyPrice));
        //商品积分
        tvIntegral.setVisibility(item.CanUseScore > 0 ? View.VISIBLE : View.GONE);
        // The text is set even when the view is hidden, so the row stays ready if the score later
        // becomes positive.
        tvIntegral.setText(Utils.integralFormat(mContext, item.CanUseScore));
        //商家店名
        tvShopName.setText(TextUtils.isEmpty(item.BusinessAreaTitle) ? "" : item.BusinessAreaTitle);
        //总店才显示店铺名
        if (isChiefShop && item.ShopID > 0) {
            tvShopName.setVisibility(View.VISIBLE);
        } else {
            tvShopName.setVisibility(View.GONE);
        }
        //佣金
        Utils.setCommissText(mContext, item.MaxCommission, tvCommission, View.GONE);
        //红包
        Utils.setRedText(mContext, item.RedPacketMoney, tvRedEnvelopes, View.GONE);
        //商品属性
        tvProperty.setText(!TextUtils.isEmpty(item.Property) ? item.Property : "");
        //售罄状态
        imgSoldOut.setVisibility(item.StockNum > 0 ? View.GONE : View.VISIBLE);
        // The status view is registered as a child click; the host's item-child click listener
        // handles the tap.
        helper.addOnClickListener(R.id.tv_goods_status);
    }

    /**
     * Nothing is refreshed here, so rows already on screen keep their shop-name visibility until
     * they are rebound.
     */
    public void setIsChiefShop(boolean isChiefShop) {
        this.isChiefShop = isChiefShop;
    }
}
