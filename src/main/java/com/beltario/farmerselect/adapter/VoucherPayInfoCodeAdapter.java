/*
 * Lists the codes of one paid voucher item, labelling each row "体验码" with a 1-based number
 * followed by the code text.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.PayVoucherCode;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class VoucherPayInfoCodeAdapter extends BaseQuickAdapter<PayVoucherCode, BaseViewHolder> {
    private TextView codePosTv;
    private TextView codeTv;

    public VoucherPayInfoCodeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, PayVoucherCode bean) {
        codePosTv = holder.getView(R.id.code_pos_tv);
        codeTv = holder.getView(R.id.code_tv);

        // The position is shifted by one, so the first row reads "体验码1".
        codePosTv.setText("体验码" + (holder.getClickPosition() + 1));
        // A null or empty code shows "" so a recycled row never keeps an earlier code.
        codeTv.setText(TextUtils.isEmpty(bean.ExperienceVoucherCode) ? "" : bean.ExperienceVoucherCode);
    }
}
