/*
 * Lists shop titles to switch between, with an empty title for a missing name and a divider under
 * every row except the last.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.SwitchShopInfoBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class SwitchShopAdapter extends BaseQuickAdapter<SwitchShopInfoBean, BaseViewHolder> {

    private TextView tvName = null;

    public SwitchShopAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SwitchShopInfoBean item) {
        tvName = helper.getView(R.id.tv_name);
        tvName.setText(!TextUtils.isEmpty(item.BusinessAreaTitle) ? item.BusinessAreaTitle : "");
        int totalSize = getItemCount();
        int pos = helper.getAdapterPosition();
        // With 4 items, positions 0 to 2 show the divider and position 3 hides it.
        helper.getView(R.id.v_line).setVisibility(pos != (totalSize - 1) ? View.VISIBLE : View.GONE);
    }
}
