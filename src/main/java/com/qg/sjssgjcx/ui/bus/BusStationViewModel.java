/*
 * Adds nothing to the base view model; it only passes the Application up.
 */
package com.qg.sjssgjcx.ui.bus;

import android.app.Application;

import androidx.annotation.NonNull;

import com.svkj.basemvvm.base.BaseViewModel;

public class BusStationViewModel extends BaseViewModel {


	public BusStationViewModel(@NonNull Application application) {
		super(application);
	}

}
