/*
 * Shows each string in a single text view, writing an empty string for null or empty items.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class SubsidyItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private TextView tvContent;

    public SubsidyItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        tvContent = helper.getView(R.id.item_content);
        tvContent.setText(TextUtils.isEmpty(item)? "" : item);
    }
}
