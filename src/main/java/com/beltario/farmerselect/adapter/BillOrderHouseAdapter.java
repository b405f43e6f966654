/*
 * Binds one warehouse row on a bill-detail screen: the warehouse name, its sale total and a nested
 * swipeable list of its goods. Each row gets a new BillOrderGoodsAdapter, so every warehouse owns
 * its own goods list. Quantity changes and deletions inside that list recompute the warehouse's
 * SaleTotalPrice and are then forwarded to the outer OnItemViewClick listener. A swipe-delete
 * first posts the change to the server through onEdit and only edits the list and total once the
 * response reports success. The context must be a BaseActivity, because toasts and the loading
 * dialog are reached through a cast.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.GoodsDetailBulkPurchaseActivity;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.ConfirmIntentOrderWarehouseBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.IntentOrderCommodityBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;
import com.valravex.library.swipemenu.SwipeMenu;
import com.valravex.library.swipemenu.SwipeMenuBridge;
import com.valravex.library.swipemenu.SwipeMenuCreator;
import com.valravex.library.swipemenu.SwipeMenuItem;
import com.valravex.library.swipemenu.SwipeMenuItemClickListener;
import com.valravex.library.swipemenu.SwipeMenuRecyclerView;
import com.valravex.library.util.Network;

import okhttp3.Call;

/**
 * function :  账单详情仓库商品列表适配器
 */
public class BillOrderHouseAdapter extends BaseQuickAdapter<ConfirmIntentOrderWarehouseBean, BaseViewHolder> {

