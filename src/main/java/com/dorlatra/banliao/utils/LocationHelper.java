/*
 * Keeps the device's latest known position in AppPrefs as "longitude,latitude". One shared
 * instance holds the system LocationManager taken from the application context. startLocation
 * stores each enabled provider's last known fix at once, then asks each provider for one fresh
 * fix. That callback runs on the main looper and overwrites the stored value.
 */
package com.dorlatra.banliao.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * 定位：取系统定位，以 "经度,纬度" 存入 AppPrefs（登录请求头 location 用）
 */
public class LocationHelper {
    private static LocationHelper instance;
    private final LocationManager locationManager;

    private LocationHelper(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * synchronized so that concurrent first calls create only one instance; later calls ignore
     * their context.
     */
    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    /** 先存最近一次已知位置，再请求一次新的定位；没有定位权限时什么都不做 */
    @SuppressLint("MissingPermission")
    public void startLocation() {
        if (locationManager == null) {
            return;
        }
        try {
            // Providers are visited in turn and each save overwrites the previous one, so the last
            // fix saved wins whatever its accuracy.
            for (String provider : locationManager.getProviders(true)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    save(last);
                }
                locationManager.requestSingleUpdate(provider, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        save(location);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                }, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // 没有定位权限
        }
    }

    private static void save(Location location) {
        // Example: longitude 120.5 and latitude 30.25 are stored as "120.5,30.25", with each
        // double printed in Java's default form.
        AppPrefs.getInstance().setLongitudeAndLatitude(location.getLongitude() + "," + location.getLatitude());
    }
}
