/*
 * Lists points entries with goods name, time and score, looking up views in convert and filling
 * them in setData, which relies on that lookup.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.IntegralInfoBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class IntegralAdapter extends BaseQuickAdapter<IntegralInfoBean, BaseViewHolder> {

    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvValue;

    public IntegralAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralInfoBean item) {
        tvTitle = helper.getView(R.id.tv_title);
        tvTime = helper.getView(R.id.tv_time);
        tvValue = helper.getView(R.id.tv_value);
        setData(item);
    }

    public void setData(IntegralInfoBean bean) {
        tvTitle.setText(!TextUtils.isEmpty(bean.CommodityName) ? bean.CommodityName : "");
        tvTime.setText(!TextUtils.isEmpty(bean.CreateTime) ? bean.CreateTime : "");
        // Score is a string here: a non-empty value gets a plus prefix, e.g. "20" becomes "+20",
        // while an empty one shows nothing instead of a bare "+".
        tvValue.setText(!TextUtils.isEmpty(bean.Score) ? "+" + bean.Score : "");
    }
}
