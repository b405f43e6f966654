/*
 * Shows each pinyin-indexed shopkeeper as a one-line name row, with the name taken from the
 * wrapped bean's chinese() value. ButterKnife re-binds nameTv to the current row's view on every
 * convert call, so the field always points at the row being filled. The bean's isChecked flag
 * picks a selected look with a right-hand check icon, or a plain white unselected look.
 */
package com.beltario.farmerselect.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.cn.CNPinyinIndex;
import com.beltario.farmerselect.bean.ShopKeeperBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

/**
 * 类名：ModifyPurchaserAdapter
 * 描述：根据姓名修改负责人
 */
public class ModifyPurchaserAdapter extends BaseQuickAdapter<CNPinyinIndex<ShopKeeperBean>, BaseViewHolder> {

    @BindView(R.id.name_tv)
    TextView nameTv;

    public ModifyPurchaserAdapter() {
        super(R.layout.item_modify_purchaser);
    }

    @Override
    protected void convert(BaseViewHolder helper, CNPinyinIndex<ShopKeeperBean> item) {
        ButterKnife.bind(this, helper.getConvertView());
        nameTv.setText(item.cnPinyin.data.chinese());
        if(item.cnPinyin.data.isChecked){
            nameTv.setSelected(true);
            nameTv.setBackgroundResource(R.color.default_background_color);
            Drawable drawable= mContext.getResources().getDrawable(R.mipmap.ic_red_packet_check);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
            // first sized to its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            nameTv.setCompoundDrawables(null, null, drawable, null);
        }else{
            nameTv.setSelected(false);
            nameTv.setBackgroundResource(R.color.white);
            // The icon is cleared explicitly so that a recycled row that was checked before does
            // not keep it.
            nameTv.setCompoundDrawables(null, null, null, null);
        }

    }


}
