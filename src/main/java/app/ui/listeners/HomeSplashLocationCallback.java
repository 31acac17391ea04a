/*
 * Location outcome for the splash screen: success moves on to the main screen through enterMain,
 * and failure only shows a toast and does nothing else.
 */
package app.ui.listeners;

import com.qg.sjssgjcx.ui.HomeSplashActivity;

import app.location.LocationCallback;
import util.ToastUtil;

/**
 * 启动（闪屏）页面->定位结果回调
 */
public class HomeSplashLocationCallback implements LocationCallback {

    public final HomeSplashActivity activity;

    public HomeSplashLocationCallback(HomeSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.enterMain();
    }

    @Override
    public void onError() {
        ToastUtil.showToast(activity, "定位失败！");
    }

}
