/*
 * Lists phone number strings, one per row, and shows each one as returned by Utils.handlePhone.
 */
package com.beltario.farmerselect.adapter;

import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

/**
 * 联系电话适配器
 */
public class CallPhoneAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Reassigned on each bind, so it holds only the last row's TextView.
     */
    private TextView mTvPhone = null;

    public CallPhoneAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        mTvPhone = helper.getView(R.id.tv_phone);
        mTvPhone.setText(Utils.handlePhone(item));
    }
}
