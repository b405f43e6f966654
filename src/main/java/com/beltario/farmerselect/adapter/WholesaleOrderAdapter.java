/*
 * Fills each list row with one wholesale order. The order's commodities go into a nested
 * RecyclerView, the header shows time, status and totals, and the bottom bar's buttons depend on
 * IntentOrderStatus. Taps on the nested list, on its items or on the all-category row open
 * WholesaleOrderDetailActivity with the order's IntentOrderID. The bound view fields and the touch
 * coordinates belong to the whole adapter, not to a row, so convert rebinds the fields before
 * touching them. setChange chooses the one row that shows the confirmed button for status 2.
 */
package com.beltario.farmerselect.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.order.WholesaleOrderDetailActivity;
import com.beltario.farmerselect.bean.IntentOrderBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class WholesaleOrderAdapter extends BaseQuickAdapter<IntentOrderBean, BaseViewHolder> {
    /**
     * These fields are reassigned by ButterKnife.bind on every convert, so at any moment they
     * point at the views of the row bound most recently.
     */
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.order_status_tv)
    TextView orderStatusTv;
    @BindView(R.id.to_top_tv)
    TextView toTopTv;
    @BindView(R.id.pay_tip_tv)
    TextView payTipTv;
    @BindView(R.id.all_category_ll)
    LinearLayout allCategoryLl;
    @BindView(R.id.all_category_tv)
    TextView allCategoryTv;
    @BindView(R.id.shadow_image)
    ImageView shadowImage;
    @BindView(R.id.order_goods_num_tv)
    TextView orderGoodsNumTv;
    @BindView(R.id.order_goods_price_tv)
    TextView orderGoodsPriceTv;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.confirmed_btn)
    TextView confirmedBtn;
    @BindView(R.id.order_left_btn)
    TextView orderLeftBtn;
    @BindView(R.id.order_right_btn)
    TextView orderRightBtn;

    /**
     * Starts at -1; it is compared with holder.getClickPosition() in the status-2 case.
     */
    private int changePos = -1;//选择器选择的position
    /**
     * Touch-down coordinates, shared by the touch listeners of every row; each ACTION_DOWN
     * overwrites them before the matching ACTION_UP reads them.
     */
    private float scrollX = 0, scrollY = 0;

    public WholesaleOrderAdapter() {
        super(R.layout.item_wholesale_order);
    }

    @Override
    protected void convert(BaseViewHolder holder, final IntentOrderBean bean) {
        // Must run before any bound field is used below, or the fields would still point at
        // another row's views.
        ButterKnife.bind(this, holder.getConvertView());
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // More than one commodity gets a horizontal strip from IntentOrderImageAdapter; one
        // commodity, none, or a null list gets a vertical IntentOrderSingleAdapter.
        if (bean.CommodityList != null && bean.CommodityList.size() > 1) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            final IntentOrderImageAdapter orderImageAdapter = new IntentOrderImageAdapter();
            orderImageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    Intent intent = new Intent(mContext, WholesaleOrderDetailActivity.class);
                    intent.putExtra("Intent_OrderID", bean.IntentOrderID);
                    mContext.startActivity(intent);
                }
            });
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            scrollX = event.getX();
                            scrollY = event.getY();
                            break;
                        // Example: down at (100, 40) and up at (103, 42) gives differences of 3
                        // and 2, both within 5, so the detail page opens; a drag of 6 or more
                        // pixels on either axis does not.
                        case MotionEvent.ACTION_UP:
                            //滑动距离很小时视为点击,进入详情
                            if (v.getId() != 0
                                    && Math.abs(scrollX - event.getX()) <= 5
                                    && Math.abs(scrollY - event.getY()) <= 5) {
                                Intent intent = new Intent(mContext, WholesaleOrderDetailActivity.class);
                                intent.putExtra("Intent_OrderID", bean.IntentOrderID);
                                mContext.startActivity(intent);
                            }
                            break;
                    }
                    // Returning false leaves the event unconsumed, so the RecyclerView still
                    // scrolls as usual.
                    return false;
                }
            });
            recyclerView.setAdapter(orderImageAdapter);
            if (bean.CommodityList != null) {
                orderImageAdapter.addData(bean.CommodityList);
            }
            // The all-category row and the shadow image appear only above three items: 4 items
            // shows them, 3 hides them.
            allCategoryLl.setVisibility(orderImageAdapter.getItemCount() > 3 ? View.VISIBLE : View.GONE);
            shadowImage.setVisibility(orderImageAdapter.getItemCount() > 3 ? View.VISIBLE : View.GONE);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(layoutManager);
            final IntentOrderSingleAdapter orderSingleAdapter = new IntentOrderSingleAdapter();

            orderSingleAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    Intent intent = new Intent(mContext, WholesaleOrderDetailActivity.class);
                    intent.putExtra("Intent_OrderID", bean.IntentOrderID);
                    mContext.startActivity(intent);
                }
            });
            recyclerView.setAdapter(orderSingleAdapter);
            // With a null list the single adapter stays empty.
            if (bean.CommodityList != null) {
                orderSingleAdapter.addData(bean.CommodityList);
            }
            // Hidden explicitly because a recycled row may have shown them for an earlier
            // multi-item order.
            allCategoryLl.setVisibility(View.GONE);
            shadowImage.setVisibility(View.GONE);
        }
        allCategoryLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WholesaleOrderDetailActivity.class);
                intent.putExtra("Intent_OrderID", bean.IntentOrderID);
                mContext.startActivity(intent);
            }
        });

        // A null or empty string is shown as blank text.
        timeTv.setText(TextUtils.isEmpty(bean.CreateTimeStr) ? "" : bean.CreateTimeStr);
        orderStatusTv.setText(!TextUtils.isEmpty(bean.IntentOrderStatusStr) ? bean.IntentOrderStatusStr : "");
        toTopTv.setVisibility(bean.IsTopMarker ? View.VISIBLE : View.GONE);
        // The payment tip appears only for status 4.
        payTipTv.setVisibility(bean.IntentOrderStatus == 4 ?
                View.VISIBLE : View.GONE);
        allCategoryTv.setText(mContext.getString(R.string.all_category, bean.CategoryCount));
        orderGoodsNumTv.setText(mContext.getString(R.string.order_goods_num, bean.CommodityCount));
        orderGoodsPriceTv.setText(mContext.getString(R.string.price, bean.SaleTotalPrice));

        // Every bottom view is hidden first because rows are reused; each case below shows only
        // what its status needs, and any status outside 1 to 5 leaves the bar hidden.
        bottomLl.setVisibility(View.GONE);
        orderLeftBtn.setVisibility(View.GONE);
        orderRightBtn.setVisibility(View.GONE);
        confirmedBtn.setVisibility(View.GONE);
        // Registers these views for child-click callbacks delivered to whoever listens on this
        // adapter.
        holder.addOnClickListener(R.id.order_left_btn);
        holder.addOnClickListener(R.id.order_right_btn);
        holder.addOnClickListener(R.id.order_goods_price_tv);
        switch (bean.IntentOrderStatus) {
            case 1:
                bottomLl.setVisibility(View.VISIBLE);
                orderRightBtn.setVisibility(View.VISIBLE);
                orderRightBtn.setText(R.string.order_confirm);
                break;
            case 2:
                // Only the row whose position equals changePos shows the confirmed button.
                if (changePos == holder.getClickPosition()) {
                    bottomLl.setVisibility(View.VISIBLE);
                    confirmedBtn.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                bottomLl.setVisibility(View.VISIBLE);
                orderLeftBtn.setVisibility(View.VISIBLE);
                break;
            // Status 4 has no break and runs on into the status-5 steps, which show the same bar
            // and left button again, so the result stays the same.
            case 4:
                bottomLl.setVisibility(View.VISIBLE);
                orderLeftBtn.setVisibility(View.VISIBLE);
                orderRightBtn.setVisibility(View.VISIBLE);
                orderRightBtn.setText(R.string.order_status_payment);
            case 5:
                bottomLl.setVisibility(View.VISIBLE);
                orderLeftBtn.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Only stores the position; rows show it the next time convert runs for them.
     */
    public void setChange(int pos) {
        this.changePos = pos;
    }
}
