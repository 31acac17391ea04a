/*
 * Last step of the per-station chain. It takes realtime data for a station's second line, writes
 * it into the matching entries of the activity's stationList, then ends the request. On unusable
 * data it instead lowers requestMax and refreshes the list once that count reaches zero.
 */
package app.ui.listeners.bus;

import android.text.TextUtils;

import com.qg.sjssgjcx.bean.BusLineInfo;
import com.qg.sjssgjcx.bean.HomeStationInfo;
import com.qg.sjssgjcx.bean.RealtimeBusLineResult;
import com.qg.sjssgjcx.ui.bus.BusStationActivity;

import app.net.headers.RequestCallback;

/**
 * 获取第二条线路的实时车辆信息，对应到具体车站
 */
public class BusLineNextCallback implements RequestCallback {

    public final BusStationActivity activity;
    public final String lineName;
    /**
     * Info for the second line, attached to each entry that this result replaces.
     */
    public final BusLineInfo lineInfo;

    public BusLineNextCallback(BusStationActivity activity, String lineName, BusLineInfo lineInfo) {
        this.activity = activity;
        this.lineName = lineName;
        this.lineInfo = lineInfo;
    }

    @Override
    public void onFailure(String code, String message, String errorBody) {
        // 请求失败，结束本次请求
        activity.finishRequest();
    }

    @Override
    public void onSuccess(Object result) {
        RealtimeBusLineResult lineResult = (RealtimeBusLineResult) result;
        if (lineResult != null && lineResult.getReturl_list() != null && lineResult.getReturl_list().getLineinfo() != null) {

            // 将实时车辆数据关联到对应车站
            for(int i = 0; i < activity.stationList.size(); i++) {
                HomeStationInfo stationInfo = activity.stationList.get(i);
                if(null != stationInfo && null != stationInfo.getLineData()) {
                    for(int j = 0; j < stationInfo.getLineData().size(); j++) {
                        // Same test as for the first line. For example, an entry whose sta_sta is
                        // "X" takes only a result whose sta_sta is also "X". Every entry needs a
                        // lineinfo with a non-null bus_staname.
                        if(stationInfo.getLineData().get(j).getLineinfo().getBus_staname().equals(lineName)
                                && (TextUtils.isEmpty(stationInfo.getLineData().get(j).getLineinfo().getSta_sta())
                                || stationInfo.getLineData().get(j).getLineinfo().getSta_sta().equals(lineResult.getReturl_list().getLineinfo().getSta_sta()))
                        ) {
                            // 符合条件
                            activity.stationList.get(i).getLineData().set(j, lineResult.getReturl_list());
                            activity.stationList.get(i).getLineData().get(j).setBusLineInfo(lineInfo);
                            // Only the first matching entry of each station is replaced; the outer
                            // loop still visits every station.
                            break;
                        }
                    }
                }
            }

            activity.finishRequest();

        } else {
            // This path skips finishRequest, so the adapter is refreshed here only when this
            // decrement brings requestMax to exactly 0.
            activity.requestMax--;
            // 数据异常：计数减一，全部完成时刷新列表
            if(activity.requestMax == 0) {
                activity.busStationAdapter.setData(activity.stationList);
            }
        }
    }

}
