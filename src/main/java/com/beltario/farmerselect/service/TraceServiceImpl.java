/*
 * Runs as a daemon-style work service that holds a WebSocket connection delivering voice broadcast
 * messages. startWork opens the socket, using the HTTP auth header as its token, and subscribes a
 * once-a-minute check that reconnects a closed socket or rebuilds a missing one. Closing the
 * socket also schedules a five-second check on the handler. Each incoming message is posted on
 * EventBus as a VOICE_BROADCAST event and may wake the screen. stopService sets the static stop
 * flag and disposes the subscription, whose dispose action cancels the scheduled jobs and closes
 * the socket.
 */
package com.beltario.farmerselect.service;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.utils.NotLoggedUtils;
import com.valravex.library.jlog.JLog;
import com.xdandroid.hellodaemon.AbsWorkService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;

public class TraceServiceImpl extends AbsWorkService {
    //是否 任务完成, 不再需要服务运行?
    public static boolean sShouldStopService;
    /**
     * Subscription of the minute check; isWorkRunning reports the work as running while it exists
     * and is not disposed.
     */
    public static Disposable sDisposable;

    /**
     * Static so other code can end the work. The flag makes shouldStopService report stop and
     * makes the heartbeat runnable return early, and disposing runs the doOnDispose action set up
     * in startWork.
     */
    public static void stopService() {
        //我们现在不再需要服务运行了, 将标志位置为 true
        sShouldStopService = true;
        //取消对任务的订阅
        if (sDisposable != null) sDisposable.dispose();
        //取消 Job / Alarm / Subscription
        cancelJobAlarmSub();
    }

    /**
     * 是否 任务完成, 不再需要服务运行?
     * @return 应当停止服务, true; 应当启动服务, false; 无法判断, 什么也不做, null.
     */
    @Override
    public Boolean shouldStopService(Intent intent, int flags, int startId) {
        return sShouldStopService;
    }

