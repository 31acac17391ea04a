/*
 * Gives the line-details screen its views as fields, each looked up once by id under root in the
 * constructor, so the screen never searches again. Because findViewById is generic, a view whose
 * class does not match its field's type throws ClassCastException while the binding is built, and
 * a missing id leaves the field null.
 */
package com.qg.sjssgjcx.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qg.sjssgjcx.R;

/**
 * Binding of layout activity_line_details.
 */
public class ActivityLineDetailsBinding extends ViewDataBinding {

    public final TextView tvCity;
    public final TextView tvLineName;
    public final TextView tvDirection;
    /**
     * Plain View fields such as this one offer only View methods, like visibility and click
     * listeners, without a cast.
     */
    public final View layoutReverse;
    public final TextView tvStationInfo;
    public final View layoutArrival;
    public final TextView tvFirstStations;
    public final TextView tvFirstTime;
    public final View ivArriving;
    public final View layoutSecondBus;
    public final TextView tvSecondStations;
    public final TextView tvSecondTime;
    /**
     * The four blink images are ImageView, so their drawables can be changed without casting.
     */
    public final ImageView ivBlink1;
    public final ImageView ivBlink2;
    public final ImageView ivBlink3;
    public final ImageView ivBlink4;
    /**
     * A RelativeLayout, so views added to it take RelativeLayout.LayoutParams.
     */
    public final RelativeLayout layoutBuses;
    public final View viewLine;
    public final RecyclerView rvStations;

    public ActivityLineDetailsBinding(View root) {
        super(root);
        tvCity = root.findViewById(R.id.tv_city);
        tvLineName = root.findViewById(R.id.tv_line_name);
        tvDirection = root.findViewById(R.id.tv_direction);
        layoutReverse = root.findViewById(R.id.layout_reverse);
        tvStationInfo = root.findViewById(R.id.tv_station_info);
        layoutArrival = root.findViewById(R.id.layout_arrival);
        tvFirstStations = root.findViewById(R.id.tv_first_stations);
        tvFirstTime = root.findViewById(R.id.tv_first_time);
        ivArriving = root.findViewById(R.id.iv_arriving);
        layoutSecondBus = root.findViewById(R.id.layout_second_bus);
        tvSecondStations = root.findViewById(R.id.tv_second_stations);
        tvSecondTime = root.findViewById(R.id.tv_second_time);
        ivBlink1 = root.findViewById(R.id.iv_blink1);
        ivBlink2 = root.findViewById(R.id.iv_blink2);
        ivBlink3 = root.findViewById(R.id.iv_blink3);
        ivBlink4 = root.findViewById(R.id.iv_blink4);
        layoutBuses = root.findViewById(R.id.layout_buses);
        viewLine = root.findViewById(R.id.view_line);
        rvStations = root.findViewById(R.id.rv_stations);
    }
}
