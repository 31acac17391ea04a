/*
 * Confirm action of the location tip on the bus station screen: requests fine and coarse location
 * together. The result reaches the activity's onRequestPermissionsResult under request code 1000.
 */
package app.ui.listeners.bus;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.qg.sjssgjcx.ui.bus.BusStationActivity;

import ui.dialog.TipDialog;

/**
 * 公交站点（实时信息）页面 -> 定位权限 -> 回调
 */
public class BusStationPermissionRequester implements TipDialog.ConfirmCallback {

    public final BusStationActivity activity;

    public BusStationPermissionRequester(BusStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        String[] permissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
        ActivityCompat.requestPermissions(activity, permissions, 1000);
    }

}
