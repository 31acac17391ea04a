/*
 * Opens the line details for a row in one station's inner line list. The position indexes that
 * station's lineData, so the list on screen must keep the same order.
 */
package app.ui.listeners.bus;

import android.view.View;
import android.widget.AdapterView;

import com.qg.sjssgjcx.bean.HomeStationInfo;
import com.qg.sjssgjcx.ui.bus.BusStationAdapter;
import com.qg.sjssgjcx.ui.bus.LineDetailsActivity;

/**
 * 车站列表内部的item点击事件
 */
public class BusStationItemClickListener implements AdapterView.OnItemClickListener {

    public final BusStationAdapter adapter;
    public final HomeStationInfo stationInfo;

    public BusStationItemClickListener(BusStationAdapter adapter, HomeStationInfo stationInfo) {
        this.adapter = adapter;
        this.stationInfo = stationInfo;
    }

    /**
     * Passes the entry's attached line info, the station name, the entry's sta_sta and the
     * station's coordinates.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 跳转至对应线路的详情
        LineDetailsActivity.launch(adapter.context, stationInfo.getLineData().get(position).getBusLineInfo(), stationInfo.getName(), stationInfo.getLineData().get(position).getLineinfo().getSta_sta(), stationInfo.getLat(), stationInfo.getLng());
    }
}
