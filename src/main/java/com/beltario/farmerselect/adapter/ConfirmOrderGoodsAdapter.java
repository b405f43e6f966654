/*
 * Binds each product line on the order-confirmation screen into a recycler row. convert fetches
 * the row's views and fills name, spec, price, quantity and thumbnail from the bean. It then
 * decides which of the points, promotion-tag, commission, red-packet, sale-message, delivery-way
 * and distribute views to show. The activity type and total size are fixed in the constructor and
 * only steer the progress line and the distribute label. The view fields are re-fetched on every
 * convert call, so each one only holds the row bound last.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.ConfirmOrderGoodsBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

/**
 * Description : 确认订单页面商品列表的adapter
 */


public class ConfirmOrderGoodsAdapter extends BaseQuickAdapter<ConfirmOrderGoodsBean, BaseViewHolder> {

  private ImageView imgThumb;
  private TextView tvSelfPurchase, tvRedPacket;

  private TextView itemDistribute, tvMultiple;
  private ImageView ivGoodTag;
  private TextView tvIntegral;
  private TextView tvName;
  private TextView mDeliverWayTv;
  private TextView tvProperty;
  private TextView tvPrice;
  private TextView tvNumber;
  private TextView tvGiveIntegral;

  /**
   * Set once in the constructor and only compared with 1, where it gates whether the distribute
   * label is touched at all.
   */
  private int mSize; //总个数

  /**
   * Only the value 1 shows the progress line; any other value hides it on every row.
   */
  private int mActivityType;//是否是进度条

  public ConfirmOrderGoodsAdapter(int layoutResId, int activityType, int size) {
    super(layoutResId);
    this.mActivityType = activityType;
    this.mSize = size;
  }

  @Override
  protected void convert(BaseViewHolder helper, ConfirmOrderGoodsBean item) {
    itemDistribute = helper.getView(R.id.item_distribute);
    tvName = helper.getView(R.id.good_name);
    ivGoodTag = helper.getView(R.id.good_tag);
    tvProperty = helper.getView(R.id.good_spec);
    tvPrice = helper.getView(R.id.good_price);
    tvIntegral = helper.getView(R.id.good_integral);
    tvSelfPurchase = helper.getView(R.id.self_purchase);
    tvMultiple = helper.getView(R.id.multiple_tv);
    tvNumber = helper.getView(R.id.good_num);
    imgThumb = helper.getView(R.id.img_goods_thumb);
    mDeliverWayTv = helper.getView(R.id.tv_deliver_way);
    tvRedPacket = helper.getView(R.id.tv_red_packet);
    tvGiveIntegral = helper.getView(R.id.tv_give_integral);
    View llProgressLine = helper.getView(R.id.ll_progress_line);
    llProgressLine.setVisibility(mActivityType == 1 ? View.VISIBLE : View.GONE);
    int adapterPosition = helper.getAdapterPosition();
    View bottomLine = helper.getView(R.id.bottom_line);
    // The divider is hidden only on the last row, and INVISIBLE keeps its space. For example, with
    // 3 items the row at position 2 hides it and positions 0 and 1 show it.
    bottomLine.setVisibility(adapterPosition == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);

    AppConstant.showImageFitXY(mContext, item.Thumb, imgThumb, 4);

    // This name is always overwritten by the SaleActivityType branch below, because all three
    // branches set tvName again.
    tvName.setText(TextUtils.isEmpty(item.CommodityName) ? "" : item.CommodityName);
    tvProperty.setText(TextUtils.isEmpty(item.Property) ? "" : item.Property);
    tvPrice.setText(mContext.getString(R.string.price, item.BuyPrice));
    tvNumber.setText(mContext.getString(R.string.goods_num, item.Amount));

    // BuyType 0 hides the usable-points text and shows the given-points line only when
    // PresentScore is positive. Any other BuyType does the reverse: it shows usable points only
    // when CanUseScore is positive and always hides the given-points line.
    if (item.BuyType == 0) {
      tvIntegral.setVisibility(View.GONE);
      tvGiveIntegral.setText(mContext.getString(R.string.order_confirm_give_integral, item.PresentScore));
      tvGiveIntegral.setVisibility(item.PresentScore > 0 ? View.VISIBLE : View.GONE);
    } else {
      tvIntegral.setVisibility(item.CanUseScore > 0 ? View.VISIBLE : View.GONE);
      tvIntegral.setText(Utils.integralFormat(mContext, item.CanUseScore));
      tvGiveIntegral.setVisibility(View.GONE);
    }


    // Types 7 and 8 differ only in the tag image; both pass the name through
    // Utils.getSpannableString with 54.0F. Every other type shows the plain name and hides the
    // tag.
    if (item.SaleActivityType == 7) {
      tvName.setText(Utils.getSpannableString(mContext, 54.0F, item.CommodityName));
      ivGoodTag.setImageResource(R.mipmap.ic_kill_goods_tag);
      ivGoodTag.setVisibility(View.VISIBLE);
    } else if (item.SaleActivityType == 8) {
      tvName.setText(Utils.getSpannableString(mContext, 54.0F, item.CommodityName));
      ivGoodTag.setImageResource(R.mipmap.ic_kill_goods_tag2);
      ivGoodTag.setVisibility(View.VISIBLE);
    } else {
      tvName.setText(item.CommodityName);
      ivGoodTag.setVisibility(View.GONE);
    }
    Utils.setCommissText(mContext, item.MaxCommission, tvSelfPurchase, View.GONE);
    Utils.setRedText(mContext, item.RedCommission, tvRedPacket, View.GONE);
    // An empty or null sale message hides the label and also clears its text, so a recycled row
    // keeps no stale message.
    tvMultiple.setVisibility(!TextUtils.isEmpty(item.SaleMessage) ? View.VISIBLE : View.GONE);
    tvMultiple.setText(!TextUtils.isEmpty(item.SaleMessage) ? item.SaleMessage : "");

    //配送方式只在 DeliverWay 为1时展示
    mDeliverWayTv.setText(mContext.getString(item.DeliverWay == 1 ? R.string.deliver_way_type_1 : R.string.deliver_way_type_2));
    // The text is picked for both values but shown only for DeliverWay 1, so the type_2 string is
    // set on a hidden view.
    mDeliverWayTv.setVisibility(item.DeliverWay == 1 ? View.VISIBLE : View.GONE);

    // With mSize of 1 or less, this block never runs, so itemDistribute keeps the visibility it
    // has in the layout. Otherwise DistributionFlag 1 hides it and any other flag shows it.
    if (mSize > 1) {
      if (item.DistributionFlag == 1) {
        itemDistribute.setVisibility(View.GONE);
      } else {
        itemDistribute.setVisibility(View.VISIBLE);
      }
    }


  }
}
