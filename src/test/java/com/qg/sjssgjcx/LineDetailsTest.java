/*
 * Robolectric tests for the line details screen. Each test points the app at a bus data server,
 * opens the screen through LineDetailsActivity.launch from a bare activity, and runs the main
 * looper until the answer has filled the views. setUp clears location left by earlier tests,
 * starts the shared server and fixes the current city that the screen shows. The tests cover the
 * direction, the arrival panel, the stop strip and bus markers, the reverse button, the first and
 * last bus mode, the failure toasts, and BusUtils.getArriveInfo called directly.
 */
package com.qg.sjssgjcx;

import static com.qg.sjssgjcx.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qg.sjssgjcx.bean.BusArriveInfo;
import com.qg.sjssgjcx.bean.BusInfo;
import com.qg.sjssgjcx.bean.BusLineInfo;
import com.qg.sjssgjcx.bean.RealtimeBusLineData;
import com.qg.sjssgjcx.bean.StationInfo;
import com.qg.sjssgjcx.ui.bus.LineDetailsActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.format.BusUtils;
import util.ToastUtil;

@RunWith(RobolectricTestRunner.class)
public class LineDetailsTest {

    private LineDetailsActivity activity;

    @Before
    public void setUp() throws Exception {
        // This must run before the city is set below, because it resets MyApplication's city
        // fields to null.
        forgetLocation();
        // Repoints bus.server.url at the shared server on every run, which undoes a serverDown or
        // serverAnswers left by an earlier test.
        startServer();
        MyApplication.cityId = "310000";
        MyApplication.cityName = "杭州市";
    }

    /**
     * Launches the screen the way the app does: launch records a start intent on the bare
     * activity, and start builds the details activity from that intent with fixed coordinates. It
     * does not wait for the network answer.
     */
    private void open(BusLineInfo line, String currentStation) {
        // the app opens the screen from its search or nearby-stop screen
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LineDetailsActivity.launch(from, line, currentStation, line.getBus_stastan(), 30.2645, 120.172);
        activity = start(next(from));
    }

    /**
     * A non-empty direction text is the test's sign that the line answer has been applied.
     */
    private void openAndWait(BusLineInfo line, String currentStation) {
        open(line, currentStation);
        waitFor(() -> text(R.id.tv_direction).length() > 0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static BusLineInfo line1() {
        return new BusLineInfo("1路", "101", "1", "人民广场", "南门");
    }

    @Test
    public void nearbyStopsLineShowsArrivalsStopStripAndBusMarkers() {
        openAndWait(line1(), "体育馆");
        assertEquals("杭州市", text(R.id.tv_city));
        assertEquals("1路", text(R.id.tv_line_name));
        assertEquals("(人民广场—>南门)", text(R.id.tv_direction));
        assertEquals("当前站：体育馆", text(R.id.tv_station_info));
        // buses before stop 5: one standing there, one heading to stop 3 (200 m + 2 stops)
        assertEquals("0站", text(R.id.tv_first_stations));
        assertEquals("已到站", text(R.id.tv_first_time));
        assertEquals(View.VISIBLE, visibility(R.id.layout_second_bus));
        assertEquals("3站", text(R.id.tv_second_stations));
        assertEquals("4分钟", text(R.id.tv_second_time));

        RecyclerView strip = activity.findViewById(R.id.rv_stations);
        // The strip is one 60 dp cell per stop, so its width is 8 stops × dp2px(60).
        assertEquals(8 * ToastUtil.dp2px(activity, 60), strip.getLayoutParams().width);
        // RecyclerView binds no children until it is measured and laid out; the 1080-pixel width
        // lets all eight cells be bound, so child i is stop i.
        strip.measure(0, 0);
        strip.layout(0, 0, 1080, 400);
        assertEquals(8, strip.getChildCount());
        int current = ContextCompat.getColor(activity, R.color.station_current);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            TextView name = strip.getChildAt(i).findViewById(R.id.tv_station_name);
            names.add(name.getText().toString());
            // Only index 4 (体育馆, the fifth stop) gets the current-stop colour and the bus icon.
            assertEquals(i == 4, name.getCurrentTextColor() == current);
            assertEquals(i == 4 ? View.VISIBLE : View.INVISIBLE, strip.getChildAt(i).findViewById(R.id.iv_station_bus).getVisibility());
        }
        assertEquals(Arrays.asList("人民广场", "中山路口", "文化宫", "火车站", "体育馆", "图书馆", "市医院", "南门"), names);

        // The markers cover every bus on the line, including the one already past 体育馆, so there
        // are three labels while the arrival panel counts two.
        ViewGroup markers = activity.findViewById(R.id.layout_buses);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < markers.getChildCount(); i++) {
            labels.add(((TextView) markers.getChildAt(i).findViewById(R.id.tv_bus_limit)).getText().toString());
        }
        assertEquals(Arrays.asList("距离下站200米", "已到站", "距离下站150米"), labels);
    }

