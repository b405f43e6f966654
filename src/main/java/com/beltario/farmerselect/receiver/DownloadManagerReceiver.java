/*
 * Listens for finished downloads and, when the file is an Android package, opens the system
 * installer on it.
 */
package com.beltario.farmerselect.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 新版本安装包下载完成后调起安装
 */
public class DownloadManagerReceiver extends BroadcastReceiver {
    private static final String APK_MIME = "application/vnd.android.package-archive";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) return;
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (id == -1 || dm == null) return;
        Uri uri = dm.getUriForDownloadedFile(id);
        // A failed or removed download gives a null URI, and non-APK downloads are skipped, so
        // only packages reach the installer.
        if (uri == null || !APK_MIME.equals(dm.getMimeTypeForDownloadedFile(id))) return;
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, APK_MIME);
        // NEW_TASK is needed to start an activity from a receiver's context, and the read grant
        // lets the installer open the content URI.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(install);
    }
}
