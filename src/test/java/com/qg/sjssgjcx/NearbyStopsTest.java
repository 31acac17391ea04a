/*
 * Robolectric tests of the nearby-stops screen and of the location permission flow. setUp clears
 * old location and starts the shared bus data server. Some tests instead point the app at a dead
 * port, so only the callbacks they call by hand change the screen's state. The callback tests
 * drive BusLineRealtimeCallback, BusLineNextCallback and BusLineQueryCallback directly and check
 * how they fill the station list and count requestMax down to the single adapter refresh. The
 * permission tests expect request code 1000 for the fine and coarse location pair.
 */
package com.qg.sjssgjcx;

import static com.qg.sjssgjcx.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.Manifest.permission.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qg.sjssgjcx.bean.*;
import com.qg.sjssgjcx.databinding.ActivityBusStationBinding;
import com.qg.sjssgjcx.ui.MainActivity;
import com.qg.sjssgjcx.ui.bus.*;
import com.qg.sjssgjcx.ui.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.util.ArrayList;
import java.util.Arrays;

import app.format.BusUtils;
import app.location.LocationCallback;
import app.ui.listeners.bus.*;

@RunWith(RobolectricTestRunner.class)
public class NearbyStopsTest {

    private static final String[] PERMS = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
    /**
     * 0 and -1 are PackageManager's PERMISSION_GRANTED and PERMISSION_DENIED, given once per
     * requested permission.
     */
    private static final int[] GRANTED = {0, 0}, DENIED = {-1, -1};
    private final BusLineInfo up = new BusLineInfo("1路", "101", "1", "人民广场", "南门");
    private final BusLineInfo down = new BusLineInfo("1路", "102", "1", "南门", "人民广场");

    @Before
    public void setUp() throws Exception {
        forgetLocation();
        startServer();
    }

