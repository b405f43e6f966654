/*
 * Button that counts down, 60 s by default, after StartTimer, showing the remaining seconds and
 * staying disabled until the count passes zero. A java.util.Timer ticks every second on its own
 * thread and posts to the Handler, which updates the text and decrements time on the UI thread;
 * clearTimer stops the ticking. Listeners set from outside are stored and called from the button's
 * own click handler. onDestroy saves the remaining time and a timestamp in MyApplication.TimeMap
 * so that onCreate on a later instance can resume the count.
 */
package com.beltario.farmerselect.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.MyApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 带倒计时功能的Button
 */
@SuppressLint("HandlerLeak")
public class TimeButton extends Button implements View.OnClickListener {
    private long lenght = 60 * 1000;// 倒计时长度,这里给了默认60秒
    private String textafter = "s";
    private String textbefore = getContext().getResources().getString(R.string.request_vcode);
    private final String TIME = "time";
    private final String CTIME = "ctime";
    private OnClickListener mOnclickListener;
    private Timer t;
    private TimerTask tt;
    private long time;
    Map<String, Long> map = new HashMap<String, Long>();
    private boolean isHasBg = true;

    @SuppressLint("HandlerLeak")
    Handler han = new Handler() {
        // Each tick shows the current value, then subtracts a second. With 60000 the label reads
        // 60s down to 1s. On the next tick "0s" is set, time drops to -1000, and the original text
        // replaces it in the same call.
        public void handleMessage(android.os.Message msg) {
            TimeButton.this.setText(time / 1000 + textafter);
            TimeButton.this.setTextColor(getResources().getColor(R.color.default_primary_color));
            time -= 1000;
            if (time < 0) {
                TimeButton.this.setEnabled(true);
                TimeButton.this.setText(textbefore);
                TimeButton.this.setTextColor(getResources().getColor(R.color.text_light_color));
                if (isHasBg) {
                    TimeButton.this
                            .setBackgroundResource(R.drawable.send_vcode_bg_normal);
                }
                // Ends the ticking; time stays at -1000, so isStart() then reports false.
                clearTimer();
            }
        }
    };

    private void initTimer() {
        // Each start builds a fresh Timer and task, because a cancelled Timer cannot be scheduled
        // again.
        time = lenght;
        t = new Timer();
        tt = new TimerTask() {

            @Override
            public void run() {
                Log.e("TimeButton", "" + time / 1000);
                // Runs on the Timer's thread, so it only posts a message; all view changes happen
                // in the Handler.
                han.sendEmptyMessage(0x01);
            }
        };
    }

    public boolean isStart() {
        // False before the first start, when time is 0, true while counting, and false again after
        // the count ends.
        return time > 0;
    }

    private void clearTimer() {
        if (tt != null) {
            tt.cancel();
            tt = null;
        }
        if (t != null) {
            // Cancelling ends the timer's thread; nulling t makes a later clearTimer a no-op.
            t.cancel();
        }
        t = null;
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public TimeButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The constructors register the button itself with the parent class. Any other listener is
        // only stored and called from onClick, so outside listeners replace each other but never
        // displace the internal one.
        if (l instanceof TimeButton) {
            super.setOnClickListener(l);
        } else {
            this.mOnclickListener = l;
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnclickListener != null) {
            mOnclickListener.onClick(v);
        }
    }

    public void StartTimer(View view) {
        initTimer();
        // The text is set at once so the count appears immediately; the first tick also fires with
        // no delay.
        this.setText(time / 1000 + textafter);
        this.setEnabled(false);
        t.schedule(tt, 0, 1000);
        this.setTextColor(getResources().getColor(R.color.default_primary_color));
        if (isHasBg) {
            this.setBackgroundResource(R.drawable.send_vcode_bg_pressed);
        }
    }

    public void onDestroy() {
        if (MyApplication.TimeMap == null) {
            MyApplication.TimeMap = new HashMap<String, Long>();
        }
        // Saves the remaining milliseconds and the current time so onCreate can subtract the time
        // spent away.
        MyApplication.TimeMap.put(TIME, time);
        MyApplication.TimeMap.put(CTIME, System.currentTimeMillis());
        clearTimer();
        Log.e("TimeButton", "onDestroy");
    }

    public void onCreate(Bundle savedInstanceState) {
        if (MyApplication.TimeMap == null) {
            return;
        }
        if (MyApplication.TimeMap.size() <= 0) {// 这里表示没有上次未完成的计时
            return;
        }
        // The difference is elapsed time minus remaining time. For example, 40000 ms left and
        // 15000 ms elapsed give -25000, which resumes at 25 s. A positive result means the count
        // would already have ended.
        long time = System.currentTimeMillis() - MyApplication.TimeMap.get(CTIME) - MyApplication.TimeMap.get(TIME);
        // Cleared so that a saved count is resumed at most once.
        MyApplication.TimeMap.clear();
        if (time > 0) {
            return;
        }
        initTimer();
        // Math.abs turns the non-positive difference into the remaining milliseconds.
        this.time = Math.abs(time);
        t.schedule(tt, 0, 1000);
        this.setText(this.time / 1000 + textafter);
        this.setEnabled(false);
    }

    public TimeButton setTextAfter(String text1) {
        this.textafter = text1;
        this.setTextColor(getResources().getColor(R.color.default_primary_color));
        if (isHasBg) {
            this.setBackgroundResource(R.drawable.send_vcode_bg_pressed);
        }
        return this;
    }

    public TimeButton setTextBefore(String text0) {
        this.textbefore = text0;
        this.setText(textbefore);
        this.setTextColor(getResources().getColor(R.color.text_light_color));
        if (isHasBg) {
            this.setBackgroundResource(R.drawable.send_vcode_bg_normal);
        }
        return this;
    }

    public TimeButton setLenght(long lenght) {
        // Takes effect at the next StartTimer, when initTimer copies it into time.
        this.lenght = lenght;
        return this;
    }

    public TimeButton setIsHasBg(boolean isHasBg) {
        // Decides whether starting and resetting the count swap the background drawables.
        this.isHasBg = isHasBg;
        return this;
    }
}
