/*
 * Shows each popup choice as a text label with a check icon that is visible only for checked
 * entries. Views are bound through ButterKnife into adapter fields on every convert, so those
 * fields refer to the row currently being bound.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.PopChooseBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

/**
 * description: popWindow选择列表
 */

public class PopChooseAdapter extends BaseQuickAdapter<PopChooseBean,BaseViewHolder> {

    @BindView(R.id.text_tv)
    TextView inviterTv;
    @BindView(R.id.text_iv)
    ImageView inviterIv;

    public PopChooseAdapter() {
        super(R.layout.item_pop_choose_lsit);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopChooseBean item) {
        // The fields are shared by all rows, so binding on every call is what makes the writes
        // below land in this row's views.
        ButterKnife.bind(this,helper.getConvertView());
        // A null or empty text shows as an empty label.
        inviterTv.setText(TextUtils.isEmpty(item.text) ? "" : item.text);
        if (item.isChecked) {
            inviterIv.setVisibility(View.VISIBLE);
        } else
            inviterIv.setVisibility(View.GONE);
    }
}
