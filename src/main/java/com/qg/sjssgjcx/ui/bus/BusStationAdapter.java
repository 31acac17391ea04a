/*
 * Binds each nearby stop to a row: its name, its straight-line distance from the stored location,
 * and a four-column grid of the lines that serve it.
 */
package com.qg.sjssgjcx.ui.bus;

import android.widget.GridView;

import com.qg.sjssgjcx.MyApplication;
import com.qg.sjssgjcx.R;
import com.qg.sjssgjcx.base.recyclerviewbase.BaseQuickAdapter;
import com.qg.sjssgjcx.base.recyclerviewbase.BaseViewHolder;
import com.qg.sjssgjcx.bean.HomeStationInfo;

import java.util.List;

import app.ui.listeners.bus.BusStationItemClickListener;
import app.ui.listeners.bus.RealtimeLineAdapter;
import app.format.BusUtils;

public class BusStationAdapter extends BaseQuickAdapter {

    public BusStationAdapter(List<HomeStationInfo> listBean) {
        super(R.layout.item_bus_station, listBean);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object object) {
        HomeStationInfo item = (HomeStationInfo) object;
        // 根据数据设置 UI
        baseViewHolder.setText(R.id.tv_name_number, item.getName());
        // The distance is recomputed from MyApplication's coordinates on every bind and cast to
        // int, so 152.8 becomes "152米".
        baseViewHolder.setText(R.id.tv_distance, ((int) BusUtils.calculateDistance(MyApplication.latitude, MyApplication.longitude, item.getLat(), item.getLng())) + "米");
        // A new line adapter is created on each bind, carrying the stop name and its expand flag
        // along with the line list.
        RealtimeLineAdapter adapter = new RealtimeLineAdapter(context, item.getName(), item.getLineData(), item.isExpand());
        GridView gv_realtime_bus_line = (GridView) baseViewHolder.getView(R.id.gv_realtime_bus_line);

        gv_realtime_bus_line.setNumColumns(4);
        gv_realtime_bus_line.setAdapter(adapter);
        gv_realtime_bus_line.setOnItemClickListener(new BusStationItemClickListener(this, item));

    }
}
