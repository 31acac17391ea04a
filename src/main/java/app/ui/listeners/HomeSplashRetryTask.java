/*
 * Each run bumps the activity's launchCount. While the old count is below 3, it calls enterMain
 * directly; after that, it requests location with a HomeSplashLocationCallback.
 */
package app.ui.listeners;

import com.qg.sjssgjcx.ui.HomeSplashActivity;

import app.format.BusUtils;

/**
 * 启动（闪屏）页面->重试定位任务
 */
public final class HomeSplashRetryTask implements Runnable {

    public final HomeSplashActivity activity;

    public HomeSplashRetryTask(HomeSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The post-increment compares the old value: runs at counts 0, 1 and 2 enter main, and the
        // fourth run and later ones request location.
        if (activity.launchCount++ < 3) {
            System.out.println("goHome 重新定位");
            activity.enterMain();
        } else {
            BusUtils.requestLocation(activity, new HomeSplashLocationCallback(activity));
        }
    }

}
