package com.beltario.farmerselect.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltario.farmerselect.R;

/**
 * 下单排队/生成中等待弹窗：一张图片加一行提示，不可手动关闭
 */
public class WaitingDialog {
    private final Context mContext;
    private Dialog dialog;
    private ImageView mWaitIv;
    private TextView mWaitTv;

    public WaitingDialog(Context context) {
        mContext = context;
    }

    public WaitingDialog builder() {
        float density = mContext.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout root = createPanel(mContext, 10);

        mWaitIv = new ImageView(mContext);
        root.addView(mWaitIv, new LinearLayout.LayoutParams((int) (80 * density), (int) (80 * density)));
        mWaitTv = new TextView(mContext);
        mWaitTv.setTextSize(15);
        mWaitTv.setTextColor(Color.parseColor("#333333"));
        mWaitTv.setGravity(Gravity.CENTER);
        mWaitTv.setPadding(0, pad / 2, 0, 0);
        root.addView(mWaitTv);

        dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.setContentView(root, new ViewGroup.LayoutParams((int) (240 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return this;
    }

    /** 弹窗内容面板：白色圆角、竖向居中排列，内边距 20dp */
    static LinearLayout createPanel(Context context, int radiusDp) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(radiusDp * density);
        root.setBackground(bg);
        return root;
    }

    public WaitingDialog setWaitIv(int resId) {
        mWaitIv.setImageResource(resId);
        return this;
    }

    public WaitingDialog setWaitTv(int resId) {
        mWaitTv.setText(resId);
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
