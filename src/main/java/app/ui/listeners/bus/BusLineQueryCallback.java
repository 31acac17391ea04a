/*
 * First step of the chain for one station line. It gets the lines for lineName, then asks for
 * realtime data on the first one through BusLineRealtimeCallback, which later handles the second.
 * A failure or an empty line list ends the request at once.
 */
package app.ui.listeners.bus;

import com.qg.sjssgjcx.MyApplication;
import com.qg.sjssgjcx.bean.BusLineInfo;
import com.qg.sjssgjcx.bean.BusLineResult;
import com.qg.sjssgjcx.ui.bus.BusStationActivity;

import app.net.BusLineApi;
import app.net.headers.RequestCallback;

/**
 * 获取车站的线路信息，再查询第一条线路的实时车辆
 */
public class BusLineQueryCallback implements RequestCallback {

    public final BusStationActivity activity;
    public final String lineName;

    public BusLineQueryCallback(BusStationActivity activity, String lineName) {
        this.activity = activity;
        this.lineName = lineName;
    }

    @Override
    public void onFailure(String code, String message, String errorBody) {
        // 请求失败，结束本次请求
        activity.finishRequest();
    }

    @Override
    public void onSuccess(Object result) {
        BusLineResult lineResult = (BusLineResult) result;
        // 查询第一条线路的实时车辆信息，没有线路则结束本次请求
        if (lineResult != null && lineResult.getReturl_list() != null && lineResult.getReturl_list().size() > 0) {
            // The whole lineResult travels with the query so the next callback can take index 1 as
            // the second line.
            final BusLineInfo lineInfo = lineResult.getReturl_list().get(0);
            // lineName is passed on and later used to find the stations' entries of this line.
            BusLineApi.queryRealtime(MyApplication.cityId, lineInfo.getBus_linestrid(), lineInfo.getBus_linenum(), lineInfo.getBus_staname(),
                    new BusLineRealtimeCallback(activity, lineName, lineInfo, lineResult));
        } else {
            activity.finishRequest();
        }
    }

}
