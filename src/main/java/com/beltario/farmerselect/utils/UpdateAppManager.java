/*
 * Checks the installed app's version name against one fetched from the server and, when the
 * server's is higher and its upgrade type is not 0, shows a dialog that can queue the new APK with
 * the system DownloadManager. Control runs from checkUpdateInfo into the asynchronous reply of
 * getServerVersion, then to showNoticeDialog, and on a button tap to downloadApk. The Activity
 * given to the constructor is kept for the whole chain; it reads package info, builds the dialog
 * and reaches the download service.
 */
package com.beltario.farmerselect.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;

import okhttp3.Call;

public class UpdateAppManager {
    private Activity mContext;

    public UpdateAppManager(Activity context) {
        mContext = context;
    }

    /**
     * Throws NameNotFoundException if the package lookup fails; the trimmed versionName, not the
     * integer version code, is what is passed on and compared.
     */
    public void checkUpdateInfo() throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = mContext.getApplicationContext().getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        getServerVersion(packageInfo.versionName.trim());
    }

    /**
     * 从服务器获取版本信息
     */
    private void getServerVersion(final String versionCode) {
        HttpHelper.getInstance();
        // Only onResponse acts on the reply; onError is empty, so a failed request ends the check
        // with nothing shown.
        HttpUtils.doPostNew(mContext, "Home/GetApiInfo", new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.v("UpdateAppManager", response);
                try {
                    FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                    // Data carries a second JSON string, which is parsed into VersionInfo only
                    // when the outer reply reports success.
                    if (fqxdResponse.isSuccess() && !TextUtils.isEmpty(fqxdResponse.Data)) {
                        VersionInfo versionInfo = JSON.parseObject(fqxdResponse.Data, VersionInfo.class);
                        // Stops silently if there is no version info, no local version name or no
                        // download URL.
                        if (versionInfo == null || TextUtils.isEmpty(versionCode) || TextUtils.isEmpty(versionInfo.AppDownUrl)) {
                            return;
                        }
                        // Both versions are compared as integers after all dots are removed, e.g.
                        // local "1.2.3" gives 123 and server "1.3.0" gives 130, so 123 < 130 leads
                        // to the update branch. A non-digit character or a null MobileVersion
                        // throws, and the catch below swallows it.
                        int oldVersion = Integer.parseInt(versionCode.replace(".", ""));
                        int newVersion = Integer.parseInt(versionInfo.MobileVersion.replace(".", ""));
                        if (oldVersion >= newVersion) {
                            if (oldVersion > newVersion) JLog.e("TAG", "---- 有新版 ----");
                            JLog.e("TAG", "---- 大于等于，无需更新 ----");
                        } else {
                            JLog.e("TAG", "---- 需更新 ----");
                            // UpgradeType 0 suppresses the prompt even when the server version is
                            // higher.
                            if (versionInfo.UpgradeType == 0) return;
                            showNoticeDialog(versionInfo.AppDownUrl, versionInfo.MobileVersion, versionInfo.Desciption, versionInfo.UpgradeType);
                        }
                    }
                } catch (Exception e) {
                    // Any parse or number failure is only logged, so the user sees nothing.
                    JLog.e("TAG", "--- Exception ---" + e.toString());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 显示更新dialog
     */
    public void showNoticeDialog(final String downloadUrl, final String version, String updateExplain, final int upgradeType) {
        // The back key is swallowed and outside taps are ignored for every upgrade type, so the
        // dialog closes only through the close icon or the update button.
        JLog.v("TAG", "-- 显示更新框! --" + downloadUrl);
        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
        View diaView = LayoutInflater.from(mContext).inflate(R.layout.dialog_update, null);
        TextView tv_update = diaView.findViewById(R.id.tv_update);
        ImageView ivClose = diaView.findViewById(R.id.iv_close);
        // UpgradeType 1 hides the close icon, which leaves the update button as the only way out.
        if (upgradeType == 1) {
            ivClose.setVisibility(View.GONE);
        } else {
            ivClose.setVisibility(View.VISIBLE);
        }
        tv_update.setText(TextUtils.isEmpty(updateExplain) ? "" : updateExplain);

        diaView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        diaView.findViewById(R.id.bt_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The title comes from a string resource formatted with the server version;
                // downloadApk also uses it as the saved file name.
                downloadApk(mContext, downloadUrl, "版本更新...", mContext.getString(R.string.app_name_update, version));
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(diaView);
        dialog.show();

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Returning true consumes the back key so it cannot cancel the dialog; other keys
                // keep default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Enqueues one download of downloadUrl into the public Downloads folder, or returns without
     * doing anything when the status query finds a row or the URL cannot build a request.
     */
    private static void downloadApk(Context mContext, String downloadUrl, String description, String title) {
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        // The query is limited to download id 0 in running state; if the cursor has any row, no
        // new download is queued.
        query.setFilterById(0L);
        query.setFilterByStatus(DownloadManager.STATUS_RUNNING);
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToNext()) {
            return;
        }
        DownloadManager.Request request = null;
        try {
            request = new DownloadManager.Request(Uri.parse(downloadUrl));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        request.setTitle(title);
        request.setDescription(description);
        request.allowScanningByMediaScanner();
        // From API 24 the notification stays after the download completes; below that it is shown
        // only while the download runs.
        if (Build.VERSION.SDK_INT >= 24) {//7.0及以上
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        } else {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        }
        // The title is used as the file name, so every download for the same version gets the same
        // name.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title);
        downloadManager.enqueue(request);
    }

    /**
     * Field names must match the keys in the server's Data JSON because fastjson binds by name;
     * renaming one leaves that field empty. UpgradeType 0 means no prompt, 1 means forced, and any
     * other value means an optional prompt with a close icon.
     */
    public static class VersionInfo {
        public String Desciption;
        public String ApiUpgradeTitle;
        public String AppDownUrl;
        public String MobileVersion;
        public int UpgradeType;
    }
}
