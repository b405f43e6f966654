/*
 * Lists BrandBean entries by ShopName and marks a row selected when isChecked is set. Binding
 * works through ButterKnife and the generated ChooseShopAdapter_ViewBinding.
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
public class ChooseShopAdapter extends BaseQuickAdapter<BrandBean, BaseViewHolder> {
    @BindView(R.id.name_tv)
    TextView nameTv;

    public ChooseShopAdapter() {
        super(R.layout.item_modify_purchaser);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandBean item) {
        // Rebinding on every convert points nameTv at the row being bound rather than a previously
        // bound one.
        ButterKnife.bind(this, helper.getConvertView());
        nameTv.setText(TextUtils.isEmpty(item.ShopName) ? "" : item.ShopName);
        nameTv.setSelected(item.isChecked);
    }
}
