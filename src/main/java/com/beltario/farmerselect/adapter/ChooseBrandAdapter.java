/*
 * Lists BrandBean entries by BusinessName, and marks a row selected when its isChecked flag is
 * set. Binding works through ButterKnife and the generated ChooseBrandAdapter_ViewBinding.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.BrandBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

//请选择店铺
public class ChooseBrandAdapter extends BaseQuickAdapter<BrandBean, BaseViewHolder> {
    @BindView(R.id.name_tv)
    TextView nameTv;

    public ChooseBrandAdapter() {
        super(R.layout.item_modify_purchaser);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandBean item) {
        // Rebinding on every convert points nameTv at this row's TextView, because the field would
        // otherwise still refer to an earlier row.
        ButterKnife.bind(this, helper.getConvertView());
        nameTv.setText(TextUtils.isEmpty(item.BusinessName) ? "" : item.BusinessName);
        nameTv.setSelected(item.isChecked);
    }
}
