/*
 * Reads device facts for one Activity: TelephonyManager values, Build fields, screen size, package
 * meta-data, and memory and CPU details parsed from /proc. Each instance is bound to the activity
 * given to getInstance. With a null activity the telephony getters return null or 0, while
 * isAirModeOpen, getTotalMemory and the screen and package getters fail with NullPointerException.
 */
package com.beltario.farmerselect.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class PhoneUtil {
    private Activity act = null;
    private TelephonyManager tm = null;


    private PhoneUtil(Activity act) {
        if (act != null) {
            tm = (TelephonyManager) act
                    .getSystemService(Context.TELEPHONY_SERVICE);
        }
        this.act = act;
    }

    /**
     * Returns a new object on every call; nothing is cached or shared between instances.
     */
    public static PhoneUtil getInstance(Activity act) {
        return new PhoneUtil(act);
    }

    /**
     * Reads the airplane-mode setting and treats a missing setting as 0, meaning off.
     */
    public boolean isAirModeOpen() {
        return Settings.System.getInt(act.getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, 0) == 1;
    }

    public String getPhoneNumber() {
        if (tm == null) {
            return null;
        }
        return tm.getLine1Number();
    }

    /**
     * Returns 0 both when there is no TelephonyManager and when the network type is unknown.
     */
    public int getNetWorkType() {
        if (tm == null) {
            return 0;
        }
        return tm.getNetworkType();
    }

    public String getIMSI() {
        if (tm == null) {
            return null;
        }
        return tm.getSubscriberId();
    }

    public String getIMEI() {
        if (tm == null) {
            return null;
        }
        return tm.getDeviceId();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getTotalMemory() {
        // 系统内存信息文件
        String path = "/proc/meminfo";
        String line;
        String[] arrayOfString;
        long initial_memory = 0;
        try {
            FileReader localFileReader = new FileReader(path);
            BufferedReader localBufferedReader = new BufferedReader(
                    localFileReader, 8192);
            line = localBufferedReader.readLine();// 读取meminfo第一行，系统总内存大小
            // For a first line such as "MemTotal: 3867580 kB", splitting on whitespace gives
            // ["MemTotal:", "3867580", "kB"], so token 1 times 1024 is 3960401920 bytes. Only an
            // IOException is caught, and it leaves the value at 0.
            arrayOfString = line.split("\\s+");
            initial_memory = Integer.valueOf(arrayOfString[1]).intValue() * 1024L;// 获得系统总内存，单位是KB，乘以1024转换为Byte
            localBufferedReader.close();

        } catch (IOException e) {
        }
        // formatFileSize needs a Context, so this step also requires a non-null activity.
        return Formatter.formatFileSize(act, initial_memory);// Byte转位KB或MB
    }

    public int getScreenWidth() {
        // Width and height come from the default display as the WindowManager reports them, in
        // pixels.
        return act.getWindowManager().getDefaultDisplay().getWidth();
    }

    public int getScreenHeight() {
        return act.getWindowManager().getDefaultDisplay().getHeight();
    }

    public String getPackageName() {
        return act.getPackageName();
    }

    /****
     * 获取CPU 信息
     */
    public String[] getCpuInfo() {
        String path = "/proc/cpuinfo";
        String line;
        String[] cpuInfos = {"", ""}; // 1-cpu型号，2-cpu频率
        String[] arrayOfString;
        try {
            FileReader fr = new FileReader(path);
            BufferedReader localBufferedReader = new BufferedReader(fr, 8192);
            line = localBufferedReader.readLine();
            arrayOfString = line.split("\\s+");
            // Tokens from index 2 on, after the key and the colon, are each joined with a trailing
            // space; "Processor : AArch64 Processor rev 4" gives "AArch64 Processor rev 4 ".
            for (int i = 2; i < arrayOfString.length; i++) {
                cpuInfos[0] = cpuInfos[0] + arrayOfString[i] + " ";
            }
            line = localBufferedReader.readLine();
            arrayOfString = line.split("\\s+");
            // Only the third token of the second line is appended. On an IOException the array
            // keeps whatever had been filled before the failure.
            cpuInfos[1] += arrayOfString[2];
            localBufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cpuInfos;
    }

    /****
     * 系统的meta-data值
     */
    public String getMetaData(String key) {
        String value = "";
        try {
            ApplicationInfo appInfo = act.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // If the bundle is missing, the exception is caught and value keeps its initial
            // string; if the key is absent, getString returns null.
            value = appInfo.metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getPhoneInformation(){
        // Joins brand, model and release with hyphens, in that order.
        return getBrand()+"-"+getModel()+"-"+getVersion();
    }
}
