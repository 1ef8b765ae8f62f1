/*
 * Delivers one location to a callback. It first scans enabled providers for a cached fix and
 * returns the first non-null one, whatever its age. Otherwise it asks GPS, or network when GPS is
 * off, for a single update on the main looper. The callback may fire before getCurrentLocation
 * returns or later, and onFail covers both no enabled provider and a missing permission.
 */
package com.sj33333.wisdomtown.daliang.Util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * One location fix from the LocationManager: the last known one of an enabled provider, else one
 * update from it.
 */
public class LocationUtil {

    public interface LocationCallBack {
        void onSuccess(Location location);

        void onFail(String msg);
    }

    public static void getCurrentLocation(Context context, final LocationCallBack callBack) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // getProviders(true) lists only enabled providers, and the list order decides which
            // cached fix wins.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    callBack.onSuccess(location);
                    return;
                }
            }
            String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                    : manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
            if (provider == null) {
                callBack.onFail("定位服务未开启");
                return;
            }
            // Nothing calls back until this update arrives, and there is no timeout. The main
            // looper makes onLocationChanged run on the UI thread, whichever thread made the
            // request.
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    callBack.onSuccess(location);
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
        } catch (SecurityException e) {
            //没有定位权限
            callBack.onFail(e.getMessage());
        }
    }
}
