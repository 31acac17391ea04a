package com.qg.sjssgjcx.ui.bus;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qg.sjssgjcx.R;
import com.qg.sjssgjcx.base.recyclerviewbase.BaseQuickAdapter;
import com.qg.sjssgjcx.base.recyclerviewbase.BaseViewHolder;
import com.qg.sjssgjcx.bean.StationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The stops of a line in a horizontal strip, 60dp each: the current stop in red, a dot over each
 * stop where a bus stands.
 */
public class LineDetailsStationAdapter extends BaseQuickAdapter {

    /** Position of the current stop. */
    public int selectedIndex = 0;
    /** Positions of the stops where a bus stands. */
    public List<Integer> arrivedPositions = new ArrayList<>();

    public LineDetailsStationAdapter(List<StationInfo> stations) {
        super(R.layout.item_line_details_station, stations);
    }

    public void setStations(List<StationInfo> stations) {
        setData(stations);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        int position = holder.getAdapterPosition();
        holder.setText(R.id.tv_station_name, ((StationInfo) item).getBus_staname());
        ((TextView) holder.getView(R.id.tv_station_name)).setTextColor(ContextCompat.getColor(context,
                position == selectedIndex ? R.color.station_current : R.color.text_primary));
        holder.getView(R.id.iv_station_bus).setVisibility(arrivedPositions.contains(position) ? View.VISIBLE : View.INVISIBLE);
    }
}
