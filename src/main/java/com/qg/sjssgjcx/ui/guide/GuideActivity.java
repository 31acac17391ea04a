/*
 * Shows the guide screen; tapping its start button records the first launch as done and moves to
 * MainActivity.
 */
package com.qg.sjssgjcx.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.qg.sjssgjcx.R;
import com.qg.sjssgjcx.ui.MainActivity;

/**
 * Shown on first launch; its button ends the first launch and opens the main screen.
 */
public class GuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.btn_start).setOnClickListener(v -> {
            // apply stores the flag in memory at once and on disk in the background.
            getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("isFirstLaunch", false).apply();
            startActivity(new Intent(this, MainActivity.class));
            // Finished so back from MainActivity does not return here.
            finish();
        });
    }
}
