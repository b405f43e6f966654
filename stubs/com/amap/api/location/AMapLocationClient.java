/*
 * Stand-in for AMap's AMapLocationClient (com.amap.api.location). Plain stand-in, a device with no
 * positioning: each startLocation() reports one result to the listener on the main thread about a second
 * later, as a device's fix comes (the screens that asked for it are laid out by then). With the
 * system property "farmerselect.location" = "lat,lng[,city]" that place is the fix; without it the
 * result has an error code and no place.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static final String LOCATION_PROPERTY = "farmerselect.location";
    private static final long FIX_DELAY_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private final Runnable report = () -> {
        if (listener != null) listener.onLocationChanged(locate());
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.postDelayed(report, FIX_DELAY_MS);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation locate() {
        String setting = System.getProperty(LOCATION_PROPERTY);
        if (setting != null) {
            String[] parts = setting.split(",");
            try {
                return new AMapLocation(AMapLocation.LOCATION_SUCCESS, Double.parseDouble(parts[0].trim()),
                        Double.parseDouble(parts[1].trim()), "", parts.length > 2 ? parts[2].trim() : "");
            } catch (RuntimeException ignored) {
                // 格式不对时视为没有定位结果
            }
        }
        return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, 0, 0, "", "");
    }
}
