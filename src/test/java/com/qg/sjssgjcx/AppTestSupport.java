package com.qg.sjssgjcx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.Collections;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import busdata.BusDataServer;

/** What the tests share: the bus data server, the device's location and waiting for answers. */
public final class AppTestSupport {

    private static HttpServer server;

    /** Starts the stand-in bus data server once and points the app at it. */
    public static synchronized void startServer() throws IOException {
        if (server == null) {
            server = BusDataServer.start(0, "stubs/busdata/bus-data.json");
        }
        System.setProperty("bus.server.url", "http://localhost:" + server.getAddress().getPort() + "/");
    }

    /** Points the app at a port where nothing answers. */
    public static void serverDown() {
        System.setProperty("bus.server.url", "http://localhost:9/");
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The device stands at (lat, lng), which the geocoder places in the data's city. */
    public static void deviceAt(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Address address = new Address(Locale.CHINA);
        address.setLocality("杭州市");
        address.setPostalCode("310000");
        CityGeocoder.addresses = Collections.singletonList(address);
    }

    /** Clears what an earlier test located (static state outlives a test). */
    public static void forgetLocation() {
        MyApplication.cityName = null;
        MyApplication.cityId = null;
        MyApplication.latitude = 0;
        MyApplication.longitude = 0;
        CityGeocoder.addresses = Collections.emptyList();
    }

    /** Runs the main looper until the condition holds; answers arrive from other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity that the given one started last. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The launcher intent of the manifest. */
    public static Intent launcher() {
        return context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
    }
}
