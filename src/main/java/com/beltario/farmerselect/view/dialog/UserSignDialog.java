package com.beltario.farmerselect.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltario.farmerselect.R;

/**
 * 每日签到弹窗
 */
public class UserSignDialog {
    private final Context mContext;
    private final OnSignClickListener mListener;
    private Dialog dialog;
    private TextView mScoreTv;
    private TextView mTipTv;
    private TextView mSignBtn;
    private String mHint;

    public UserSignDialog(Context context, OnSignClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    public UserSignDialog builder() {
        float density = mContext.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout root = WaitingDialog.createPanel(mContext, 12);

        TextView titleTv = new TextView(mContext);
        titleTv.setText("每日签到");
        titleTv.setTextSize(18);
        titleTv.setTextColor(Color.parseColor("#333333"));
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(titleTv);

        mScoreTv = new TextView(mContext);
        mScoreTv.setTextSize(28);
        mScoreTv.setTextColor(Color.parseColor("#F43530"));
        mScoreTv.setPadding(0, pad / 2, 0, 0);
        root.addView(mScoreTv);

        mTipTv = new TextView(mContext);
        mTipTv.setTextSize(13);
        mTipTv.setTextColor(Color.parseColor("#999999"));
        mTipTv.setGravity(Gravity.CENTER);
        root.addView(mTipTv);

        mSignBtn = new TextView(mContext);
        mSignBtn.setText("立即签到");
        mSignBtn.setTextSize(16);
        mSignBtn.setTextColor(Color.WHITE);
        mSignBtn.setGravity(Gravity.CENTER);
        GradientDrawable btnBg = new GradientDrawable();
        btnBg.setColor(Color.parseColor("#F43530"));
        btnBg.setCornerRadius(20 * density);
        mSignBtn.setBackground(btnBg);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density));
        lp.topMargin = pad;
        root.addView(mSignBtn, lp);
        mSignBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(dialog, mHint);
                }
            }
        });

        dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.setContentView(root, new ViewGroup.LayoutParams((int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);
        return this;
    }

    /**
     * @param isSignLastDay 昨日是否签到（1 连续签到，可得额外积分）
     * @param score         今日签到积分
     * @param totalScore    连续签到可得积分
     * @param isSign        签到状态（-1 没有对应设备，不可签到）
     */
    public void setData(int isSignLastDay, int score, int totalScore, int isSign) {
        int gain = isSignLastDay == 1 ? totalScore : score;
        mScoreTv.setText("+" + gain + "积分");
        mTipTv.setText(isSignLastDay == 1 ? "连续签到，今日签到可得" + totalScore + "积分" : "今日签到可得" + score + "积分，明天继续签到可得更多积分");
        mHint = "签到成功，获得" + gain + "积分";
        mSignBtn.setEnabled(isSign != -1);
        mSignBtn.setText(isSign != -1 ? "立即签到" : "暂不可签到");
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public interface OnSignClickListener {
        void onClick(Dialog dialog, String hint);
    }
}