    @Test
    public void reverseSwitchesToTheOtherDirectionAndBack() {
        // 5路 501: one bus a stop before 科技园; 502 has no bus
        openAndWait(new BusLineInfo("5路", "501", "5", "北湖公园", "东站"), "科技园");
        assertEquals("1站", text(R.id.tv_first_stations));
        assertEquals("即将到站", text(R.id.tv_first_time));
        assertEquals(View.GONE, visibility(R.id.layout_second_bus));

        // The click returns before the other direction's answer arrives, so the wait is on the
        // swapped direction text.
        activity.findViewById(R.id.layout_reverse).performClick();
        waitFor(() -> text(R.id.tv_direction).equals("(东站—>北湖公园)"));
        assertEquals("暂未发车", text(R.id.tv_first_time));
        assertEquals("等待发车", text(R.id.tv_first_stations));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.layout_buses)).getChildCount());
        assertEquals(2, activity.stationAdapter.selectedIndex);

        activity.findViewById(R.id.layout_reverse).performClick();
        waitFor(() -> text(R.id.tv_direction).equals("(北湖公园—>东站)"));
        assertEquals("即将到站", text(R.id.tv_first_time));
    }

    @Test
    public void searchResultWithoutCurrentStopShowsFirstAndLastBusInsteadOfArrivals() {
        // With a null current station, the arrival panel is hidden, the info line shows the first
        // and last bus times, and the selection falls back to index 0.
        openAndWait(line1(), null);
        assertEquals(View.GONE, visibility(R.id.layout_arrival));
        assertEquals("首班车：06:00\t末班车：22:00", text(R.id.tv_station_info));
        assertEquals(0, activity.stationAdapter.selectedIndex);
    }

    @Test
    public void failedQueryShowsToastAndKeepsTheCurrentStop() {
        // Uses open rather than openAndWait, because the direction never fills when the query
        // fails; the toast is the signal instead.
        serverDown();
        open(line1(), "体育馆");
        waitFor(() -> "暂未获取线路信息".equals(ShadowToast.getTextOfLatestToast()));
        // The current stop text comes from the launch extras, so it is still shown after the
        // failed query.
        assertEquals("当前站：体育馆", text(R.id.tv_station_info));
    }

    @Test
    public void answerWithoutLineInfoShowsNothingAndWithoutLineListTellsSo() throws Exception {
        // A body that has returl_list but no line info sets lineData yet leaves the direction
        // empty.
        serverAnswers("{\"returl_list\":{\"stations\":[]}}");
        open(line1(), "体育馆");
        waitFor(() -> activity.lineData != null);
        assertEquals("", text(R.id.tv_direction));
        // An empty object has no line list at all and gives a different toast text from the
        // failed-query case.
        serverAnswers("{}");
        open(line1(), "体育馆");
        waitFor(() -> "暂未获取到线路信息".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Points the app at a server that answers every request with body. */
    private static void serverAnswers(String body) throws IOException {
        // Port 0 lets the system pick a free loopback port, which is read back below for the
        // property.
        HttpServer fixed = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        fixed.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The content length is the UTF-8 byte count, which differs from the string length
            // once the body holds non-ASCII text.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        fixed.start();
        System.setProperty("bus.server.url", "http://localhost:" + fixed.getAddress().getPort() + "/");
    }

    @Test
    public void arriveInfoKeepsBusesBeforeTheStopNearestFirst() {
        RealtimeBusLineData data = new RealtimeBusLineData();
        data.setStations(new ArrayList<>());
        for (String name : new String[] {"A", "B", "C", "D", "E", "F"}) {
            data.getStations().add(new StationInfo(name));
        }
        // D is stop 4: heading to 2 (100 m), standing at 4, heading to 4 (300 m), past: heading to 5, at 6
        data.setBuses(new ArrayList<>(Arrays.asList(new BusInfo(100, 2), new BusInfo(0, 4),
                new BusInfo(50, 5), new BusInfo(300, 4), new BusInfo(0, 6))));
        List<BusArriveInfo> arrive = BusUtils.getArriveInfo(data, "D");
        // Worked example: the bus standing at D comes first (0 stops, time 0), then the one
        // heading to D 300 m away (1 stop), then the one heading to B 100 m away (3 stops: B, C,
        // D).
        assertEquals(3, arrive.size());
        assertEquals(0, arrive.get(0).totalStation);
        assertEquals(0, arrive.get(0).time, 0);
        assertEquals(1, arrive.get(1).totalStation);
        assertEquals(1, arrive.get(1).time, 1e-9);
        assertEquals(3, arrive.get(2).totalStation);
        assertEquals("4", BusUtils.formatMinutes(arrive.get(2).time));

        // A null stop name or one missing from the list gives an empty result, not an error.
        assertTrue(BusUtils.getArriveInfo(data, null).isEmpty());
        assertTrue(BusUtils.getArriveInfo(data, "Z").isEmpty());
    }
}
