/*
 * Binds activity_station_detail's root view only; no child views are exposed as fields.
 */
package com.qg.sjssgjcx.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_station_detail.
 */
public class ActivityStationDetailBinding extends ViewDataBinding {

    public ActivityStationDetailBinding(View root) {
        super(root);
    }
}
