/*
 * Displays district names in a grid cell. The isCheck flag picks both the text color and the
 * background, so a checked district looks highlighted. This adapter never changes isCheck; the
 * flag must be set on the bean elsewhere.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.ChooseProvinceBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

//请选择区县（4个一行）
public class ChooseDistrictAdapter extends BaseQuickAdapter<ChooseProvinceBean.CityItemBean.DistrictItemBean, BaseViewHolder> {

    private TextView mNameTv;//区县名称

    public ChooseDistrictAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChooseProvinceBean.CityItemBean.DistrictItemBean item) {
        mNameTv = holder.getView(R.id.tv_name);
        mNameTv.setText(!TextUtils.isEmpty(item.Name) ? item.Name : "");
        // Both branches are set on every bind, so a recycled cell never keeps the previous
        // district's highlight.
        mNameTv.setTextColor(ContextCompat.getColor(mContext, item.isCheck ? R.color.item_spec_pressed : R.color.item_spec_normal));
        mNameTv.setBackgroundResource(item.isCheck ? R.drawable.bt_choose_city_true : R.drawable.bt_choose_city_false);
    }
}
