/*
 * Displays city names in a grid cell. The isCheck flag picks the text color and the background
 * together, and both are set on every bind so recycled cells don't keep an old highlight.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.ChooseProvinceBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

//请选择区域（4个一行）
public class ChoosePurchaseCityAdapter extends BaseQuickAdapter<ChooseProvinceBean.CityItemBean, BaseViewHolder> {

    private TextView mNameTv;//市名称

    public ChoosePurchaseCityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChooseProvinceBean.CityItemBean item) {
        mNameTv = holder.getView(R.id.tv_name);
        mNameTv.setText(!TextUtils.isEmpty(item.Name) ? item.Name : "");
        mNameTv.setTextColor(ContextCompat.getColor(mContext, item.isCheck ? R.color.item_spec_pressed : R.color.item_spec_normal));
        mNameTv.setBackgroundResource(item.isCheck ? R.drawable.bt_choose_city_true : R.drawable.bt_choose_city_false);
    }
}