    @Override
    public void startWork(Intent intent, int flags, int startId) {
        // Opens the socket right away instead of waiting for the first minute tick.
        initSocketClient();
        sDisposable = Observable
                .interval(1, TimeUnit.MINUTES)
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs on dispose, so stopService both cancels scheduled restarts and
                        // closes the socket.
                        AbsWorkService.cancelJobAlarmSub();
                        closeConnect();
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long count) throws Exception {
                        JLog.e("心跳包检测websocket连接状态:");
                        if (client !=null){
                            // Only a closed client is reconnected; a client that is open or still
                            // connecting is left alone.
                            if (client.isClosed()) {
                                reconnectWs();
                            }
                        }else {
                            //如果client已为空，重新初始化连接
                            client = null;
                            // A null client, for example after closeConnect, is rebuilt from
                            // scratch with the current header.
                            initSocketClient();
                        }
                    }
                });
    }

    @Override
    public void stopWork(Intent intent, int flags, int startId) {
        // Closes first; stopService then disposes, and its dispose action calls closeConnect again
        // on a client that is already null, which does nothing.
        closeConnect();
        stopService();
    }

    /**
     * 任务是否正在运行?
     * @return 任务正在运行, true; 任务当前不在运行, false; 无法判断, 什么也不做, null.
     */
    @Override
    public Boolean isWorkRunning(Intent intent, int flags, int startId) {
        //若还没有取消订阅, 就说明任务仍在运行.
        return sDisposable != null && !sDisposable.isDisposed();
    }

    @Override
    public IBinder onBind(Intent intent, Void v) {
        return null;
    }

    @Override
    public void onServiceKilled(Intent rootIntent) {
        System.out.println("保存数据到磁盘。");
    }

    /**
     * Replaced on each initSocketClient call and set to null by closeConnect. It is read from the
     * main thread, from the Rx interval thread and from worker threads.
     */
    public JWebSocketClient client;

    private Handler mHandler = new Handler();

    /** 毫秒 */
    private static final long HEART_BEAT_RATE = 5 * 1000;

    /**
     * 初始化 socket 实例
     */
    private void initSocketClient() {
        // An empty auth header means the user is not logged in, so the service shuts down instead
        // of connecting.
        if (HttpUtils.header.equals("")) {
            stopService();
            return;
        }

        URI uri = null;
        try {
            // The header is URL-encoded so that it can sit in the query string after token=.
            uri = URI.create(HttpUtils.ws_release + URLEncoder.encode(HttpUtils.header, "UTF-8"));
            JLog.e("HttpUtils.header set");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        client = new JWebSocketClient(uri) {
            @Override
            public void onMessage(String message) {

                JLog.e("收到的消息：" + message);

                // Subscribers receive the raw message text, unparsed, as the event data.
                MessageEvent messageEvent = new MessageEvent(MessageType.VOICE_BROADCAST);
                messageEvent.setData(message);
                EventBus.getDefault().post(messageEvent);

                checkLockAndShowNotification();
            }

            @Override
            public void onOpen(ServerHandshake handshakedata) {
                super.onOpen(handshakedata);
                JLog.e("websocket连接成功");
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                super.onClose(code, reason, remote);
                JLog.e("websocket连接断开"+"code:"+code+"reason:"+reason);
                // Schedules one check after HEART_BEAT_RATE, which reconnects the client if it is
                // still closed.
                mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);//开启心跳检测

            }
        };

        connect();
    }

    /**
     * 连接 socket
     */
    private void connect() {
        // Connects only when logged in; otherwise the client is built here but not connected.
        if (NotLoggedUtils.isLogin(this)) {
            // connectBlocking waits for the handshake, so it runs on its own thread and not on the
            // caller's.
            new Thread() {
                @Override
                public void run() {
                    try {
                        //connectBlocking多出一个等待操作，会先连接再发送，否则未连接发送会报错
                        client.connectBlocking();
                    } catch (Exception e) {
                        e.printStackTrace();
                        JLog.e("connecte:" + e.getMessage());
                    }
                }
            }.start();
        }
    }

    /** 发送消息 */
    public void sendMsg(String msg) {
        if (null != client) {
            JLog.e("发送的消息：" + msg);
            client.send(msg);
        }
    }

    /**
     * 断开连接
     */
    private void closeConnect() {
        try {
            if (null != client) {
                JLog.e("断开连接");
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared even when close throws, so the next check rebuilds a fresh client.
            client = null;
        }
    }

    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            JLog.e("心跳包检测websocket连接状态");
            // Skips any check still queued from before stopService ran.
            if (sShouldStopService) {
                return;
            }
            if (client != null) {
                if (client.isClosed()) {
                    reconnectWs();
                }
            } else {
                //如果client已为空，重新初始化连接
                client = null;
                initSocketClient();
            }
        }
    };

    /**
     * 开启重连
     */
    private void reconnectWs() {
        if (NotLoggedUtils.isLogin(this)) {
            // Drops queued heartbeat checks, so only this attempt runs now.
            mHandler.removeCallbacks(heartBeatRunnable);
            new Thread() {
                @Override
                public void run() {
                    try {
                        JLog.e("开启重连");
                        if (client == null) {
                            return;
                        }
                        if (!client.isOpen()) {
                            // A client that never connected is closed instead of reconnected, and
                            // an IllegalStateException from that close is ignored.
                            if (client.getReadyState().equals(ReadyState.NOT_YET_CONNECTED)) {
                                try {
                                    client.closeBlocking();
                                } catch (java.lang.IllegalStateException ignored) {
                                }
                            } else if (client.getReadyState().equals(ReadyState.CLOSING) || client.getReadyState().equals(ReadyState.CLOSED)) {
                                // Reuses the same client object and waits for the new handshake.
                                client.reconnectBlocking();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        JLog.e("reconnectWse:" + e.getMessage());
                    }
                }
            }.start();
        }
    }

    /**
     * 检测屏幕是否锁屏
      */
    private void checkLockAndShowNotification() {
        //管理锁屏的一个服务
        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // Acts only when the lock screen is showing and the screen is off. The
        // ACQUIRE_CAUSES_WAKEUP flag turns the screen on when the wake lock is acquired, and the
        // lock is released straight away.
        if (km.inKeyguardRestrictedInputMode()) {//锁屏
            //获取电源管理器对象
            try {
                PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
                if (!pm.isScreenOn()) {
                    @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
                    wl.acquire();
                    //点亮屏幕
                    wl.release();
                    //任务结束后释放
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