    @Test
    public void carByTabListsSixNearestStopsAndALineOpensItsDetails() {
        grantLocation();
        deviceAt(30.2741, 120.1636);
        // Location is resolved before MainActivity starts, so the nearby screen opens with a city
        // and coordinates already set; a failed fix fails the test.
        BusUtils.requestLocation(context(), new LocationCallback() {
            public void onSuccess() { }
            public void onError() { fail("no fix"); }
        });
        MainActivity main = start(new Intent(context(), MainActivity.class));
        // Setting tab index 1 through the view model shows the tab that holds first_item.
        main.createViewModel().tabIndex.setValue(1);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.first_item).performClick();
        BusStationActivity a = start(next(main));
        ActivityBusStationBinding b = (ActivityBusStationBinding) a.binding;
        // The list fills in two stages: the stops first, then one query per line, so the wait is
        // for stops and for requestMax to fall back to 0.
        waitFor(() -> !a.stationList.isEmpty() && a.requestMax == 0);
        assertEquals("杭州市", b.tvLocation.getText().toString());
        RecyclerView list = b.rvStations;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // ten answered, six listed
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(text(list.getChildAt(i), R.id.tv_name_number)).append(' ');
        }
        assertEquals("人民广场 中山路口 文化宫 科技园 火车站 北湖公园 ", names.toString());
        assertEquals("369米", text(list.getChildAt(1), R.id.tv_distance));
        GridView grid = list.getChildAt(0).findViewById(R.id.gv_realtime_bus_line);
        assertEquals(4, grid.getNumColumns());
        assertEquals(2, grid.getChildCount()); // each line once
        assertEquals("1路", ((TextView) grid.getChildAt(0)).getText());
        assertEquals("5路", ((TextView) grid.getChildAt(1)).getText());
        // Clicking the 5路 cell opens line details for direction 501, with this row's stop as the
        // current station.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent details = next(a);
        assertEquals(LineDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("501", ((BusLineInfo) details.getSerializableExtra("busLineInfo")).getBus_linestrid());
        assertEquals("人民广场", details.getStringExtra("currentStation"));
        b.ivBack.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aLineResultFillsTheFirstEntryOfThatLineAtEachStop() {
        BusStationActivity a = offline();
        // Two stops carrying the same two lines in opposite order, each entry still unfilled.
        HomeStationInfo square = stop("1路", "5路"), gate = stop("5路", "1路");
        a.stationList.add(square);
        a.stationList.add(gate);
        // A realtime answer for 1路 fills the first 1路 entry at each stop: index 0 at square and
        // index 1 at gate. The 5路 entries stay empty.
        new BusLineRealtimeCallback(a, "1路", up, lines(up)).onSuccess(new RealtimeBusLineResult(entry("1路", "人民广场")));
        assertEquals("人民广场", square.getLineData().get(0).getLineinfo().getSta_sta());
        assertSame(up, line(square, 0));
        assertSame(up, line(gate, 1));
        assertNull(line(square, 1));
        // the other direction finds no unfilled entry: each line once
        new BusLineNextCallback(a, "1路", down).onSuccess(new RealtimeBusLineResult(entry("1路", "南门")));
        assertSame(up, line(square, 0));
    }

    @Test
    public void theListIsRefreshedOnceWhenTheLastLineQueryEnds() {
        BusStationActivity a = offline();
        a.stationList.add(stop("1路"));
        int[] refreshes = {0};
        a.busStationAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onChanged() { refreshes[0]++; }
        });
        // requestMax counts line queries still outstanding; three are set up here.
        a.requestMax = 3;
        // the other direction is still to ask
        new BusLineRealtimeCallback(a, "1路", up, lines(up, down)).onSuccess(new RealtimeBusLineResult(entry("1路", "人民广场")));
        // Unchanged, because an answer that still has another direction to ask starts that query
        // instead of ending one.
        assertEquals(3, a.requestMax);
        // A null answer and an empty line list each end a query, taking the count from 3 to 1 with
        // no refresh yet.
        new BusLineNextCallback(a, "12路", down).onSuccess(new RealtimeBusLineResult(null));
        new BusLineQueryCallback(a, "5路").onSuccess(new BusLineResult(new ArrayList<>()));
        assertEquals(1, a.requestMax);
        assertEquals(0, refreshes[0]);
        // which fails (server down) and ends the last query
        waitFor(() -> a.requestMax == 0);
        // Exactly one refresh, made when the count reached zero.
        assertEquals(1, refreshes[0]);
    }

    @Test
    public void withoutLocationRelocateAsksThenDeniedNoFixOrFixed() throws Exception {
        BusStationActivity a = offline(); // the city-less opening search gets no answer
        ActivityBusStationBinding b = (ActivityBusStationBinding) a.binding;
        assertEquals("无位置信息", b.tvLocation.getText().toString());
        assertEquals(View.VISIBLE, b.tvRelocate.getVisibility());
        // Relocate shows the permission tip; confirming it must request both permissions with code
        // 1000.
        b.tvRelocate.performClick();
        confirmAsks(a);
        // Denied leads to a toast and the app's settings page.
        a.onRequestPermissionsResult(1000, PERMS, DENIED);
        assertOpensSettings(a);
        grantLocation();
        // Granted but with no last known location, the fix fails with a toast.
        a.onRequestPermissionsResult(1000, PERMS, GRANTED);
        assertEquals("定位失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // With the server and a location now available, the same result reloads six stops and
        // hides relocate.
        startServer();
        deviceAt(30.2741, 120.1636);
        a.onRequestPermissionsResult(1000, PERMS, GRANTED);
        waitFor(() -> a.stationList.size() == 6 && a.requestMax == 0);
        assertEquals("杭州市", b.tvLocation.getText().toString());
        assertEquals(View.GONE, b.tvRelocate.getVisibility());
    }

    @Test
    public void homeSearchEntryAsksForLocationThenOpensSettingsOrSearch() {
        MainActivity main = start(new Intent(context(), MainActivity.class));
        // Without permissions the search entry starts nothing and shows a tip dialog first.
        main.findViewById(R.id.search_entry).performClick();
        assertNull(next(main));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        confirmAsks(main);
        // Confirming the tip also closes it.
        assertFalse(tip.isShowing());
        main.onRequestPermissionsResult(1000, PERMS, DENIED);
        assertOpensSettings(main);
        grantLocation();
        deviceAt(30.2741, 120.1636);
        // Once the permission is granted and a location is set, the same result opens search.
        main.onRequestPermissionsResult(1000, PERMS, GRANTED);
        assertEquals(SearchActivity.class.getName(), next(main).getComponent().getClassName());
    }

    /**
     * Starts the screen with the server unreachable, so the queries it sends fail and the list is
     * left to the test.
     */
    private static BusStationActivity offline() {
        serverDown();
        return start(new Intent(context(), BusStationActivity.class));
    }

    private static void confirmAsks(Activity activity) {
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        ShadowActivity.PermissionsRequest r = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1000, r.requestCode);
        assertArrayEquals(PERMS, r.requestedPermissions);
    }

    /**
     * The settings intent targets this app's details page through a package: URI.
     */
    private static void assertOpensSettings(Activity activity) {
        assertEquals("请授权应用获取定位权限", ShadowToast.getTextOfLatestToast());
        Intent settings = next(activity);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.qg.sjssgjcx", settings.getDataString());
    }

    /**
     * A stop with one unfilled entry per line name, in the order given; its name and coordinates
     * play no part in the callback tests.
     */
    private static HomeStationInfo stop(String... lineNames) {
        ArrayList<RealtimeBusLineData> data = new ArrayList<>();
        for (String name : lineNames) {
            data.add(entry(name, null));
        }
        return new HomeStationInfo("站", 0, 0, data, false);
    }

    /**
     * An entry that names only the line and, when given, its first stop; every other field stays
     * null.
     */
    private static RealtimeBusLineData entry(String line, String firstStop) {
        return new RealtimeBusLineData(new LineInfo(line, firstStop, null, null, null, null), null, null, null);
    }

    private static BusLineResult lines(BusLineInfo... directions) {
        return new BusLineResult(new ArrayList<>(Arrays.asList(directions)));
    }

    /**
     * The BusLineInfo stored on entry i, which is null while the entry is unfilled.
     */
    private static BusLineInfo line(HomeStationInfo stop, int i) {
        return stop.getLineData().get(i).getBusLineInfo();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
