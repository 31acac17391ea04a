// Stand-in for the ad library's splash screen (ads are not rebuilt here): it shows the splash
// layout without an ad and goes on at once.
package com.hhjz.adlib.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseSplashCustomActivity extends AppCompatActivity {

    /** True when the splash opens on a return to the running app (intent extra "hotLaunch"). */
    public boolean hotLaunch;
    /** How many splash ads may still show; this stand-in shows none. */
    public int adMaxCount = 0;

    public abstract int getLayoutId();

    public abstract int getFrameLayoutId();

    public abstract int getProgressBarId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        hotLaunch = getIntent().getBooleanExtra("hotLaunch", false);
        goToMainActivity();
    }

    /** Runs when the splash ends: a hot start returns to the running app, a cold start goes home. */
    public void goToMainActivity() {
        if (hotLaunch) {
            finish();
        } else {
            goHome();
        }
    }

    public void goHome() {
    }
}
