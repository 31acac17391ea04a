package com.qg.sjssgjcx.ui.bus;

import android.app.Application;

import androidx.annotation.NonNull;

import com.svkj.basemvvm.base.BaseViewModel;

/**
 * Holds no state of its own. The line details screen needs only the base type.
 */
public class LineDetailsViewModel extends BaseViewModel {

    public LineDetailsViewModel(@NonNull Application application) {
        super(application);
    }
}