    /**
     * Re-pointed at the current row's views by the ButterKnife.bind call in convert, so it is
     * valid only while that row is being bound.
     */
    @BindView(R.id.warehouse_name_tv)
    TextView warehouseNameTv;
    @BindView(R.id.line_view)
    View lineView;
    /**
     * Outer listener that is told about quantity changes and deletions after this adapter has
     * updated its own total; it may be null.
     */
    private OnItemViewClick mOnItemViewClick;
    public BillOrderHouseAdapter() {
        super(R.layout.item_bill_order_warehouse_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmIntentOrderWarehouseBean item) {
        // Binds the annotated fields to this row's views; because the fields are shared by all
        // rows, the listeners below use locals such as totalPayTv instead.
        ButterKnife.bind(this, helper.getConvertView());

        // Hides the divider on the row whose getClickPosition is 0 and shows it on every other
        // row.
        lineView.setVisibility(helper.getClickPosition() == 0 ? View.GONE : View.VISIBLE);
        SwipeMenuRecyclerView recyclerView = helper.getView(R.id.recycler_view);
        warehouseNameTv.setText(TextUtils.isEmpty(item.WarehouseName) ? "" : item.WarehouseName);
        TextView totalPayTv = helper.getView(R.id.total_pay_tv);
        totalPayTv.setText(mContext.getString(R.string.price, item.SaleTotalPrice));
      // A fresh goods adapter per bind, which the listeners below capture so each row edits only
      // its own list.
      final   BillOrderGoodsAdapter mAdapter = new BillOrderGoodsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Detaches whatever adapter a recycled row still held before the new swipe menu and
        // adapter are attached.
        recyclerView.setAdapter(null);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();
                int adapterPosition = menuBridge.getAdapterPosition();
                // Type 0 asks onEdit for a deletion; helper.getClickPosition() is read at click
                // time rather than at bind time.
                onEdit(mAdapter, helper.getClickPosition(), adapterPosition, 0, item, totalPayTv);//0删除
            }
        });
        recyclerView.setAdapter(mAdapter);
        // An empty or null CommodityList leaves the nested list blank.
        if (item.CommodityList != null && item.CommodityList.size() > 0) {
            mAdapter.addData(item.CommodityList);
        }
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsDetailBulkPurchaseActivity.jumpToDetail(mContext, mAdapter.getItem(position).CommodityID,null ,null );//根据商品ID跳转到商品详情
            }
        });
        mAdapter.setOnItemViewClick(new BillOrderGoodsAdapter.OnItemViewClick() {
            @Override
            public void onChangeNum(int itemPosition) {
                //数量改变，重新更新总价
                item.SaleTotalPrice = 0.0;
                for (IntentOrderCommodityBean commodity : item.CommodityList) {
                    item.SaleTotalPrice += (commodity.SalePrice) * (double) (commodity.Amount);
                }
                totalPayTv.setText(mContext.getString(R.string.price, item.SaleTotalPrice));// 重新设置总价
                if (mOnItemViewClick != null) {
                    mOnItemViewClick.onChangeNum(itemPosition);
                }
            }

            @Override
            public void onDelete(int position) {
                // Same sum as for a quantity change, but the deleted index is skipped; for the two
                // items above, deleting index 1 leaves 10.0.
                item.SaleTotalPrice = 0.0;
                for (int i = 0; i < item.CommodityList.size(); i++) {
                    if (i != position) {
                        IntentOrderCommodityBean commodity = item.CommodityList.get(i);
                        item.SaleTotalPrice += (commodity.SalePrice) * (double) (commodity.Amount);
                    }
                }
                totalPayTv.setText(mContext.getString(R.string.price, item.SaleTotalPrice));// 重新设置总价
                if (mOnItemViewClick != null) {
                    mOnItemViewClick.onDelete(helper.getClickPosition(), position);
                }
            }
        });
    }

    /**
     * 条目删除   修改商品数量
     */
    private void onEdit(final BillOrderGoodsAdapter adapter, final int parentPos, final int position, final int type, final ConfirmIntentOrderWarehouseBean item, final TextView totalPayTv) {
        // Stops before the loading dialog is shown, so no dialog is left open when offline.
        if (!Network.isConnected(mContext)) {
            ((BaseActivity) mContext).showToast(R.string.network_not_connected);
            return;
        }
        ((BaseActivity) mContext).showLoadingDialog();
        // Sends the row's IntentShopCartID, its current Amount and the type; a positive type means
        // a quantity edit and 0 means a deletion.
        HttpUtils.doPost(this, "PurchaseCommodity/EditIntentShopCart",
                HttpHelper.getInstance().editIntentCart(adapter.getItem(position).IntentShopCartID, adapter.getItem(position).Amount, type),
                new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        ((BaseActivity) mContext).dismissLoadingDialog();
                        JLog.json(response);
                        FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                        // On failure the list and total stay unchanged and only a toast is shown,
                        // using the server Message if there is one and a generic hint otherwise.
                        if (fqxdResponse.isSuccess()) {
                            // A quantity edit needs no local recomputation here and is only
                            // forwarded to the outer listener.
                            if (type > 0) {
                                //编辑数量
                                if (mOnItemViewClick != null) {
                                    mOnItemViewClick.onChangeNum(position);
                                }
                            } else {
                                //删除商品
                                adapter.getData().remove(position);
                                adapter.notifyDataSetChanged();

                                // Recomputes the warehouse total from CommodityList, skipping the
                                // index that was deleted.
                                item.SaleTotalPrice = 0.0;
                                for (int i = 0; i < item.CommodityList.size(); i++) {
                                    if (i != position) {
                                        IntentOrderCommodityBean commodity = item.CommodityList.get(i);
                                        item.SaleTotalPrice += (commodity.SalePrice) * (double) (commodity.Amount);
                                    }
                                }
                                totalPayTv.setText(mContext.getString(R.string.price, item.SaleTotalPrice));// 重新设置总价
                                if (mOnItemViewClick != null) {
                                    mOnItemViewClick.onDelete(parentPos, position);
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                                ((BaseActivity) mContext).showToast(fqxdResponse.Message);
                            } else {
                                ((BaseActivity) mContext).showToast(R.string.interface_failure_hint);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or parsing errors dismiss the dialog and show the generic hint;
                        // nothing is changed locally.
                        e.printStackTrace();
                        ((BaseActivity) mContext).dismissLoadingDialog();
                        ((BaseActivity) mContext).showToast(R.string.interface_failure_hint);
                    }
                });

    }


    /**
     * Gives every goods row one right-side Delete item, red, as wide as R.dimen.swipe_menu_width
     * and as tall as the row.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int swipeMenuWidth = mContext.getResources().getDimensionPixelSize(R.dimen.swipe_menu_width);
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackground(R.color.badge_red_color)
                    .setText(R.string.delete)
                    .setTextColor(ContextCompat.getColor(mContext, R.color.white))
                    .setTextSize(17)
                    .setWidth(swipeMenuWidth)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    public void setOnItemViewClick(OnItemViewClick onItemViewClick) {
        this.mOnItemViewClick = onItemViewClick;
    }

    /**
     * onChangeNum carries the goods position; onDelete carries both the warehouse position and the
     * goods position within it.
     */
    public interface OnItemViewClick {
        void onChangeNum(int position);

        void onDelete(int parentPos, int itemPosition);
    }
}
