/*
 * Shows purchaser rows whose views are bound through ButterKnife; each bind sets the same fixed
 * text on the name view, whatever the item string is.
 */
package com.beltario.farmerselect.adapter;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class CommonPurchaserAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @BindView(R.id.name_tv)
    TextView nameTv;

    public CommonPurchaserAdapter() {
        super(R.layout.item_common_purchaser);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // nameTv is rebound to the current row's view on every call, because one field serves all
        // rows.
        ButterKnife.bind(this, holder.getConvertView());
        nameTv.setText("张三/130 0000 0000");
    }
}
