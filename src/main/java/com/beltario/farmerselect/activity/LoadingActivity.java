/*
 * Sends the user straight on to SplashActivity and closes itself without setting a layout, so the
 * app restarts from the splash path with a normal status.
 */
package com.beltario.farmerselect.activity;

import android.content.Intent;
import android.os.Bundle;

import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.utils.AppStatus;
import com.beltario.farmerselect.utils.AppStatusManager;

/**
 * 应用进程被系统回收后，BaseActivity 启动本页（清空任务栈）：从启动页重新进入应用
 */
public class LoadingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 先恢复状态，否则 BaseActivity 会再次跳转到本页
        AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
        super.onCreate(savedInstanceState);
        startActivity(new Intent(mContext, SplashActivity.class));
        finish();
    }
}
