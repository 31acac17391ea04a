package app.format;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.View;

import com.qg.sjssgjcx.MyApplication;
import com.qg.sjssgjcx.R;
import com.qg.sjssgjcx.bean.BusArriveInfo;
import com.qg.sjssgjcx.bean.BusInfo;
import com.qg.sjssgjcx.bean.RealtimeBusLineData;
import com.qg.sjssgjcx.bean.StationInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.location.LocationCallback;

/**
 * 公交工具：定位、页面设置、距离与到站计算
 */
public class BusUtils {

    /** Assumed road distance between two neighbouring stops. */
    public static final double METRES_PER_STOP = 500;
    /** Assumed bus speed, 18 km/h. */
    public static final double METRES_PER_MINUTE = 300;

    /**
     * Takes the newest known location of the enabled providers and its city, stores them in
     * MyApplication, then calls onSuccess. Without a location or a city it calls onError. The
     * caller holds the location permission.
     */
    public static void requestLocation(Context context, LocationCallback callback) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
        List<Address> addresses = null;
        if (location != null) {
            try {
                addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (IOException e) {
                // no city for this location
            }
        }
        if (addresses == null || addresses.isEmpty() || TextUtils.isEmpty(addresses.get(0).getLocality())) {
            callback.onError();
            return;
        }
        MyApplication.latitude = location.getLatitude();
        MyApplication.longitude = location.getLongitude();
        MyApplication.cityName = addresses.get(0).getLocality();
        MyApplication.cityId = addresses.get(0).getPostalCode();
        callback.onSuccess();
    }

    /**
     * A white status bar with dark icons above the page.
     */
    public static void setupActivity(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static String getUserAgreementUrl(Context context) {
        return context.getString(R.string.user_agreement_url);
    }

    public static String getPrivacyPolicyUrl(Context context) {
        return context.getString(R.string.privacy_policy_url);
    }

    /**
     * Straight-line distance in metres between two points.
     */
    public static double calculateDistance(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }

    /**
     * The buses that have not yet passed currentStation, nearest first: the stops each has left
     * (a moving bus counts the stop it is heading to) and its minutes, 0 for a bus standing at
     * currentStation. Empty when currentStation is not a stop of the line.
     */
    public static ArrayList<BusArriveInfo> getArriveInfo(RealtimeBusLineData lineData, String currentStation) {
        ArrayList<BusArriveInfo> arriveInfo = new ArrayList<>();
        ArrayList<StationInfo> stations = lineData.getStations();
        int current = 0;
        for (int i = 0; stations != null && i < stations.size(); i++) {
            if (stations.get(i).getBus_staname().equals(currentStation)) {
                current = i + 1;
                break;
            }
        }
        if (current == 0 || lineData.getBuses() == null) {
            return arriveInfo;
        }
        for (BusInfo bus : lineData.getBuses()) {
            if (bus.getDis_stat() > current) {
                continue;
            }
            int stops = current - bus.getDis_stat() + (bus.getDistance() > 0 ? 1 : 0);
            double metres = bus.getDistance() + (current - bus.getDis_stat()) * METRES_PER_STOP;
            arriveInfo.add(new BusArriveInfo(stops, metres / METRES_PER_MINUTE));
        }
        arriveInfo.sort((a, b) -> Double.compare(a.time, b.time));
        return arriveInfo;
    }

    /**
     * Minutes as a whole number, e.g. 2.6 as "3".
     */
    public static String formatMinutes(double minutes) {
        return NumberFormats.Companion.getWholeNumberFormat().format(minutes);
    }
}
