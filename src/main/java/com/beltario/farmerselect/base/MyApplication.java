/*
 * Sets up process-wide services at app start: image loading, a crash log file, crash reporting,
 * logging, the refresh layout's default header and footer, a shared OkHttp client and the
 * customer-service SDK. A static reference to the instance and a main-thread Handler are kept in
 * static fields. sendMessage routes messages to that handler, which appends string payloads to the
 * shared payloadData buffer. On low memory the default refresh header is replaced by a classic
 * header.
 */
package com.beltario.farmerselect.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.multidex.MultiDexApplication;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.view.BeltaRioRefresh;
import com.valravex.library.fresco.DFresco;
import com.valravex.library.jlog.JLog;
import com.valravex.library.jlog.constant.ZoneOffset;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.DefaultRefreshFooterCreator;
import com.valravex.library.smartrefresh.api.DefaultRefreshHeaderCreator;
import com.valravex.library.smartrefresh.api.RefreshFooter;
import com.valravex.library.smartrefresh.api.RefreshHeader;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.constant.SpinnerStyle;
import com.valravex.library.smartrefresh.footer.ClassicsFooter;
import com.valravex.library.smartrefresh.header.ClassicsHeader;
import com.valravex.library.smartrefresh.util.DynamicTimeFormat;
import com.valravex.library.util.ACache;
import com.moor.imkf.utils.YKFUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends MultiDexApplication {
    private static MyApplication application;
    public static Map<String, Long> TimeMap;
    private static GetuiHandler handler;
    /**
     * Grows for the life of the process, since each what == 0 message adds its text plus a
     * newline.
     */
    public static StringBuilder payloadData = new StringBuilder();

    public static synchronized MyApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other initialisers run, so getApplication already returns this instance
        // to any code they call.
        application = this;
        //初始化Fresco
        DFresco.init(this);
        //崩溃日志写入文件，路径存于errorPath，MainActivity下次启动时提交
        installCrashLog();
        //初始化Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //初始化JLog
        JLog.init(this)
                .setDebug(false)
                .writeToFile(false)
                .setLogDir(getString(R.string.app_name))
                .setZoneOffset(ZoneOffset.P0800);
        //初始化个推
        if (handler == null) {
            // Built in onCreate on the main thread with the no-argument Handler constructor, so it
            // is bound to the main looper. sendMessage depends on this having run.
            handler = new GetuiHandler();
        }
        //初始化智能刷新头部和尾部
        install();
        setOkHttpClient();
        //客服SDK初始化
        YKFUtils.init(this);

    }

    /**
     * 未捕获的异常：堆栈写入缓存目录的文件，再交给原有的处理器
     */
    private void installCrashLog() {
        // The earlier handler is captured before being replaced, so it still runs after the log is
        // written and normal crash handling goes on.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                // The same file is used each time, so each crash overwrites the previous trace.
                File file = new File(getCacheDir(), "crash.log");
                try (PrintWriter writer = new PrintWriter(file)) {
                    throwable.printStackTrace(writer);
                    // The path is stored only after the trace is written. If opening the file
                    // throws, no path is stored, but the previous handler is still called.
                    ACache.get(MyApplication.this).put("errorPath", file.getPath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    /**
     * 初始化okhttp
     */
    private void setOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 15000 ms gives 15 s each for connecting and reading.
        builder.connectTimeout(15000, TimeUnit.MILLISECONDS);//设置超时时间
        builder.readTimeout(15000, TimeUnit.MILLISECONDS);
        // Proxy.NO_PROXY makes requests connect directly, ignoring any system proxy setting.
        builder.proxy(Proxy.NO_PROXY);//不使用代理

        // Installs the client used by later OkHttpUtils calls, so it has to run before any request
        // is made.
        OkHttpUtils.initClient(builder.build());
    }

    public static class GetuiHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Only what == 0 is handled, and its obj must be a String or the cast throws; other
            // codes are ignored.
            if (msg.what == 0) {
                payloadData.append((String) msg.obj);
                payloadData.append("\n");
            }

        }
    }

    /**
     * 发送
     *
     * @param msg
     */
    public static void sendMessage(Message msg) {
        // handler stays null until onCreate has run.
        handler.sendMessage(msg);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        //重新设置全局Header构建器
        restore();
    }

    /**
     * 启动初始化的配置
     */
    private static void install() {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new BeltaRioRefresh(context);//指定为自己的头部
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                layout.setEnableLoadMoreWhenContentNotFull(true);  //内容不满一页时也可加载更多
                ClassicsFooter classicsFooter = new ClassicsFooter(context);
                classicsFooter.setBackgroundResource(android.R.color.white);
                classicsFooter.setSpinnerStyle(SpinnerStyle.Scale);
                return classicsFooter;
            }
        });
    }

    /**
     * 低内存时改用经典Header
     */
    private static void restore() {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Besides returning a classic header with a timestamp format, this sets each
                // layout's primary colours when its header is made.
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                return new ClassicsHeader(context).setTimeFormat(new DynamicTimeFormat("更新于 %s"));//指定为经典Header
            }
        });
    }
}
