package com.qg.sjssgjcx;

import android.app.Application;

import androidx.annotation.Nullable;

/**
 * Keeps the application instance and the last location that BusUtils.requestLocation found.
 */
public class MyApplication extends Application {

    public static MyApplication instance;
    public static double latitude;
    public static double longitude;
    /** The located city's name, null until a location is found. */
    @Nullable
    public static String cityName;
    /** The located city's code, which the bus data queries name the city by. */
    @Nullable
    public static String cityId;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
