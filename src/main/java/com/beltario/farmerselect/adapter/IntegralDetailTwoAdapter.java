/*
 * Renders a simpler points record list with title, prefixed time and amount, and no expansion,
 * order number or icons. Like the detailed list it hides the first row's divider and gives the
 * last data row a rounded bottom background. Here type 2 is the deduction type: it picks the
 * deduct time format and negates the score, while every other ID uses the enter format and keeps
 * the score's sign.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.IntegralRecordBean;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class IntegralDetailTwoAdapter extends BaseQuickAdapter<IntegralRecordBean.IntegralRecordItemBean, BaseViewHolder> {

    private TextView mTitleTv;
    private TextView mIntegralTv;
    private TextView mTimeTv;
    private LinearLayout mMainTv;

    public IntegralDetailTwoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralRecordBean.IntegralRecordItemBean item) {
        mTitleTv = helper.getView(R.id.tv_title);
        mIntegralTv = helper.getView(R.id.tv_integral);
        mTimeTv = helper.getView(R.id.tv_time);
        mMainTv = helper.getView(R.id.ll_main);

        // 1-based, so the row at adapter position 0 compares as 1 and hides its divider.
        int position = helper.getAdapterPosition() + 1;
        View line = helper.getView(R.id.v_line);
        line.setVisibility(position == 1 ? View.GONE : View.VISIBLE);

        // Subtracting footers from getItemCount finds the last data row, e.g. 8 items plus 1
        // footer gives 8, matching adapter position 7.
        if (position == getItemCount() - getFooterLayoutCount()) {
            mMainTv.setBackgroundResource(R.drawable.white_bg_bottom_8radius);
        } else {
            mMainTv.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }

        mTitleTv.setText(!TextUtils.isEmpty(item.ScoreTypeStr) ? item.ScoreTypeStr : "");

        // Only type 2 takes the deduct format; every other ID, including unexpected ones, falls to
        // the enter format.
        if (item.ScoreTypeID == 2) {
            mTimeTv.setText(mContext.getString(R.string.integral_deduct_time_format, !TextUtils.isEmpty(item.CreateTime) ? item.CreateTime : ""));
        } else {
            mTimeTv.setText(mContext.getString(R.string.integral_enter_time_format, !TextUtils.isEmpty(item.CreateTime) ? item.CreateTime : ""));
        }

        double integral = 0;
        // Type 2 scores are negated before formatting, e.g. Score 3 becomes -3.
        if (item.ScoreTypeID == 2) {
            integral = -item.Score;
        } else {
            integral = item.Score;
        }

        String text = Utils.integralRecordFormat(mContext, Utils.getAbsNum(integral));
        // An empty formatted string hides the amount label entirely.
        if (!TextUtils.isEmpty(text)) {
            mIntegralTv.setVisibility(View.VISIBLE);
            mIntegralTv.setText(text);
        } else {
            mIntegralTv.setVisibility(View.GONE);
        }
    }
}
