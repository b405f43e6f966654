/*
 * Binds each order to a card showing creation time, status text, item count, price with points, a
 * nested list of the order's goods and a bottom bar of up to two buttons. The isRefund flag is
 * fixed at construction. It switches the card between after-sale fields (RefundStatusName,
 * TotalAmont, RefundStatus) and regular order fields (OrderStatusName, TotalAmount, OrderStatus).
 * convert looks up the views into fields and builds a fresh goods adapter; then setData fills the
 * views and setOperationStatus picks the buttons. Because the fields hold only the row being
 * bound, those two methods depend on running inside convert after the lookups.
 */
package com.beltario.farmerselect.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.order.OrderDetailActivity;
import com.beltario.farmerselect.activity.order.QuickOrderDetailActivity;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.OrderListBean;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class OrderAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> {

    /**
     * These views belong to the row currently being bound and are overwritten on every convert, so
     * they are valid only during that call.
     */
    private TextView tvCreateTime, tvStatus, tvTotalNum, tvPrice, btLeft, btRight;
    private LinearLayout orderTotalLl, bottomLl;
    /**
     * Taken from the row view's context. The goods-click handler casts it to BaseActivity, so the
     * list has to be hosted in a BaseActivity or the cast fails.
     */
    private Context mContext;
    private RecyclerView recyclerView;
    private OrderListGoodsAdapter mAdapter;
    private boolean isRefund;

    public OrderAdapter(int layoutResId, boolean isRefund) {
        super(layoutResId);
        this.isRefund = isRefund;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderListBean item) {
        mContext = helper.getConvertView().getContext();
        tvCreateTime = helper.getView(R.id.order_create_time);
        tvStatus = helper.getView(R.id.tv_order_status);
        tvTotalNum = helper.getView(R.id.order_total_num);
        tvPrice = helper.getView(R.id.order_total_price);
        btLeft = helper.getView(R.id.order_left_btn);
        btRight = helper.getView(R.id.order_right_btn);
        recyclerView = helper.getView(R.id.recyclerView);
        orderTotalLl = helper.getView(R.id.order_total_ll);
        bottomLl = helper.getView(R.id.bottom_ll);
        // A new goods adapter is made on every bind, so each card's nested list holds only the
        // goods that setData adds for this order.
        mAdapter = new OrderListGoodsAdapter(R.layout.item_order_list_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping any goods line opens an order detail screen. Type 4 orders open the
                // quick-order detail with only the order ID. All others pass the refund ID, the
                // order ID and the isRefund flag. Either way the screen starts with request code
                // 1, so its result comes back to the hosting activity.
                if (item.OrderType == 4) {
                    Intent intent = new Intent(mContext, QuickOrderDetailActivity.class);
                    intent.putExtra("orderId", item.OrderID);
                    ((BaseActivity) mContext).startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("refundOrderId", item.OrderRefundID);
                    intent.putExtra("orderId", item.OrderID);
                    intent.putExtra("isRefund", isRefund);
                    ((BaseActivity) mContext).startActivityForResult(intent, 1);
                }
            }
        });
        // Taps on the two buttons go to the adapter's child-click listener rather than being
        // handled here; what each tap means depends on the text setOperationStatus gave the
        // button.
        helper.addOnClickListener(R.id.order_left_btn);
        helper.addOnClickListener(R.id.order_right_btn);

        setData(item);
    }

    private void setData(OrderListBean item) {
        // A null or empty value shows as an empty label instead of reaching setText as null.
        tvCreateTime.setText(!TextUtils.isEmpty(item.CreateTime) ? item.CreateTime : "");

        if (isRefund) {
            tvStatus.setText(!TextUtils.isEmpty(item.RefundStatusName) ? item.RefundStatusName : "");
            // Refund cards read TotalAmont and regular cards read TotalAmount for the same
            // goods-count string. The price string combines TotalBuyPrice with TotalCanUseScore
            // formatted by Utils.integralFormat.
            tvTotalNum.setText(mContext.getString(R.string.order_goods_num, item.TotalAmont));
            tvPrice.setText(mContext.getString(R.string.price_integral, item.TotalBuyPrice, Utils.integralFormat(mContext, item.TotalCanUseScore)));
        } else {
            tvStatus.setText(!TextUtils.isEmpty(item.OrderStatusName) ? item.OrderStatusName : "");
            tvTotalNum.setText(mContext.getString(R.string.order_goods_num, item.TotalAmount));
            tvPrice.setText(mContext.getString(R.string.price_integral, item.TotalBuyPrice, Utils.integralFormat(mContext, item.TotalCanUseScore)));
        }
        // Without a DetailList the nested list stays empty, since its adapter was just created.
        // Otherwise the order type and TotalPayPrice are handed to it before the goods are added.
        if (item.DetailList != null) {
            mAdapter.setOrderType(item.OrderType, item.TotalPayPrice);
            mAdapter.addData(item.DetailList);
        }

        // Type 4 cards hide both the totals row and the button bar, so setOperationStatus is
        // skipped for them.
        if (item.OrderType == 4) {
            bottomLl.setVisibility(View.GONE);
            orderTotalLl.setVisibility(View.GONE);
        } else {
            orderTotalLl.setVisibility(View.VISIBLE);
            setOperationStatus(btLeft, btRight, item);
        }

    }

    /**
     * 根据订单状态以及售后状态，设置底部按钮
     */
    private void setOperationStatus(TextView tvLeft, TextView tvRight, OrderListBean bean) {
        // Both buttons and the bar start hidden, so a recycled row shows only what this order's
        // status turns on; statuses not listed below end with no bar at all.
        tvLeft.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        bottomLl.setVisibility(View.GONE);
        if (isRefund) {
            // Refund statuses 5 and 7 keep the bar hidden. Any other refund status shows a single
            // left button carrying the cancel-application text.
            if (bean.RefundStatus == 5) {
                bottomLl.setVisibility(View.GONE);
            } else if (bean.RefundStatus == 7) {
                bottomLl.setVisibility(View.GONE);
            } else {
                bottomLl.setVisibility(View.VISIBLE);
                tvLeft.setVisibility(View.VISIBLE);
                tvLeft.setText(R.string.order_status_cancel_apply);
                tvLeft.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_default));
                tvLeft.setBackgroundResource(R.drawable.normal_frame_btn);
            }
        } else {
            // Regular orders work as follows. 100 gets cancel and pay buttons. 101, 102 and 105
            // get cancel only. 103 gets logistics query plus confirm receipt, and 104 gets
            // logistics query only. Any other status leaves the bar hidden. The left button always
            // uses the default colour with a normal frame, and the right button uses the pressed
            // colour with a red frame.
            switch (bean.OrderStatus) {
                case 100:
                    bottomLl.setVisibility(View.VISIBLE);
                    tvLeft.setVisibility(View.VISIBLE);
                    tvLeft.setText(R.string.order_status_cancel);
                    tvLeft.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_default));
                    tvLeft.setBackgroundResource(R.drawable.normal_frame_btn);

                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText(R.string.order_status_payment);
                    tvRight.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_press));
                    tvRight.setBackgroundResource(R.drawable.red_frame_btn);
                    break;
                case 101:
                    bottomLl.setVisibility(View.VISIBLE);
                    tvLeft.setVisibility(View.VISIBLE);
                    tvLeft.setText(R.string.order_status_cancel);
                    tvLeft.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_default));
                    tvLeft.setBackgroundResource(R.drawable.normal_frame_btn);
                    break;
                case 102:
                    bottomLl.setVisibility(View.VISIBLE);
                    tvLeft.setVisibility(View.VISIBLE);
                    tvLeft.setText(R.string.order_status_cancel);
                    tvLeft.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_default));
                    tvLeft.setBackgroundResource(R.drawable.normal_frame_btn);
                    break;
                case 105:

                    bottomLl.setVisibility(View.VISIBLE);
                    tvLeft.setVisibility(View.VISIBLE);
                    tvLeft.setText(R.string.order_status_cancel);
                    tvLeft.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_default));
                    tvLeft.setBackgroundResource(R.drawable.normal_frame_btn);
                    break;
                case 103:
                    bottomLl.setVisibility(View.VISIBLE);
                    tvLeft.setVisibility(View.VISIBLE);
                    tvLeft.setText(R.string.order_status_logistics_query);
                    tvLeft.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_default));
                    tvLeft.setBackgroundResource(R.drawable.normal_frame_btn);

                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText(R.string.order_status_confirm_goods);
                    tvRight.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_press));
                    tvRight.setBackgroundResource(R.drawable.red_frame_btn);
                    break;
                case 104:
                    bottomLl.setVisibility(View.VISIBLE);
                    tvLeft.setVisibility(View.VISIBLE);
                    tvLeft.setText(R.string.order_status_logistics_query);
                    tvLeft.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_default));
                    tvLeft.setBackgroundResource(R.drawable.normal_frame_btn);
                    break;
                // 199 is the only status that shows the right buy-again button without a left
                // button.
                case 199:
                    bottomLl.setVisibility(View.VISIBLE);
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText(R.string.order_status_buy_again);
                    tvRight.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_press));
                    tvRight.setBackgroundResource(R.drawable.red_frame_btn);
                    break;
            }
        }
    }
}
