/*
 * Tapping the location control shows a tip explaining why location is needed; only confirming it
 * goes on to the permission request in BusStationPermissionRequester.
 */
package app.ui.listeners.bus;

import android.view.View;

import com.qg.sjssgjcx.ui.bus.BusStationActivity;

import ui.dialog.TipDialog;

/**
 * 公交站点-定位功能
 */
public final class BusStationLocationClick implements View.OnClickListener {

    public final BusStationActivity activity;

    public BusStationLocationClick(BusStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        new TipDialog(activity).showTip("提示", "公交实时情况需要获取定位权限以查询周边车站及开启地图功能", new BusStationPermissionRequester(activity));
    }

}
