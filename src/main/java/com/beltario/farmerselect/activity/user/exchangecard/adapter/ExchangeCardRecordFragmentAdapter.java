/*
 * Binds exchange-card redemption record rows: card code, thumbnail, product name, quantity, total
 * paid price, a colored status label, and a bottom bar holding a cancel button that is shown only
 * when the record can be cancelled. Taps on the cancel button go to the adapter's child-click
 * listener.
 */
package com.beltario.farmerselect.activity.user.exchangecard.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.ExchangeCardRecordInfoBean;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class ExchangeCardRecordFragmentAdapter extends BaseQuickAdapter<ExchangeCardRecordInfoBean, BaseViewHolder> {


    public ExchangeCardRecordFragmentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ExchangeCardRecordInfoBean item) {
        Context context = helper.getConvertView().getContext();
        LinearLayout llBottom = helper.getView(R.id.bottom_ll);
        TextView tv_cancel_btn = helper.getView(R.id.order_left_btn);
        TextView order_create_time = helper.getView(R.id.order_create_time);
        TextView tv_order_status = helper.getView(R.id.tv_order_status);
        // On the first bind of this view, the label's original color list is stored in its tag.
        // Recycled views keep that tag, so status 105 can restore the layout's default color even
        // after an earlier row set a fixed color.
        if (tv_order_status.getTag() == null) {
            tv_order_status.setTag(tv_order_status.getTextColors());
        }
        ImageView imageView = helper.getView(R.id.good_image);
        TextView good_name = helper.getView(R.id.good_name);
        TextView order_total_num = helper.getView(R.id.order_total_num);
        TextView order_total_price = helper.getView(R.id.order_total_price);
        TextView item_card = helper.getView(R.id.item_card);
        item_card.setText(item.ExchangeCardCode);
        AppConstant.showImageFitXY(mContext, item.Thumbnail, imageView, 4);
        order_create_time.setText(item.CreateTime);
        good_name.setText(item.CommodityName);
        order_total_num.setText(mContext.getString(R.string.order_goods_num_new, item.Amount));
        // Status 1 is redeeming, 2 succeeded, 105 declaration error and 199 cancelled, and each
        // gets its own color. Any other value leaves the text and color that the reused view last
        // had.
        if (item.ExchangeCardOrderStatus == 1) {
            tv_order_status.setText("兑换中");
            tv_order_status.setTextColor(Color.parseColor("#07C160"));
        } else if (item.ExchangeCardOrderStatus == 2) {
            tv_order_status.setText("已成功");
            tv_order_status.setTextColor(Color.parseColor("#FC341B"));
            llBottom.setVisibility(View.GONE);
        } else if (item.ExchangeCardOrderStatus == 105) {
            tv_order_status.setText("申报异常");
            tv_order_status.setTextColor((ColorStateList) tv_order_status.getTag());
            llBottom.setVisibility(View.GONE);
        } else if (item.ExchangeCardOrderStatus == 199) {
            tv_order_status.setText("已取消");
            tv_order_status.setTextColor(Color.parseColor("#999EAD"));
            llBottom.setVisibility(View.GONE);
        }

        // CancelFlag alone decides the bottom bar's final visibility and overrides whatever the
        // status branches set. For example, status 2 with CancelFlag 1 still shows the bar. Only a
        // value of 1 shows it and registers the cancel button for child clicks.
        if(item.CancelFlag==1){
            llBottom.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.order_left_btn);
        }else {
            llBottom.setVisibility(View.GONE);
        }

        // The price uses the context taken from the row's view, while the lines above use the
        // adapter's inherited context.
        order_total_price.setText(context.getString(R.string.price, item.TotalPayPrice));
    }
}
