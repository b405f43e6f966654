/*
 * Binds gift-card exchange codes into rows that show the code and a validity period. The delete
 * icon is registered as a child click target on every row. The special area is registered only for
 * cards whose UseFlag is not 1, and those cards also get a different background.
 */
package com.beltario.farmerselect.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.ExchangeCardInfoBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

/**
 * Description : 礼品卡兑换
 */


public class ExchangeCardFragmentAdapter extends BaseQuickAdapter<ExchangeCardInfoBean, BaseViewHolder> {


  private TextView itemNumber, itemArea;

  public ExchangeCardFragmentAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  protected void convert(BaseViewHolder helper, ExchangeCardInfoBean item) {

    itemNumber = helper.getView(R.id.item_number);
    ImageView itemDelete = helper.getView(R.id.item_delete);
    TextView itemTimeHint = helper.getView(R.id.item_time_hint);
    TextView itemTime = helper.getView(R.id.item_time);
    itemArea = helper.getView(R.id.item_special_area);


    itemNumber.setText(item.getExchangeCardCode());
    // Keeps the first ten characters of both start and end times. A null time string, or one
    // shorter than ten characters, throws here.
    itemTime.setText(item.getValidityStartTime().substring(0, 10) + " - " + item.getValidityEndTime().substring(0, 10));
    helper.addOnClickListener(R.id.item_delete);

    // Rows with UseFlag 1 get the other background and do not register the special area for
    // clicks.
    if (item.getUseFlag() == 1) {
      itemArea.setBackgroundResource(R.drawable.login_bt_nor_radius);
    } else {
      helper.addOnClickListener(R.id.item_special_area);
      itemArea.setBackgroundResource(R.drawable.login_bt_bg_new_radius);
    }

  }
}
