/*
 * Shows completed-bill groups, one row per warehouse, each with its own nested commodity list.
 * convert binds the header fields, then builds a fresh BillCompleteGoodsAdapter and layout manager
 * for the row's RecyclerView and fills it from CommodityList. Tapping a nested commodity opens the
 * bulk purchase detail screen for its CommodityID. setSingle switches rows bound afterwards to
 * showing just the first commodity.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.GoodsDetailBulkPurchaseActivity;
import com.beltario.farmerselect.bean.OrderWareBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class BillCompleteHouseAdapter extends BaseQuickAdapter<OrderWareBean, BaseViewHolder> {
    @BindView(R.id.warehouse_name_tv)
    TextView warehouseNameTv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.total_pay_tv)
    TextView totalPayTv;
    /**
     * Read in convert, so a change only affects rows bound after setSingle is called.
     */
    private boolean isSingle = false;

    public BillCompleteHouseAdapter() {
        super(R.layout.item_bill_complete_warehouse_list);
    }

    public void setSingle(boolean isSingle) {
        this.isSingle = isSingle;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderWareBean item) {
        // Binding first repoints the header fields at this row's views before they are written.
        ButterKnife.bind(this, helper.getConvertView());
        RecyclerView rv = helper.getView(R.id.recycler_view);
        warehouseNameTv.setText(TextUtils.isEmpty(item.WarehouseName) ? "" : item.WarehouseName);
        statusTv.setText(!TextUtils.isEmpty(item.PurchaseStatusStr) ? item.PurchaseStatusStr : "");
        totalPayTv.setText(mContext.getString(R.string.price, item.SaleTotalPrice));
        // A new adapter on every bind keeps each row's nested list apart from other rows. It is
        // final so the click listener can read it.
        final BillCompleteGoodsAdapter mAdapter = new BillCompleteGoodsAdapter();
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(mAdapter);
        mAdapter.clear();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the nested adapter's data, so it resolves to a commodity of
                // this warehouse row. The two trailing nulls are passed to jumpToDetail as given.
                GoodsDetailBulkPurchaseActivity.jumpToDetail(mContext, mAdapter.getItem(position).CommodityID, null, null);
            }
        });
        // A null or empty CommodityList leaves the nested list empty. With three commodities,
        // single mode adds one row and normal mode adds all three.
        if (item.CommodityList != null && item.CommodityList.size() > 0) {
            // single mode shows only the first commodity
            if (isSingle)
                mAdapter.addData(item.CommodityList.get(0));
            else
                mAdapter.addData(item.CommodityList);
        }

    }
}
