/*
 * Binds one warehouse group on the order-confirmation screen: the name, merged freight, and merged
 * total price with points. Under these it nests a list of the group's MainShopCart entries, shown
 * through a ConfirmOrderActivityAdapter that is created anew on every bind. setLength stores a
 * length that reaches only the nested adapters created after it is called.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.ConfirmOrderWarehouseBean;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

/**
 * Description : 确认订单页面仓库信息的adapter
 */


public class ConfirmOrderHouseAdapter extends BaseQuickAdapter<ConfirmOrderWarehouseBean, BaseViewHolder> {

  private TextView warehouseNameTv, freightTv, totalPayTv;

  /**
   * Stays 0 until setLength is called; rows bound earlier keep the value their nested adapter was
   * built with.
   */
  private int size = 0;

  public ConfirmOrderHouseAdapter() {
    super(R.layout.item_order_warehouse_list);
  }

  @Override
  protected void convert(BaseViewHolder helper, ConfirmOrderWarehouseBean item) {
    RecyclerView recyclerView = helper.getView(R.id.recycler_view);
    warehouseNameTv = helper.getView(R.id.warehouse_name_tv);
    freightTv = helper.getView(R.id.freight_tv);
    totalPayTv = helper.getView(R.id.total_pay_tv);

    warehouseNameTv.setText(TextUtils.isEmpty(item.WarehouseName) ? "" : item.WarehouseName);
    freightTv.setText(mContext.getString(R.string.freight, item.MergeFreight));
    totalPayTv.setText(mContext.getString(R.string.integral_and_price_format, item.MergeTotalPrice, Utils.integralFormat(mContext, item.MergeUseScore)));

    // A null MainShopCart gives a count of 0 and leaves the nested list empty.
    int count = item.MainShopCart != null ? item.MainShopCart.size() : 0;
    ConfirmOrderActivityAdapter mActivityAdapter = new ConfirmOrderActivityAdapter(R.layout.item_confirm_order_activity, count,
        size);

    // A fresh layout manager and adapter are set on each bind, so a recycled row drops whatever
    // nested list it showed before.
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    recyclerView.setAdapter(mActivityAdapter);

    mActivityAdapter.clear();
    if (item.MainShopCart != null)
      mActivityAdapter.addData(item.MainShopCart);

  }


  public void setLength(int length) {
    this.size = length;
  }
}
