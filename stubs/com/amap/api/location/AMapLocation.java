/*
 * Stand-in for AMap's AMapLocation (com.amap.api.location). Plain stand-in: it only carries what
 * AMapLocationClient reports (no real positioning).
 */
package com.amap.api.location;

/**
 * Unlike AMap's class, this one does not extend android.location.Location, and only its own
 * package can build it.
 */
public class AMapLocation {

    public static final int LOCATION_SUCCESS = 0;
    /** 没有定位结果 */
    static final int ERROR_CODE_FAILURE_LOCATION = 4;

    private final int errorCode;
    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;

    AMapLocation(int errorCode, double latitude, double longitude, String province, String city) {
        this.errorCode = errorCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
