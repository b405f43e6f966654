/*
 * Binds one warehouse section of a cart per row: a card with a header (name, tip, and either a
 * checkbox or a clear button) and a nested list of goods packages that a new
 * WarehousePackageAdapter renders on each bind. A live warehouse shows a checkbox whose enabled
 * state and icon follow the bean's isEnabled and isChecked flags. An expired section shows a clear
 * button and a fixed title instead. Events from the nested adapter come back through
 * OnSecondItemViewClick: enable changes are written into the bean and refresh both list levels,
 * while deletes and child checks go unchanged to the listener given to setParentOnItemViewClick.
 */
package com.beltario.farmerselect.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.WarehouseBean;
import com.beltario.farmerselect.view.verticaltablayout.util.DisplayUtil;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class WarehouseAdapter extends BaseQuickAdapter<WarehouseBean, BaseViewHolder> {
    /**
     * Holds the nested adapter created by the latest convert call; the callback below reads this
     * field rather than a local copy.
     */
    private WarehousePackageAdapter mAdapter;
    private OnParentItemViewClick mOnParentItemViewClick;
    private Context mContext;
    private CardView cardView;
    private LinearLayout titleLl;
    private TextView warehouseName;
    private TextView warehouseTip;
    private TextView clearBtn;
    public WarehouseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WarehouseBean item) {
        mContext = helper.getConvertView().getContext();
        cardView = helper.getView(R.id.card_view);
        titleLl = helper.getView(R.id.title_ll);
        CheckBox mCheckBox = helper.getView(R.id.check_tv);
        warehouseName = helper.getView(R.id.warehouse_name);
        warehouseTip = helper.getView(R.id.warehouse_tip);
        clearBtn = helper.getView(R.id.clear_btn);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // Registering both ids sends taps on the checkbox and the clear button to the adapter's
        // item-child click handling, where the host decides what they do.
        helper.addOnClickListener(R.id.check_tv);
        helper.addOnClickListener(R.id.clear_btn);
        mCheckBox.setChecked(item.isChecked);
        // A fresh package adapter is built on every bind and given this row's position; it is
        // filled from MainShopCart further down.
        mAdapter = new WarehousePackageAdapter(R.layout.item_warehouse_goods_package, helper.getClickPosition());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        ViewGroup.LayoutParams params = cardView.getLayoutParams();
        // The cast needs the card's params to be RecyclerView.LayoutParams. The first row gets a
        // 9dp top margin and the rest are reset to 0, which matters because card views are reused
        // across positions.
        RecyclerView.LayoutParams params1 = (RecyclerView.LayoutParams) params;
        if (helper.getClickPosition() == 0) {
            params1.topMargin = DisplayUtil.dp2px(mContext,9);
        } else {
            params1.topMargin = 0;
        }
        cardView.setLayoutParams(params1);


        if (!item.IsExpire) {
            titleLl.setVisibility(View.VISIBLE);
            mCheckBox.setVisibility(View.VISIBLE);
            clearBtn.setVisibility(View.GONE);
            warehouseName.setText(TextUtils.isEmpty(item.WarehouseName) ? "" : item.WarehouseName);
            // WarehouseNatureID 1 hides the tip; any other value shows it.
            if (item.WarehouseNatureID == 1) {
                warehouseTip.setVisibility(View.GONE);
            } else {
                warehouseTip.setVisibility(View.VISIBLE);
            }
            mCheckBox.setEnabled(item.isEnabled);
            // A disabled checkbox shows shop_no_choose whatever isChecked holds. An enabled one
            // shows shop_choose or shop_not_choose according to isChecked.
            if (item.isEnabled) {
                if (item.isChecked) {
                    mCheckBox.setButtonDrawable(R.mipmap.shop_choose);
                } else {
                    mCheckBox.setButtonDrawable(R.mipmap.shop_not_choose);
                }
            } else {
                mCheckBox.setButtonDrawable(R.mipmap.shop_no_choose);
            }
            mAdapter.setIsExpire(false);
            if (item.MainShopCart != null){
                mAdapter.addData(item.MainShopCart);
            }
        } else {
            // An expired section hides the checkbox, shows the clear button and uses expired_tip
            // as its title. The package adapter is switched to expired mode before its data is
            // added.
            titleLl.setVisibility(View.VISIBLE);
            clearBtn.setVisibility(View.VISIBLE);
            mCheckBox.setVisibility(View.GONE);
            warehouseName.setText(mContext.getString(R.string.expired_tip));
            warehouseTip.setVisibility(View.GONE);
            mAdapter.setIsExpire(true);
            if (item.MainShopCart != null){
                mAdapter.addData(item.MainShopCart);
            }
        }


        mAdapter.setSecondOnItemViewClick(new WarehousePackageAdapter.OnSecondItemViewClick() {
            @Override
            public void onNotify(int warehouseItem, int goodsPackageItem, int goodsItem, boolean isEnabled) {
                // The new enabled flag is stored on the bean and mirrored on this row's checkbox.
                // If the warehouse is checked, the reported commodity's isChecked takes the same
                // value, so disabling goods item 2 of package 0 unchecks that commodity. Both
                // adapters are then refreshed and the host is notified.
                item.isEnabled = isEnabled;
                mCheckBox.setEnabled(isEnabled);
                if (item.isChecked) {
                    item.MainShopCart.get(goodsPackageItem).CommodityList.get(goodsItem).isChecked = isEnabled;
                    mAdapter.notifyDataSetChanged();
                }
                notifyDataSetChanged();
                if (mOnParentItemViewClick != null) mOnParentItemViewClick.onNotify();
            }

            @Override
            public void onDelete(int warehouseItem, int goodsPackageItem, int goodsItem, boolean packageEmpty) {
                // Indices are forwarded unchanged; when no parent listener is set, the event is
                // dropped.
                if (mOnParentItemViewClick != null) {
                    mOnParentItemViewClick.onDelete(warehouseItem, goodsPackageItem, goodsItem, packageEmpty);
                }
            }

            @Override
            public void onChildCheck(int warehouseItem, int goodsPackageItem, int goodsItem) {
                if (mOnParentItemViewClick != null) {
                    mOnParentItemViewClick.onChildCheck(warehouseItem, goodsPackageItem, goodsItem);
                }
            }
        });
    }

    /**
     * 多立设置各种触发事件的方法回调给最外层Activity或Fragment
     */
    public interface OnParentItemViewClick {
        void onNotify();

        void onDelete(int warehouseItem, int goodsPackageItem, int goodsItem, boolean packageEmpty);

        void onChildCheck(int warehouseItem, int goodsPackageItem, int goodsItem);
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and passing null stops all
     * forwarding.
     */
    public void setParentOnItemViewClick(OnParentItemViewClick onParentItemViewClick) {
        mOnParentItemViewClick = onParentItemViewClick;
    }
}
