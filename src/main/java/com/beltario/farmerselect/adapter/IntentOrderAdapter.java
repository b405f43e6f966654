/*
 * Binds each intent order to one list row and picks the inner list by commodity count. An order
 * with more than one commodity gets a horizontal thumbnail strip backed by
 * IntentOrderImageAdapter, and any other order gets a vertical detail list backed by
 * IntentOrderSingleAdapter. Tapping an inner item, or making a short tap on the strip, opens
 * IntentOrderDetailActivity with the order's IntentOrderID. The header and footer texts are filled
 * in, and IntentOrderStatus decides which action buttons the bottom bar shows. Clicks on those
 * buttons go through the helper's child-click mechanism, so they reach whoever listens on this
 * adapter.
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
import com.beltario.farmerselect.activity.order.IntentOrderDetailActivity;
import com.beltario.farmerselect.bean.IntentOrderBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class IntentOrderAdapter extends BaseQuickAdapter<IntentOrderBean, BaseViewHolder> {
    /**
     * ButterKnife.bind at the start of each convert reassigns these view fields, so they hold the
     * views of whichever row was bound last. Read them only inside convert, after that bind.
     */
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.order_status_tv)
    TextView orderStatusTv;
    @BindView(R.id.to_top_tv)
    TextView toTopTv;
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
    @BindView(R.id.order_left_btn)
    TextView orderLeftBtn;
    @BindView(R.id.order_right_btn)
    TextView orderRightBtn;

    /**
     * Every row is inflated from item_intent_order, which must contain all the bound ids plus
     * R.id.recyclerView.
     */
    public IntentOrderAdapter() {
        super(R.layout.item_intent_order);
    }

    /**
     * These hold the touch-down point shared by every row's strip listener. Each ACTION_DOWN
     * overwrites them, and the matching ACTION_UP compares against them.
     */
    private float scrollX = 0.00f;
    private float scrollY = 0.00f;

    @Override
    protected void convert(BaseViewHolder helper, final IntentOrderBean bean) {
        // This must run before any field is touched. Otherwise the fields would still point at the
        // views of a previously bound row.
        ButterKnife.bind(this,helper.getConvertView());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A null list, or one with zero or one commodity, falls through to the vertical
        // single-item branch.
        if (bean.CommodityList != null && bean.CommodityList.size()>1){
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            IntentOrderImageAdapter adapter = new IntentOrderImageAdapter();
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext, IntentOrderDetailActivity.class);
                    intent.putExtra("Intent_OrderID",bean.IntentOrderID);
                    mContext.startActivity(intent);
                }
            });
            // A press that moves at most 5 pixels on each axis between down and up counts as a
            // click. For example, down at (100,40) and up at (104,43) gives differences of 4 and
            // 3, so the detail page opens. Up at (110,40) gives 10, so the gesture is taken as a
            // scroll. Returning false leaves the event to the RecyclerView, so scrolling still
            // works.
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN://开始滑动
                            scrollX = event.getX();
                            scrollY = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            break;
                        case MotionEvent.ACTION_UP:
                            //判断是否为单击操作
                            if (v.getId() != 0) {
                                if (Math.abs(scrollX - event.getX()) <= 5 && Math.abs(
                                        scrollY - event.getY()) <= 5) {
                                    //.执行的单击操作
                                    Intent intent = new Intent(mContext, IntentOrderDetailActivity.class);
                                    intent.putExtra("Intent_OrderID",bean.IntentOrderID);
                                    mContext.startActivity(intent);
                                }
                            }
                            break;
                    }
                    return false;
                }
            });
            recyclerView.setAdapter(adapter);
            if (bean.CommodityList != null)
                adapter.addData(bean.CommodityList);
            // The "all categories" bar and the shadow overlay appear only when the strip has more
            // than three thumbnails. Four items shows them, and three hides them.
            allCategoryLl.setVisibility(adapter.getItemCount()>3?View.VISIBLE:View.GONE);
            shadowImage.setVisibility(adapter.getItemCount()>3?View.VISIBLE:View.GONE);
        }else {
            // A null list leaves this adapter empty, so the row shows no goods.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            IntentOrderSingleAdapter adapter = new IntentOrderSingleAdapter();
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext, IntentOrderDetailActivity.class);
                    intent.putExtra("Intent_OrderID",bean.IntentOrderID);
                    mContext.startActivity(intent);
                }
            });
            recyclerView.setAdapter(adapter);
            if (bean.CommodityList != null)
                adapter.addData(bean.CommodityList);
            // These are hidden explicitly because row views are reused and may still be visible
            // from a strip row bound earlier.
            allCategoryLl.setVisibility(View.GONE);
            shadowImage.setVisibility(View.GONE);
        }
        // Null or empty strings are shown as blank text.
        timeTv.setText(TextUtils.isEmpty(bean.CreateTimeStr)?"":bean.CreateTimeStr);
        orderStatusTv.setText(TextUtils.isEmpty(bean.IntentOrderStatusStr)?"":bean.IntentOrderStatusStr);
        toTopTv.setVisibility(bean.IsTopMarker ? View.VISIBLE : View.GONE);
        // The format strings receive the category count, the commodity count and the total sale
        // price.
        allCategoryTv.setText(mContext.getString(R.string.all_category,bean.CategoryCount));
        orderGoodsNumTv.setText(mContext.getString(R.string.order_goods_num,bean.CommodityCount));
        orderGoodsPriceTv.setText(mContext.getString(R.string.price,bean.SaleTotalPrice));
        // All three views are reset to GONE first so that a reused row drops buttons left over
        // from its previous order. The status switch below then turns on only what applies.
        bottomLl.setVisibility(View.GONE);
        orderLeftBtn.setVisibility(View.GONE);
        orderRightBtn.setVisibility(View.GONE);
        // Clicks on these buttons go to the adapter's child click listener. A button hidden by the
        // switch cannot be clicked.
        helper.addOnClickListener(R.id.order_left_btn);
        helper.addOnClickListener(R.id.order_right_btn);
        // Statuses 1 and 2 show only the left button, and 3 and 4 show both buttons. Status 5
        // shows only the right button. Any other value keeps the whole bottom bar hidden.
        switch (bean.IntentOrderStatus){
            case 1:
            case 2:
                bottomLl.setVisibility(View.VISIBLE);
                orderLeftBtn.setVisibility(View.VISIBLE);
                break;
            case 3:
            case 4:
                bottomLl.setVisibility(View.VISIBLE);
                orderLeftBtn.setVisibility(View.VISIBLE);
                orderRightBtn.setVisibility(View.VISIBLE);
                break;
            case 5:
                bottomLl.setVisibility(View.VISIBLE);
                orderRightBtn.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
