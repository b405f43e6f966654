/*
 * Nested rows inside a TYPE_TWO voucher card. Each row is one voucher id string, but the row
 * displays the parent's CommodityName, and its hint depends on one time status shared by every
 * row. The parent must call setVoucheState before rows bind, or the default status of 0 applies.
 */
package com.beltario.farmerselect.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class VoucherCouponAdapter extends BaseQuickAdapter<String ,BaseViewHolder>{

    private TextView voucherNameTv;
    private TextView voucherTipTv;
    private int mTimeTypeStatus;
    private String CommodityName;

    public VoucherCouponAdapter(int layoutResId,String CommodityName) {
        super(layoutResId);
        this.CommodityName = CommodityName;
    }

    @Override
    protected void convert(BaseViewHolder holder, String bean) {
        voucherNameTv = holder.getView(R.id.voucher_name_tv);
        voucherTipTv = holder.getView(R.id.voucher_tip_tv);
        // TimeTypeStatus 1 or 3 shows "去使用" in #006B6B; 0, 2 and any other value show "暂不可用" in
        // #666666.
        if (mTimeTypeStatus == 3 || mTimeTypeStatus ==1){
            voucherTipTv.setText("去使用");
            voucherTipTv.setTextColor(Color.parseColor("#006B6B"));
        }else {
            voucherTipTv.setText("暂不可用");
            voucherTipTv.setTextColor(Color.parseColor("#666666"));
        }
        // The bound id string is not displayed; every row shows the same commodity name passed to
        // the constructor.
        voucherNameTv.setText(CommodityName);
    }

    public void setVoucheState(int TimeTypeStatus){
        this.mTimeTypeStatus = TimeTypeStatus;
    }
}
