/*
 * Binds one refund order per list row. convert first caches the row's header views in fields, then
 * setData fills them from the RefundOrderList, and then a new RefundGoodsAdapter is attached to
 * the row's nested RecyclerView to list the returned goods. The view fields are shared between
 * convert and setData, so they only ever point at the row bound most recently. Tapping any goods
 * row opens SalesOrderDetailActivity in refund mode for the whole refund order.
 */
package com.beltario.farmerselect.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.order.SalesOrderDetailActivity;
import com.beltario.farmerselect.bean.RefundOrderList;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class RefundAdapter extends BaseQuickAdapter<RefundOrderList, BaseViewHolder> {
    /**
     * Every field below is overwritten on each convert call and refers to the views of the row
     * being bound.
     */
    private RecyclerView mRecyclerView;
    private RefundGoodsAdapter mAdapter;
    private TextView OrderCodeTv;
    private TextView OrderRefundCodeTv;
    private TextView OrderTimeTv;
    private TextView OrderTotalAmontTv;
    private TextView OrderTotalPriceTv;

    public RefundAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundOrderList bean) {
        OrderCodeTv = helper.getView(R.id.tv_order_code);
        OrderRefundCodeTv = helper.getView(R.id.tv_order_refund_code);
        OrderTimeTv = helper.getView(R.id.tv_order_time);
        mRecyclerView = helper.getView(R.id.recyclerView);
        OrderTotalAmontTv = helper.getView(R.id.tv_total_amont);
        OrderTotalPriceTv = helper.getView(R.id.tv_total_price);

        // setData reads the fields assigned just above, so it must run after these lookups; called
        // before any convert, the fields are still null.
        setData(bean);

        //设置列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        // A new goods adapter is built on every bind, so a recycled row never keeps the previous
        // order's goods or status.
        mAdapter = new RefundGoodsAdapter(R.layout.item_refund_order_goods_list);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is not used: every goods row of this order opens the same
                // detail screen, keyed by OrderRefundID with IsRefund set to true.
                Intent intent = new Intent(mContext, SalesOrderDetailActivity.class);
                intent.putExtra("RefundOrderId", bean.OrderRefundID);
                intent.putExtra("IsRefund", true);
                mContext.startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        if (bean.DetailList != null) {
            mAdapter.addData(bean.DetailList);
            // setParam runs after addData and calls notifyDataSetChanged, so the rows just added
            // are rebound with this order's RefundStatus; when DetailList is null the nested list
            // stays empty.
            mAdapter.setParam(bean.RefundStatus);
        }

    }

    public void setData(RefundOrderList bean) {
        OrderCodeTv.setText(mContext.getString(R.string.order_code, bean.SaleOrderCode));
        OrderRefundCodeTv.setText(mContext.getString(R.string.refund_order_num, bean.OrderRefundNO));
        OrderTimeTv.setText(TextUtils.isEmpty(bean.RefundTime) ? "" : bean.RefundTime);
        OrderTotalAmontTv.setText(mContext.getString(R.string.refund_order_goods_num, bean.TotalAmont));
        OrderTotalPriceTv.setText(mContext.getString(R.string.price_integral, bean.TotalBuyPrice, Utils.integralFormat(mContext, bean.TotalCanUseScore)));
    }
}
