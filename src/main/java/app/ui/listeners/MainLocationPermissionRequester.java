/*
 * Confirm action for a tip dialog on the main screen: asks the system for fine and coarse location
 * permission in one request.
 */
package app.ui.listeners;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.qg.sjssgjcx.ui.MainActivity;

import ui.dialog.TipDialog;

/**
 * 请求定位权限：回调
 */
public class MainLocationPermissionRequester implements TipDialog.ConfirmCallback {

    public final MainActivity activity;

    public MainLocationPermissionRequester(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        String[] permissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
        // The answer arrives in the activity's onRequestPermissionsResult with request code 1000,
        // so that handler must check the same code.
        ActivityCompat.requestPermissions(activity, permissions, 1000);
    }

}
