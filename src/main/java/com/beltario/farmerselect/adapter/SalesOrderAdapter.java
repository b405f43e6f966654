/*
 * Binds one sales order per row: submit time, total price, points, buyer's WeChat nickname and a
 * nested list of the order's goods. Each bind builds a new SalesOrderGoodsAdapter for the nested
 * RecyclerView and passes it the order type, which decides how goods rows render. It then fills
 * that adapter with OrderCommodities and writes the header text through setData. Tapping a goods
 * row opens either the quick-order or the regular order detail screen, chosen by OrderType.
 */
package com.beltario.farmerselect.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.order.QuickOrderDetailActivity;
import com.beltario.farmerselect.activity.order.SalesOrderDetailActivity;
import com.beltario.farmerselect.bean.SalesOrderListBean;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class SalesOrderAdapter extends BaseQuickAdapter<SalesOrderListBean, BaseViewHolder> {
    private TextView OrderTimeTv;
    private TextView OrderPriceTv;
    private TextView orderIntegralTv;/**积分*/

    private TextView WechatNameTv;
    private RecyclerView mRecyclerView;
    private LinearLayout mContainer;

    public SalesOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SalesOrderListBean bean) {
        OrderTimeTv = helper.getView(R.id.order_time_tv);
        OrderPriceTv = helper.getView(R.id.order_price_tv);
        orderIntegralTv = helper.getView(R.id.order_integral_tv);

        WechatNameTv = helper.getView(R.id.wechat_nickname_tv);
        mContainer = helper.getView(R.id.container);
        mRecyclerView = helper.getView(R.id.recyclerView);

        // Row 0 gets the top_angle_12radius background and every later row gets
        // white_arc_bg_12radius.
        if (helper.getClickPosition() == 0) {
            mContainer.setBackgroundResource(R.drawable.top_angle_12radius);
        } else {
            mContainer.setBackgroundResource(R.drawable.white_arc_bg_12radius);
        }

        //设置列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Built per bind and held in a final local, so the click listener below reads items from
        // this row's adapter and not from another row's.
        final SalesOrderGoodsAdapter mAdapter = new SalesOrderGoodsAdapter(R.layout.item_sales_order_list_goods, bean.OrderType);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The order id is taken from the tapped commodity's OrderID; the null check skips
                // the tap when no item is returned.
                SalesOrderListBean.Commodities item = mAdapter.getItem(position);
                if (item != null) {
                    if (bean.OrderType == 4) {//快速下单
                        Intent intent = new Intent(mContext, QuickOrderDetailActivity.class);
                        intent.putExtra("orderId", item.OrderID);
                        mContext.startActivity(intent);
                    } else {//普通订单/代下单
                        Intent intent = new Intent(mContext, SalesOrderDetailActivity.class);
                        intent.putExtra("orderId", item.OrderID);
                        mContext.startActivity(intent);
                    }
                }
            }
        });

        // clear runs before addData, so the nested list holds exactly this order's commodities.
        mAdapter.clear();
        mAdapter.addData(bean.OrderCommodities);

        setData(bean);
    }

    public void setData(final SalesOrderListBean bean) {
        OrderTimeTv.setText(TextUtils.isEmpty(bean.SubmitTime) ? "" : bean.SubmitTime);
        OrderPriceTv.setText(mContext.getString(R.string.price, bean.TotalBuyPrice));
        // Points are hidden with GONE when TotalCanUseScore is 0 or less, yet the text is set in
        // either case.
        orderIntegralTv.setVisibility(bean.TotalCanUseScore > 0 ? View.VISIBLE : View.GONE);
        orderIntegralTv.setText(Utils.integralFormat(mContext, bean.TotalCanUseScore));
        WechatNameTv.setText(TextUtils.isEmpty(bean.WxNickName) ? "" : bean.WxNickName);
    }
}
