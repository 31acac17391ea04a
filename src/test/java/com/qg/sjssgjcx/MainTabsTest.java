/*
 * Robolectric tests of the main screen: the tab bar, the rows each tab offers, the web document
 * page, the ad calls logged under ActionTracker, the station detail activity and the back key.
 * setUp clears location and takes MainActivity through its full setup lifecycle; tearDown destroys
 * it, so it leaves the shared EventBus before the next test. Most navigation is checked through
 * the intent each click records, without starting the target screen. Only screens whose own
 * buttons are under test get started.
 */
package com.qg.sjssgjcx;

import static com.qg.sjssgjcx.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;

import androidx.lifecycle.MutableLiveData;

import com.qg.sjssgjcx.ui.HomeSplashActivity;
import com.qg.sjssgjcx.ui.MainActivity;
import com.qg.sjssgjcx.ui.WebViewActivity;
import com.qg.sjssgjcx.ui.bus.BusStationActivity;
import com.qg.sjssgjcx.ui.carby.CarByFragment;
import com.qg.sjssgjcx.ui.mine.MineFragment;
import com.qg.sjssgjcx.ui.mine.SuggestionActivity;
import com.qg.sjssgjcx.ui.scenery.SceneryFragment;
import com.qg.sjssgjcx.ui.sdkInfo.SecretSettingActivity;
import com.qg.sjssgjcx.ui.search.SearchActivity;
import com.qg.sjssgjcx.ui.search.StationDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import app.format.BusUtils;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        forgetLocation();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Drains the main looper so the fragment transactions from setup have run before any test
        // looks at the fragments.
        idle();
    }

    @After
    public void tearDown() {
        controller.destroy(); // leaves the shared EventBus
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the tab view, then drains the looper so the fragment switch is committed before the
     * assertions.
     */
    private void tab(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /**
     * Calls onKeyDown directly instead of dispatching the key, so only the activity's own back
     * handling runs.
     */
    private void back() {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /**
     * Returns the intent the click started, or null if it started none; getNextStartedActivity
     * also removes it, so a later call sees only later starts.
     */
    private Intent click(View row) {
        row.performClick();
        return next(main);
    }

    private static Intent web() {
        return new Intent(context(), WebViewActivity.class);
    }

    private static String name(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Ad calls are seen only through log lines tagged ActionTracker, and the message must match
     * exactly, including its number and label.
     */
    private static boolean adCalled(String call) {
        return ShadowLog.getLogsForTag("ActionTracker").stream().anyMatch(l -> l.msg.equals(call));
    }

    private static boolean noAdCalls() {
        return ShadowLog.getLogsForTag("ActionTracker").isEmpty();
    }

    @Test
    public void tabBarSwitchesTabsAndBackReturnsHome() {
        tab(R.id.tab_car_by);
        assertTrue(main.currentFragment instanceof CarByFragment);
        assertTrue(main.homeFragment.isHidden());
        tab(R.id.tab_scenery);
        assertTrue(main.currentFragment instanceof SceneryFragment);
        tab(R.id.tab_mine);
        assertTrue(main.currentFragment instanceof MineFragment);
        assertTrue(main.currentFragment.isVisible());
        // On a tab other than home, back returns to the home tab instead of warning or exiting.
        back();
        assertSame(main.homeFragment, main.currentFragment);
        assertTrue(main.homeFragment.isVisible());
    }

    @Test
    public void homeSearchEntryWithPermissionsOpensSearch() {
        // With location granted, the search entry opens search at once; without it, a permission
        // tip comes first (see NearbyStopsTest).
        grantLocation();
        assertEquals(SearchActivity.class.getName(), name(click(main.homeFragment.requireView().findViewById(R.id.search_entry))));
    }

    @Test
    public void carByRowsOpenNearbyStopsAndLineSearch() {
        tab(R.id.tab_car_by);
        View carBy = main.carByFragment.requireView();
        assertEquals(BusStationActivity.class.getName(), name(click(carBy.findViewById(R.id.first_item))));
        assertEquals(SearchActivity.class.getName(), name(click(carBy.findViewById(R.id.second_item))));
    }

    @Test
    public void mineRowsOpenDocumentsSecretSettingsSuggestionAndUpdateCheck() {
        tab(R.id.tab_mine);
        View mine = main.mineFragment.requireView();
        // Privacy policy and user agreement open the web page with types 1 and 0, which the
        // document test below maps to titles.
        assertEquals(1, click(mine.findViewById(R.id.privacy_policy_item)).getIntExtra("type", -1));
        assertEquals(0, click(mine.findViewById(R.id.user_agreement_item)).getIntExtra("type", -1));
        assertEquals(SuggestionActivity.class.getName(), name(click(mine.findViewById(R.id.suggestion_item))));
        // The update check only shows a toast and starts no screen.
        mine.findViewById(R.id.check_update_item).performClick();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        // The secret settings screen is started for real so that its own rows can be clicked; they
        // ask the web page for types 4 and 5.
        SecretSettingActivity secret = start(click(mine.findViewById(R.id.secret_setting_item)));
        secret.findViewById(R.id.info_list_item).performClick();
        assertEquals(4, next(secret).getIntExtra("type", -1));
        secret.findViewById(R.id.sdk_list_item).performClick();
        assertEquals(5, next(secret).getIntExtra("type", -1));
    }

    @Test
    public void webViewShowsEachDocumentTitleAndAddress() {
        // Each row holds the type, the expected title and the expected URL; the agreement and
        // policy URLs come from BusUtils, so the test follows whatever it returns.
        String[][] docs = {
                {"0", "用户协议", BusUtils.getUserAgreementUrl(context())},
                {"1", "隐私政策", BusUtils.getPrivacyPolicyUrl(context())},
                {"4", "个人信息收集清单", "https://docs.example/util/info.html"},
                {"5", "SDK共享清单", "https://docs.example/util/sdk.html"}};
        for (String[] doc : docs) {
            WebViewActivity page = start(web().putExtra("type", Integer.parseInt(doc[0])));
            assertEquals(doc[1], page.binding.tvTitle.getText().toString());
            assertEquals(doc[2], shadowOf(page.binding.webView).getLastLoadedUrl());
        }
    }

    @Test
    public void webViewLoadsUrlExtraKeepsLinksInsideAndBackCloses() {
        WebViewActivity page = start(web().putExtra("url", "https://docs.example/a.html"));
        ShadowWebView view = shadowOf(page.binding.webView);
        assertEquals("https://docs.example/a.html", view.getLastLoadedUrl());
        // The page must refuse mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.binding.webView.getSettings().getMixedContentMode());
        // A true return means the client handles the link itself, and the next assertion shows it
        // loads the link in the same view.
        assertTrue(view.getWebViewClient().shouldOverrideUrlLoading(page.binding.webView, "https://docs.example/b.html"));
        assertEquals("https://docs.example/b.html", view.getLastLoadedUrl());
        page.binding.ivBack.performClick();
        assertTrue(page.isFinishing());
        // a type without a document and no url leaves the page blank
        assertNull(shadowOf(((WebViewActivity) start(web().putExtra("type", 2))).binding.webView).getLastLoadedUrl());
    }

    @Test
    public void adServiceRunsOnHotStartTabSwitchesAndFeedsWithoutBreakingScreens() {
        assertTrue(noAdCalls()); // the first tab shows no interstitial
        tab(R.id.tab_scenery);
        // Switching tabs logs both an interstitial and a feed load, and the new tab is still shown
        // afterwards.
        assertTrue(adCalled("showInterstitialOnTabSwitch 6 首页点击TAB切换展示插屏"));
        assertTrue(adCalled("load 3 首页页面信息流"));
        assertTrue(main.currentFragment.isVisible());

        // A hot-launch splash logs its interstitial and finishes without starting another screen,
        // leaving MainActivity running.
        HomeSplashActivity splash = start(new Intent(context(), HomeSplashActivity.class).putExtra("hotLaunch", true));
        assertTrue(adCalled("showInterstitial 2 热启动展示插屏"));
        assertTrue(splash.isFinishing());
        assertNull(next(splash));
        assertFalse(main.isFinishing());
    }

    @Test
    public void stationDetailIsDeclaredAndClosesAtOnce() throws Exception {
        // The activity has to be declared in the manifest, and it finishes as soon as it is
        // started.
        ComponentName name = new ComponentName(context(), StationDetailActivity.class);
        assertNotNull(context().getPackageManager().getActivityInfo(name, 0));
        assertTrue(start(new Intent().setComponent(name)).isFinishing());
    }

    @Test
    public void tabIndexOutsideZeroToThreeAndReselectingChangeNothing() {
        // Clearing the log after the switch means that only ad calls made by the out-of-range
        // values below count.
        tab(R.id.tab_car_by);
        int fragments = main.getSupportFragmentManager().getFragments().size();
        ShadowLog.clear();
        MutableLiveData<Integer> index = main.createViewModel().tabIndex;
        // Values 4 and -1 leave the current tab in place and trigger no ad.
        index.setValue(4);
        index.setValue(-1);
        idle();
        assertSame(main.carByFragment, main.currentFragment);
        assertTrue(main.carByFragment.isVisible());
        assertTrue(noAdCalls());
        // Tapping the current tab again adds no fragment and keeps the same one current.
        tab(R.id.tab_car_by);
        assertEquals(fragments, main.getSupportFragmentManager().getFragments().size());
        assertSame(main.carByFragment, main.currentFragment);
    }

    @Test
    @Config(instrumentedPackages = "com.qg.sjssgjcx.ui") // so MainActivity reads Robolectric's clock
    public void backOnHomeWarnsAndWarnsAgainAfterTheTwoSecondWindow() {
        // A fixed clock makes lastBackTime predictable: 1_700_000_000_000 plus the 2001 ms idled
        // below gives 1_700_000_002_001.
        SystemClock.setCurrentTimeMillis(1_700_000_000_000L);
        back();
        assertEquals("再点一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        ShadowToast.reset();
        // a press within 2000 ms would System.exit the test JVM, so only a later press is tried
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        back();
        assertEquals("再点一次退出应用", ShadowToast.getTextOfLatestToast());
        assertEquals(1_700_000_002_001L, main.lastBackTime);
    }
}
