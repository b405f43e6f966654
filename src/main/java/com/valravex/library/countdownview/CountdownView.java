/*
 * TextView counting down to a fixed end time on SystemClock.elapsedRealtime, so the display is
 * derived from the clock rather than from counted ticks. The mTick runnable shows the remaining
 * time, reposts itself on a main-thread handler, and calls the end listener once nothing is left;
 * start and onDetachedFromWindow remove any pending tick.
 */
package com.valravex.library.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时控件：start(毫秒) 后每秒刷新一次 "时:分:秒"，到 0 时回调 OnCountdownEndListener
 */
public class CountdownView extends TextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnCountdownEndListener mOnCountdownEndListener;
    private long mEndTime;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long left = mEndTime - SystemClock.elapsedRealtime();
            show(Math.max(left, 0));
            if (left <= 0) {
                if (mOnCountdownEndListener != null) {
                    mOnCountdownEndListener.onEnd(CountdownView.this);
                }
                return;
            }
            // 对齐到下一个整秒
            long delay = left % 1000;
            mHandler.postDelayed(this, delay == 0 ? 1000 : delay);
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 不大于 0 时只显示 00:00:00，不计时也不回调
     */
    public void start(long millisecond) {
        // Cancelling first lets start be called again without two ticks running.
        mHandler.removeCallbacks(mTick);
        if (millisecond <= 0) {
            show(0);
            return;
        }
        mEndTime = SystemClock.elapsedRealtime() + millisecond;
        // The first tick runs synchronously so the text updates at once.
        mTick.run();
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        mOnCountdownEndListener = listener;
    }

    private void show(long millisecond) {
        // Rounds up to whole seconds, so 1 ms left still shows 00:00:01 and 00:00:00 appears only
        // at the end; hours do not wrap, e.g. 100 hours shows 100:00:00.
        long seconds = (millisecond + 999) / 1000;
        setText(String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
