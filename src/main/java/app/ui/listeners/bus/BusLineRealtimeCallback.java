/*
 * Middle step of the chain: merges realtime data for the first line into stationList, then either
 * queries the second line (index 1 of lineResult) through BusLineNextCallback or ends the request.
 * Each station keeps its own list of line entries. A matching entry is swapped for the realtime
 * result with lineInfo attached, which is what a later row click passes to the line details
 * screen. Unusable data takes a separate path that only lowers requestMax.
 */
package app.ui.listeners.bus;

import android.text.TextUtils;

import com.qg.sjssgjcx.MyApplication;
import com.qg.sjssgjcx.bean.BusLineInfo;
import com.qg.sjssgjcx.bean.BusLineResult;
import com.qg.sjssgjcx.bean.HomeStationInfo;
import com.qg.sjssgjcx.bean.RealtimeBusLineResult;
import com.qg.sjssgjcx.ui.bus.BusStationActivity;

import app.net.BusLineApi;
import app.net.headers.RequestCallback;

/**
 * 获取实时车辆信息，对应到具体车站
 * 如果有第二条线路那么再查询该线路的实时车辆
 */
public class BusLineRealtimeCallback implements RequestCallback {

    public final BusStationActivity activity;
    public final String lineName;
    /**
     * Info for the first line, attached to each replaced entry.
     */
    public final BusLineInfo lineInfo;
    /**
     * The original line list.
     */
    public final BusLineResult lineResult;

    public BusLineRealtimeCallback(BusStationActivity activity, String lineName, BusLineInfo lineInfo, BusLineResult lineResult) {
        this.activity = activity;
        this.lineName = lineName;
        this.lineInfo = lineInfo;
        this.lineResult = lineResult;
    }

    @Override
    public void onFailure(String code, String message, String errorBody) {
        // 请求失败，结束本次请求
        activity.finishRequest();
    }

    @Override
    public void onSuccess(Object result) {
        RealtimeBusLineResult realtimeResult = (RealtimeBusLineResult) result;
        // The result, its list and its lineinfo must all be non-null; otherwise the else branch
        // runs and no second-line query is made.
        if (realtimeResult != null && realtimeResult.getReturl_list() != null && realtimeResult.getReturl_list().getLineinfo() != null) {

            // 将实时车辆数据关联到对应车站
            for(int i = 0; i < activity.stationList.size(); i++) {
                HomeStationInfo stationInfo = activity.stationList.get(i);
                if(null != stationInfo && null != stationInfo.getLineData()) {
                    for(int j = 0; j < stationInfo.getLineData().size(); j++) {
                        // An entry matches on line name and on sta_sta. An entry with an empty
                        // sta_sta accepts any result.
                        if(stationInfo.getLineData().get(j).getLineinfo().getBus_staname().equals(lineName)
                                && (TextUtils.isEmpty(stationInfo.getLineData().get(j).getLineinfo().getSta_sta())
                                    || stationInfo.getLineData().get(j).getLineinfo().getSta_sta().equals(realtimeResult.getReturl_list().getLineinfo().getSta_sta()))
                        ) {
                            // 符合条件
                            activity.stationList.get(i).getLineData().set(j, realtimeResult.getReturl_list());
                            activity.stationList.get(i).getLineData().get(j).setBusLineInfo(lineInfo);
                            // Stops at the first matching entry of a station, so a station that
                            // lists the line twice gets it only once; other stations are still
                            // scanned.
                            break;
                        }
                    }
                }
            }

            // 第二条线路
            if (lineResult != null && lineResult.getReturl_list() != null && lineResult.getReturl_list().size() > 1) {
                BusLineInfo secondLineInfo = lineResult.getReturl_list().get(1);
                BusLineApi.queryRealtime(MyApplication.cityId, secondLineInfo.getBus_linestrid(), secondLineInfo.getBus_linenum(), secondLineInfo.getBus_staname(),
                        new BusLineNextCallback(activity, lineName, secondLineInfo));
            } else {
                activity.finishRequest();
            }

        } else {
            // Unlike the other exits, this path does not call finishRequest; the list is refreshed
            // only when the count lands on exactly 0.
            activity.requestMax--;
            // 数据异常：计数减一，全部完成时刷新列表
            if(activity.requestMax == 0) {
                activity.busStationAdapter.setData(activity.stationList);
            }
        }
    }

}
