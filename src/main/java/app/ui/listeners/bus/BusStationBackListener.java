/*
 * Back control on the bus station screen: a tap calls the activity's onBackPressed, the same path
 * as the system back key.
 */
package app.ui.listeners.bus;

import android.view.View;

import com.qg.sjssgjcx.ui.bus.BusStationActivity;

/**
 * 公交站点（实时信息）页面 -> 返回
 */
public final class BusStationBackListener implements View.OnClickListener {

    public final BusStationActivity activity;

    public BusStationBackListener(BusStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

}
