/*
 * Gives the bus-station screen its views as fields, each found once by id under root when the
 * binding is built. A field is null when the layout has no view with its id.
 */
package com.qg.sjssgjcx.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qg.sjssgjcx.R;

/**
 * Binding of layout activity_bus_station.
 */
public class ActivityBusStationBinding extends ViewDataBinding {

    /**
     * Only tvLocation and rvStations have their own types; the rest are plain View, enough for
     * visibility and click listeners without a cast.
     */
    public final TextView tvLocation;
    public final View layoutLocation;
    public final View layoutNoLocation;
    public final View tvLocationTip;
    public final View tvRelocate;
    public final RecyclerView rvStations;
    public final View ivBack;

    public ActivityBusStationBinding(View root) {
        super(root);
        tvLocation = root.findViewById(R.id.tv_location);
        layoutLocation = root.findViewById(R.id.layout_location);
        layoutNoLocation = root.findViewById(R.id.layout_no_location);
        tvLocationTip = root.findViewById(R.id.tv_location_tip);
        tvRelocate = root.findViewById(R.id.tv_relocate);
        rvStations = root.findViewById(R.id.rv_stations);
        ivBack = root.findViewById(R.id.iv_back);
    }
}
