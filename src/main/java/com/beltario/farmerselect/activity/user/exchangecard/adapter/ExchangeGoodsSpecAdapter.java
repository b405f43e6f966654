/*
 * Lists the SKUs of an exchange goods item, showing each one's commodity name in a single text
 * view.
 */
package com.beltario.farmerselect.activity.user.exchangecard.adapter;

import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.ExchangeGoodsBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class ExchangeGoodsSpecAdapter extends BaseQuickAdapter<ExchangeGoodsBean.ExchangeZoneSkusBean, BaseViewHolder> {

    /**
     * Holds only the text view of the most recently bound row; each convert call overwrites it.
     */
    private TextView itemText;

    public ExchangeGoodsSpecAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeGoodsBean.ExchangeZoneSkusBean item) {
        itemText = helper.getView(R.id.item_text);
        itemText.setText(item.CommodityName);
    }

}
