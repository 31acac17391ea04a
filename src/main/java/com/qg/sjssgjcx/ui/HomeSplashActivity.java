/*
 * Decides where the app goes once the splash base class calls goHome. A first launch opens
 * GuideActivity, and a later launch opens MainActivity. When location permission is held, the
 * later launch first waits in enterMain for a city name. hasGoneHome makes the routing run at most
 * once per activity instance. goToMainActivity raises a hot-launch event before handing over to
 * the base class.
 */
package com.qg.sjssgjcx.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.hhjz.adlib.R;
import com.hhjz.adlib.base.BaseSplashCustomActivity;
import com.qg.sjssgjcx.MyApplication;
import com.qg.sjssgjcx.bean.HotSetUpToFront;
import com.qg.sjssgjcx.ui.guide.GuideActivity;

import app.ui.listeners.HomeSplashRetryTask;

import org.greenrobot.eventbus.EventBus;

public class HomeSplashActivity extends BaseSplashCustomActivity {
    public static final int INITIAL_STATE = 0;
    public int launchCount = 0;
    public boolean hasGoneHome = false;

    @Override
    public int getFrameLayoutId() {
        return com.qg.sjssgjcx.R.id.splash_container;
    }

    @Override
    public int getLayoutId() {
        return com.qg.sjssgjcx.R.layout.activity_home_splash;
    }

    @Override
    public int getProgressBarId() {
        return R.id.progressBar;
    }

    @Override
    public void goHome() {
        super.goHome();
        // super.goHome runs on every call, including repeats; only the routing below is guarded,
        // so a second call cannot start a second activity.
        if (this.hasGoneHome) return;
        this.hasGoneHome = true;

        SharedPreferences prefs = this.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        // A missing key reads as true, so a fresh install always gets the guide.
        boolean isFirstLaunch = prefs.getBoolean("isFirstLaunch", true);
        if (isFirstLaunch) {
            // 首次打开，进入引导页
            Intent intent1 = new Intent(this, GuideActivity.class);
            startActivity(intent1);
            // Finishing keeps the splash out of the back stack, so pressing back on the next
            // screen does not return here.
            finish();
            Log.e("第一次启动", "第一次启动");
        } else {
            // Only with both fine and coarse location granted does the splash wait for
            // MyApplication.cityName; otherwise MainActivity opens at once.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                enterMain();
            } else {
                Intent intent1 = new Intent(this, MainActivity.class);
                startActivity(intent1);
                finish();
                Log.e("定位权限未开启", "定位权限未开启");
            }
        }
    }

    public final void enterMain() {
        // MainActivity opens only when MyApplication.cityName is non-empty; otherwise HomeSplashRetryTask
        // is posted 500 ms later on this thread's looper.
        if (!TextUtils.isEmpty(MyApplication.cityName)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            // 数据未就绪，延迟500毫秒后重试
            new Handler().postDelayed(new HomeSplashRetryTask(this), 500);
        }
    }

    @Override
    public void goToMainActivity() {
        // hotLaunch and adMaxCount are inherited. The event is not sticky, so only a subscriber
        // already registered, such as MainActivity's onHotSetUpToFront, receives it. It is posted
        // before the base class moves on.
        if (hotLaunch && adMaxCount <= 1) {
            //热启动时通知首页展示插屏
            EventBus.getDefault().post(new HotSetUpToFront());
        }
        super.goToMainActivity();
    }
}
