/*
 * Binds each activity group of an order confirmation: a package header for ActivityType 1, a
 * divider, the group's total savings, and a nested list of its goods. ConfirmOrderGoodsAdapter
 * renders that list and receives the activity type and the size given here.
 */
package com.beltario.farmerselect.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.ConfirmOrderActivityBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class ConfirmOrderActivityAdapter extends BaseQuickAdapter<ConfirmOrderActivityBean, BaseViewHolder> {
    private TextView mSavePriceTv;
    /**
     * mCount is compared with the row position to decide the divider; mSize is only passed through
     * to the goods adapter.
     */
    private int mCount;
    private int mSize;

    public ConfirmOrderActivityAdapter(int layoutResId, int count, int size) {
        super(layoutResId);
        mCount = count;
        mSize = size;
    }

    @Override
    protected void convert(BaseViewHolder holder, ConfirmOrderActivityBean item) {
        holder.getView(R.id.package_view_ll).setVisibility(
                item.ActivityType == 1 ? View.VISIBLE : View.GONE);
        int position = holder.getAdapterPosition();
        // Type 1 groups get the divider except at positions mCount - 1 and beyond. With mCount 3,
        // positions 0 and 1 show it and position 2 does not.
        if (item.ActivityType == 1 && position < mCount - 1) {
            holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.v_line).setVisibility(View.GONE);
        }

        mSavePriceTv = holder.getView(R.id.total_province_tv);
        mSavePriceTv.setText(mContext.getString(R.string.total_save_price, item.TotalProvince));

        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        // A new goods adapter and layout manager are created on each bind, and a null
        // CommodityList leaves the nested list empty.
        ConfirmOrderGoodsAdapter goodsAdapter = new ConfirmOrderGoodsAdapter(
                R.layout.item_confirm_order_goods, item.ActivityType, mSize);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.clear();
        if (item.CommodityList != null) {
            goodsAdapter.addData(item.CommodityList);
        }
    }
}
