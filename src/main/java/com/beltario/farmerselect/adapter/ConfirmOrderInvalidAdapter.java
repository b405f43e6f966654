/*
 * Binds unavailable products on the order-confirmation screen, using two row layouts chosen by
 * item type. Every row gets its spec text and thumbnail. TYPE_ONE rows show only the plain name,
 * while TYPE_TWO rows add a promotion tag image, sale message and sale price.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.InvlidCartsBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseMultiItemQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * Description : 确认订单页面失效商品的adapter
 */


public class ConfirmOrderInvalidAdapter extends BaseMultiItemQuickAdapter<InvlidCartsBean, BaseViewHolder> {


  private ImageView GoodImage;
  private ImageView ivGoodTag;
  private TextView tvGoodName, tvGoodSpec, tvKillGoodTip, tvGoodPrice;

  /**
   * Only these two item types get a layout here, so the items in the list are expected to report
   * TYPE_ONE or TYPE_TWO.
   */
  public ConfirmOrderInvalidAdapter(List data) {
    super(data);
    addItemType(InvlidCartsBean.TYPE_ONE, R.layout.item_confirm_order_invalid_goods);
    addItemType(InvlidCartsBean.TYPE_TWO, R.layout.item_confirm_order_invalid_goods2);
  }

  @Override
  protected void convert(BaseViewHolder helper, InvlidCartsBean item) {

    tvGoodName = helper.getView(R.id.good_name);
    tvGoodSpec = helper.getView(R.id.good_spec);
    GoodImage = helper.getView(R.id.good_image);

    tvGoodSpec.setText(TextUtils.isEmpty(item.Property) ? "" : item.Property);

    AppConstant.showImageFitXY(mContext, item.Thumb, GoodImage, 4);

    // Any other view type matches neither case, so only the spec and image set above are filled.
    switch (helper.getItemViewType()) {
      case InvlidCartsBean.TYPE_ONE:
        tvGoodName.setText(item.CommodityName);
        break;
      case InvlidCartsBean.TYPE_TWO:
        ivGoodTag = helper.getView(R.id.good_tag);

        tvGoodName.setText(Utils.getSpannableString(mContext, 54.0F, item.CommodityName));
        // For a SaleActivityType other than 7 or 8, the tag image is left as the layout or the
        // previously bound row set it.
        if (item.SaleActivityType == 7) {
          ivGoodTag.setImageResource(R.mipmap.ic_kill_goods_tag);
        } else if (item.SaleActivityType == 8) {
          ivGoodTag.setImageResource(R.mipmap.ic_kill_goods_tag2);
        }
        tvKillGoodTip = helper.getView(R.id.kill_good_tip_tv);
        tvGoodPrice = helper.getView(R.id.good_price);
        // An empty or null message clears the tip text rather than leaving the previous row's
        // text.
        tvKillGoodTip.setText(!TextUtils.isEmpty(item.SaleMessage) ? item.SaleMessage : "");
        tvGoodPrice.setText(mContext.getString(R.string.order_detail_price, item.SalePrice));
        break;

    }

  }


}
