/*
 * Lists receiving project entries, each with a name, a quantity prefixed by "x", and a divider
 * line.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.QuickProjectItemBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

/**
 * 收货 商品项目列表 adapter
 */
public class QuickProjectItemAdapter extends BaseQuickAdapter<QuickProjectItemBean, BaseViewHolder> {
    private TextView tvName = null;
    private TextView tvAmount = null;

    public QuickProjectItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, QuickProjectItemBean data) {
        tvName = holder.getView(R.id.tv_name);
        tvAmount = holder.getView(R.id.tv_amount);
        tvName.setText(!TextUtils.isEmpty(data.ExpressProjectName) ? data.ExpressProjectName : "");
        // Example: Amount 3 shows "x3".
        tvAmount.setText("x" + data.Amount);
        int count = getItemCount();
        // The divider compares this holder's adapter position with the adapter's full count.
        // Example: with 4 rows, positions 0 to 2 show it and position 3 hides it.
        int position = holder.getAdapterPosition();
        // 最后一项不显示分割线
        holder.getView(R.id.v_line).setVisibility(position != count - 1 ? View.VISIBLE : View.GONE);
    }
}
