/*
 * Renders a points record list whose rows can expand to show an order number, with a title, time,
 * amount and icons that depend on ScoreTypeID and the item's isCheck flag. The first row hides its
 * divider and the last data row gets a rounded bottom background, so the list reads as one card.
 * Clicks on the arrow, order number and query icon are handed to the host as child clicks, which
 * presumably toggles isCheck and rebinds. The view fields are scratch references refilled on every
 * convert call.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.IntegralRecordBean;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class IntegralDetailAdapter extends BaseQuickAdapter<IntegralRecordBean.IntegralRecordItemBean, BaseViewHolder> {

    private TextView mTitleTv;
    private TextView mIntegralTv;
    private TextView mTimeTv;
    private TextView mNumberTv;
    private ImageView mQueryIv;
    private ImageView mHintIv;
    private LinearLayout mMainTv;
    private LinearLayout mNumberLl;

    public IntegralDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralRecordBean.IntegralRecordItemBean item) {
        mTitleTv = helper.getView(R.id.tv_title);
        mIntegralTv = helper.getView(R.id.tv_integral);
        mTimeTv = helper.getView(R.id.tv_time);
        mNumberTv = helper.getView(R.id.tv_number);
        mHintIv = helper.getView(R.id.ic_hint);
        mQueryIv = helper.getView(R.id.iv_query);
        mMainTv = helper.getView(R.id.ll_main);
        mNumberLl = helper.getView(R.id.ll_order_number);

        // Converted to 1-based so it can be compared with a count: the row at adapter position 0
        // becomes 1 and hides its divider.
        int position = helper.getAdapterPosition() + 1;
        View line = helper.getView(R.id.v_line);
        line.setVisibility(position == 1 ? View.GONE : View.VISIBLE);

        // getItemCount includes footers, so subtracting them finds the last data row; e.g. 10
        // items plus 1 footer gives 11 - 1 = 10, matching the row at adapter position 9.
        if (position == getItemCount() - getFooterLayoutCount()) {
            mMainTv.setBackgroundResource(R.drawable.white_bg_bottom_8radius);
        } else {
            mMainTv.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }

        mTitleTv.setText(!TextUtils.isEmpty(item.ScoreTypeStr) ? item.ScoreTypeStr : "");

        mNumberTv.setText(!TextUtils.isEmpty(item.SaleOrderCode) ? item.SaleOrderCode : "");
        // Hidden on every bind and reshown only for type 12 with a nonzero BeyondFlag, so recycled
        // rows never keep the icon.
        mQueryIv.setVisibility(View.GONE);
        // Type 3 rows never expand: no arrow and no order-number line; for other types the order
        // number is visible only while isCheck is true.
        mHintIv.setVisibility(item.ScoreTypeID == 3 ? View.GONE : View.VISIBLE);
        mNumberLl.setVisibility(item.ScoreTypeID == 3 ? View.GONE : (item.isCheck ? View.VISIBLE : View.GONE));

        // Types 1, 5 to 8, 11, 12, 9 and 10 use a prefixed format only when expanded (deduct,
        // enter and return formats respectively); types 2, 3 and 4 always show the plain time.
        switch (item.ScoreTypeID) {
            case 1:
                if (item.isCheck) {
                    mTimeTv.setText(mContext.getString(R.string.integral_deduct_time_format, !TextUtils.isEmpty(item.CreateTime) ? item.CreateTime : ""));
                } else {
                    mTimeTv.setText(!TextUtils.isEmpty(item.CreateTime) ? item.CreateTime : "");
                }
                break;
            case 2:
                mTimeTv.setText(!TextUtils.isEmpty(item.CreateTime) ? item.CreateTime : "");
                break;
            case 3:
                mTimeTv.setText(!TextUtils.isEmpty(item.CreateTime) ? item.CreateTime : "");
                break;
            case 4:
                mTimeTv.setText(!TextUtils.isEmpty(item.CreateTime) ? item.CreateTime : "");
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 11:
                if (item.isCheck) {
                    mTimeTv.setText(mContext.getString(R.string.integral_enter_time_format, !TextUtils.isEmpty(item.CreateTime) ? item.CreateTime : ""));
                } else {
                    mTimeTv.setText(!TextUtils.isEmpty(item.CreateTime) ? item.CreateTime : "");
                }
                break;
            case 9:
            case 10:
                if (item.isCheck) {
                    mTimeTv.setText(mContext.getString(R.string.integral_return_time_format, !TextUtils.isEmpty(item.CreateTime) ? item.CreateTime : ""));
                } else {
                    mTimeTv.setText(!TextUtils.isEmpty(item.CreateTime) ? item.CreateTime : "");
                }
                break;
            case 12:
                // The query icon appears for type 12 only when BeyondFlag is nonzero.
                if (item.BeyondFlag != 0) {
                    mQueryIv.setVisibility(View.VISIBLE);
                }
                if (item.isCheck) {
                    mTimeTv.setText(mContext.getString(R.string.integral_enter_time_format, !TextUtils.isEmpty(item.CreateTime) ? item.CreateTime : ""));
                } else {
                    mTimeTv.setText(!TextUtils.isEmpty(item.CreateTime) ? item.CreateTime : "");
                }
                break;
        }

        // Arrow points up when the row is expanded and down when collapsed.
        mHintIv.setImageResource(item.isCheck ? R.mipmap.ic_integral_detail_item_up : R.mipmap.ic_integral_detail_item_down);

        double integral = 0;
        // Type 1 is the only type whose score is negated before formatting, e.g. Score 5 becomes
        // -5.
        if (item.ScoreTypeID == 1) {
            integral = -item.Score;
        } else {
            integral = item.Score;
        }

        String text = Utils.integralRecordFormat(mContext, Utils.getAbsNum(integral));
        // An empty formatted string hides the amount instead of leaving a blank gap.
        if (!TextUtils.isEmpty(text)) {
            mIntegralTv.setVisibility(View.VISIBLE);
            mIntegralTv.setText(text);
        } else {
            mIntegralTv.setVisibility(View.GONE);
        }

        // Registered on every bind so the host's child-click handler receives taps on these three
        // views.
        helper.addOnClickListener(R.id.ic_hint);
        helper.addOnClickListener(R.id.tv_number);
        helper.addOnClickListener(R.id.iv_query);
    }
}
