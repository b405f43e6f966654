/*
 * Keeps a server-synchronised clock for the whole process. startService passes a server time
 * string to the service, and onStartCommand parses it and restarts a one-second timer that adds
 * 1000 ms to the static currentTime on each tick. currentTimeMillis reads that value. Until a
 * valid time arrives, or after the service is destroyed, reads fall back to the device clock.
 */
package com.beltario.farmerselect.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.valravex.library.jlog.JLog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Time Service
 */

public class TimeService extends Service {

    /**
     * True only between start and cancel; it decides whether currentTime is trusted.
     */
    private static boolean isRunning;

    /**
     * 当前时间
     */
    private static volatile long currentTime;

    /**
     * No zone is set, so the device's default time zone applies. A string not in this pattern
     * makes parse throw, which leaves the clock unchanged.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    public static void startService(Context context, String systemTime) {
        if (context==null) {
            return;
        }
        Intent intent = new Intent(context, TimeService.class);
        intent.putExtra("SystemTime", systemTime);
        context.startService(intent);
    }

    /**
     * 获得当前对时后的时间戳
     */
    public static long currentTimeMillis() {
        // While stopped, each read also overwrites the shared value with device time.
        if (!isRunning||currentTime==0) {
            currentTime = System.currentTimeMillis();
        }
        return currentTime;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        long systemTime = 0;
        if (intent!=null&&intent.getExtras()!=null) {
            try {
                String time = intent.getStringExtra("SystemTime");
                JLog.v("TimeService", "SystemTime="+time);
                // A missing extra gives a null string, which makes parse throw; any failure leaves
                // systemTime at 0, so no sync happens.
                systemTime = dateFormat.parse(time).getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A time equal to the current value does not restart the timer.
        if (systemTime!=0&&currentTime!=systemTime) {
            currentTime = systemTime;
            start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void cancel() {
        if (mTimer!=null) {
            mTimer.cancel();
        }
        if (mTimerTask!=null) {
            mTimerTask.cancel();
        }
        mTimer = null;
        mTimerTask = null;
        isRunning = false;
    }

    private Timer mTimer;
    private TimerTask mTimerTask;
    private void start() {
        if (mTimer!=null) {
            mTimer.cancel();
        }
        if (mTimerTask!=null) {
            mTimerTask.cancel();
        }
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Example: after a sync to T, three ticks later currentTimeMillis returns T +
                // 3000.
                currentTime += 1000;
            }
        };
        // The first tick comes after one second, then one every second.
        mTimer.schedule(mTimerTask, 1000, 1000);
        isRunning = true;
    }

    @Override
    public void onDestroy() {
        // Stops ticking, so currentTimeMillis falls back to device time.
        cancel();
        super.onDestroy();
    }

}
