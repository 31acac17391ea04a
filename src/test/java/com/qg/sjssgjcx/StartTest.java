/*
 * Robolectric tests of the launch path that starts at HomeSplashActivity. start and next come from
 * AppTestSupport; each test drives one activity and reads the intent it started next. The boolean
 * "isFirstLaunch" in the "app_prefs" preferences chooses between the guide and the main screen.
 * With location permission granted, the splash retries locating every 500 ms of looper time before
 * opening main.
 */
package com.qg.sjssgjcx;

import static com.qg.sjssgjcx.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.qg.sjssgjcx.ui.HomeSplashActivity;
import com.qg.sjssgjcx.ui.MainActivity;
import com.qg.sjssgjcx.ui.guide.GuideActivity;
import com.qg.sjssgjcx.ui.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        forgetLocation();
    }

    @Test
    public void freshInstallOpensGuideWhoseButtonOpensTheHomeTab() {
        HomeSplashActivity splash = start(launcher());
        Intent guide = next(splash);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // The splash finishes itself once it has started the guide.
        assertTrue(splash.isFinishing());

        GuideActivity guideActivity = start(guide);
        guideActivity.findViewById(R.id.btn_start).performClick();
        // The read defaults to true, so this passes only if the guide button actually stored
        // false.
        assertFalse(context().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getBoolean("isFirstLaunch", true));
        MainActivity main = start(next(guideActivity));
        assertTrue(main.currentFragment instanceof HomeFragment);
        assertTrue(main.currentFragment.isVisible());
    }

    @Test
    public void laterStartWithoutLocationPermissionOpensMainAtOnce() {
        notFirstLaunch();
        HomeSplashActivity splash = start(launcher());
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void laterStartWithLocationPermissionLocatesBeforeMain() {
        notFirstLaunch();
        grantLocation();
        deviceAt(30.2741, 120.1636);
        HomeSplashActivity splash = start(launcher());
        // With permission granted, the splash must not open main right away; it waits for a city.
        assertNull(next(splash));
        // three retries find no city yet; the fourth locates
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertNull(next(splash));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Four 500 ms steps make 2000 ms of looper time, and exactly four attempts must have run
        // by then.
        assertEquals(4, splash.launchCount);
        assertEquals("杭州市", MyApplication.cityName);
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    private static void notFirstLaunch() {
        // commit() writes the value synchronously, so the flag is stored before the splash reads
        // it; apply() could still be pending.
        context().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("isFirstLaunch", false).commit();
    }
}
