/*
 * Stand-in for HelloDaemon's AbsWorkService (com.xdandroid.hellodaemon). Plain stand-in: an abstract
 * Service with the work methods its subclass implements, no keep-alive, jobs or alarms; binding goes
 * to onBind(Intent, Void).
 */
package com.xdandroid.hellodaemon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class AbsWorkService extends Service {

    /** 没有 Job / Alarm，什么也不做 */
    public static void cancelJobAlarmSub() {
    }

    /** 应当停止服务, true; 应当启动服务, false; 无法判断, null */
    public abstract Boolean shouldStopService(Intent intent, int flags, int startId);

    public abstract void startWork(Intent intent, int flags, int startId);

    public abstract void stopWork(Intent intent, int flags, int startId);

    /** 任务是否正在运行; 无法判断, null */
    public abstract Boolean isWorkRunning(Intent intent, int flags, int startId);

    public abstract IBinder onBind(Intent intent, Void alwaysNull);

    public abstract void onServiceKilled(Intent rootIntent);

    @Override
    public IBinder onBind(Intent intent) {
        return onBind(intent, null);
    }
}
