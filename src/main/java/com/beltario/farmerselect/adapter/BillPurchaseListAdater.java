/*
 * Shows one shop per row in a pinyin-indexed list, displaying the shop's Chinese name with a
 * divider above every row except the first.
 */
package com.beltario.farmerselect.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.cn.CNPinyinIndex;
import com.beltario.farmerselect.bean.ShopKeeperBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

/**
 * function :  订单采购清单中的商铺列表项适配器
 */
public class BillPurchaseListAdater extends BaseQuickAdapter<CNPinyinIndex<ShopKeeperBean>, BaseViewHolder> {

    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.line)
    View line;

    public BillPurchaseListAdater() {
        super(R.layout.item_bill_purchase_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CNPinyinIndex<ShopKeeperBean> item) {
        // Binding on every convert re-points the shared nameTv and line fields at the row
        // currently being drawn.
        ButterKnife.bind(this, helper.getConvertView());

        // The row whose getClickPosition is 0 has no divider above it.
        line.setVisibility(helper.getClickPosition() == 0 ? View.GONE : View.VISIBLE);
        // The text comes from the wrapped pinyin entry's data.chinese(), not from a field of
        // ShopKeeperBean.
        nameTv.setText(item.cnPinyin.data.chinese());

    }
}
