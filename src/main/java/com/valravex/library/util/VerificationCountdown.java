/*
 * Runs a one-second countdown on a TextView through a main-looper Handler. execute saves the
 * current text, disables the view and applies the counting color, then tick shows the remaining
 * seconds and reposts itself. When the count reaches zero, it restores the saved text, the normal
 * color and the enabled state. cancel drops any pending ticks and leaves the view as the last tick
 * set it.
 */
package com.valravex.library.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * 获取验证码按钮的倒计时：计时中按钮不可点、显示剩余秒数，结束后恢复原文字
 */
public class VerificationCountdown {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final TextView mTextView;
    /**
     * Both colors are resource ids, resolved through ContextCompat each time they are applied.
     */
    private final int mCountingColor;
    private final int mNormalColor;
    private int mSeconds;
    private CharSequence mOriginalText;

    /**
     * @param seconds       倒计时秒数
     * @param countingColor 计时中文字颜色（颜色资源）
     * @param normalColor   结束后文字颜色（颜色资源）
     */
    public VerificationCountdown(Context context, TextView textView, int seconds, int countingColor, int normalColor) {
        mContext = context;
        mTextView = textView;
        // This starting value is replaced by the argument to execute before any tick runs.
        mSeconds = seconds;
        mCountingColor = countingColor;
        mNormalColor = normalColor;
    }

    public void execute(int seconds) {
        mSeconds = seconds;
        mOriginalText = mTextView.getText();
        mTextView.setEnabled(false);
        mTextView.setTextColor(ContextCompat.getColor(mContext, mCountingColor));
        tick();
    }

    private void tick() {
        // Trace: execute(3) shows 3s, 2s and 1s one second apart, then restores the original text
        // one second after 1s; execute(0) restores immediately.
        if (mSeconds <= 0) {
            mTextView.setText(mOriginalText);
            mTextView.setTextColor(ContextCompat.getColor(mContext, mNormalColor));
            mTextView.setEnabled(true);
            return;
        }
        mTextView.setText(mSeconds + "s");
        mSeconds--;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tick();
            }
        }, 1000);
    }

    /**
     * 停止倒计时（如页面销毁时调用），移除所有待执行的回调
     */
    public void cancel() {
        // A null token removes every callback posted to this handler, which stops the chain of
        // ticks.
        mHandler.removeCallbacksAndMessages(null);
    }
}
