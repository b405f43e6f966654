/*
 * Draws one cell per sign-in day, with a day label, the score, a status background and connecting
 * bars. Each bind first resets the label colour, status drawable and score colour to the normal
 * look. It then overrides them for signed days and for today, because recycled cells keep their
 * old styling otherwise. The first and last cells get rounded bar drawables and a 4dp margin on
 * their outer side.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.SignIntegralItemBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;
import com.valravex.library.smartrefresh.util.DensityUtil;

/**
 * 签到和积分
 */
public class SignIntegralAdapter extends BaseQuickAdapter<SignIntegralItemBean, BaseViewHolder> {

    private TextView mDayTv;
    private TextView mIntegralTv;
    private View mStatusV;
    private View mLeftV;
    private View mRightV;
    private RelativeLayout mRlStatus;

    public SignIntegralAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignIntegralItemBean item) {
        mRlStatus = helper.getView(R.id.rl_status);
        mIntegralTv = helper.getView(R.id.tv_integral);
        mDayTv = helper.getView(R.id.tv_day);
        mStatusV = helper.getView(R.id.v_status);
        mLeftV = helper.getView(R.id.v_left);
        mRightV = helper.getView(R.id.v_right);

        // 1-based day number, used both in the day label and for the first and last checks.
        int position = helper.getAdapterPosition()+1;

        mDayTv.setText(mContext.getString(R.string.sign_day_format, position));
        mDayTv.setTextColor(ContextCompat.getColor(mContext, R.color.sign_text_normal));
        mStatusV.setBackgroundResource(R.drawable.sign_status_nomarl);

        // Any nonzero IsSign counts as signed.
        if(item.IsSign != 0) {
            mRlStatus.setBackgroundResource(R.mipmap.ic_integral_status_check);
        } else {
            mRlStatus.setBackgroundResource(R.mipmap.ic_integral_status_normal);
        }

        mIntegralTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_light_color));

        // A non-empty TodayTag marks today's cell, and its label is replaced by the today text.
        if(!TextUtils.isEmpty(item.TodayTag)) {
            mDayTv.setText(R.string.sign_today_text);
            mDayTv.setTextColor(ContextCompat.getColor(mContext, R.color.sign_text_check));
            mStatusV.setBackgroundResource(R.drawable.sign_status_check);

            // The current-day background and white score text apply only while today is unsigned;
            // a signed today keeps the check background.
            if(item.IsSign == 0) {
                mIntegralTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                mRlStatus.setBackgroundResource(R.mipmap.ic_integral_status_current);
            }
        }
        mIntegralTv.setText(String.valueOf(item.Score));
        // The last-cell check compares the 1-based position with this count.
        int itemCount = getItemCount();
        LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) mLeftV.getLayoutParams();
        LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) mRightV.getLayoutParams();

        // With 7 items, cell 1 gets the rounded left bar with a 4dp left margin and cell 7 the
        // rounded right bar with a 4dp right margin. Cells 2 to 6 get the plain bar colour and
        // zero margins. With one item, this first branch wins.
        if(position == 1) { //第一条数据
            mLeftV.setBackgroundResource(R.drawable.sign_progress_left);
            leftParams.setMargins(DensityUtil.dp2px(4), 0, 0, 0);
        } else if(position == itemCount){   //最后一条数据
            mRightV.setBackgroundResource(R.drawable.sign_progress_left);
            rightParams.setMargins(0, 0, DensityUtil.dp2px(4), 0);
        } else {
            mLeftV.setBackgroundColor(ContextCompat.getColor(mContext, R.color.sign_progress_color));
            leftParams.setMargins(0, 0, 0, 0);
            rightParams.setMargins(0, 0, 0, 0);
        }
        // The edited params are assigned back so the margin changes are applied.
        mLeftV.setLayoutParams(leftParams);
        mRightV.setLayoutParams(rightParams);
        // The interval after the last cell is hidden, so the strip ends at the final day.
        helper.getView(R.id.ll_interval).setVisibility(position == itemCount ? View.GONE:View.VISIBLE);
    }
}
