/*
 * Hosts four tab fragments and swaps them whenever the view model's tabIndex changes, requesting
 * an interstitial on every delivery after the first. It is subscribed to EventBus from initView
 * until onDestroy, so it can react to click events and to the hot-launch event from the splash
 * screen. The back key first returns to tab 0 and exits only on a second press within two seconds
 * on the home tab. Result code 1000 either starts a location fetch that opens SearchActivity or
 * sends the user to the app's settings page.
 */
package com.qg.sjssgjcx.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.hhjz.adlib.R;
import com.hhjz.pdlib.AppStartPrivacyBuilder;
import com.qg.sjssgjcx.bean.EB_ClickEvent;
import com.qg.sjssgjcx.bean.HotSetUpToFront;
import com.qg.sjssgjcx.databinding.ActivityMainBinding;
import com.qg.sjssgjcx.ui.carby.CarByFragment;
import com.qg.sjssgjcx.ui.home.HomeFragment;
import com.qg.sjssgjcx.ui.mine.MineFragment;
import com.qg.sjssgjcx.ui.scenery.SceneryFragment;
import com.qg.sjssgjcx.ui.search.SearchActivity;
import com.svkj.basemvvm.base.MvvmActivity;

import app.location.LocationCallback;
import app.format.ActionTracker;
import app.format.BusUtils;
import util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MvvmActivity<ActivityMainBinding, MainActivityViewModel> implements AppStartPrivacyBuilder.AgreeListener {
    public static final int DEFAULT_TAB = 0;
    public FragmentManager fragmentManager;
    public HomeFragment homeFragment;
    public CarByFragment carByFragment;
    public SceneryFragment sceneryFragment;
    public MineFragment mineFragment;
    public Fragment currentFragment = null;
    /**
     * Cleared after the first delivery of tabIndex, which LiveData makes on observe with the
     * initial 0, so that delivery requests no interstitial.
     */
    public boolean isFirstSwitch = true; // 第一次切换标志
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 means
     * the first press always shows it.
     */
    public long lastBackTime = 0L;

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return com.qg.sjssgjcx.R.layout.activity_main;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_ClickEvent eb) {
        // Only an event with both flags true reaches f; any other combination is ignored.
        if (eb.clickEvent && eb.clickFromAdd) {
            f();
        }
    }

    @Override
    public int getPageType() {
        return 7;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        System.out.println("onCreate=============");
        fragmentManager = getSupportFragmentManager();
        // Fires at once with the initial value 0. Each fragment is created on first use and reused
        // afterwards. Switching hides the old one instead of removing it, so its state survives.
        // An index outside 0–3 leaves targetFragment null and changes nothing.
        createViewModel().tabIndex.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer tabIndex) {
                Fragment targetFragment = null;
                // Switching on the Integer unboxes it, so a null set on tabIndex would throw here.
                switch (tabIndex) {
                    case 0:
                        targetFragment = homeFragment == null ? (homeFragment = new HomeFragment()) : homeFragment;
                        break;
                    case 1:
                        targetFragment = carByFragment == null ? (carByFragment = new CarByFragment()) : carByFragment;
                        break;
                    case 2:
                        targetFragment = sceneryFragment == null ? (sceneryFragment = new SceneryFragment()) : sceneryFragment;
                        break;
                    case 3:
                        targetFragment = mineFragment == null ? (mineFragment = new MineFragment()) : mineFragment;
                        break;
                }
                if (targetFragment != null) {
                    // Re-selecting the visible tab matches neither branch, so no transaction runs,
                    // yet the interstitial below is still requested.
                    if (currentFragment != null && currentFragment != targetFragment) {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        if (targetFragment.isAdded()) {
                            transaction.hide(currentFragment).show(targetFragment);
                            // commitAllowingStateLoss lets a switch go through even after the
                            // activity has saved its state, at the price of that change being lost
                            // on restore.
                            transaction.commitAllowingStateLoss();
                        } else {
                            // A fragment not yet added is added with its simple class name as tag;
                            // later visits to that tab only show it.
                            transaction.hide(currentFragment).add(R.id.frameLayout, targetFragment, targetFragment.getClass().getSimpleName());
                            transaction.commitAllowingStateLoss();
                        }
                        currentFragment = targetFragment;
                    } else if (currentFragment == null) {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.add(R.id.frameLayout, targetFragment, targetFragment.getClass().getSimpleName());
                        // The very first add uses plain commit, which throws if the state was
                        // already saved.
                        transaction.commit();
                        currentFragment = targetFragment;
                    }

                    if (!isFirstSwitch) {
                        // 排除第一次 切换tab
                        ActionTracker.getInstance().showInterstitialOnTabSwitch(MainActivity.this, tabIndex + 4, "首页点击TAB切换展示插屏", null);
                    }
                    isFirstSwitch = false;
                }
            }
        });
        // Mode 0 is MODE_PRIVATE. The agree flag is written synchronously with commit each time
        // the view is built.
        SharedPreferences.Editor edit = getSharedPreferences("JUZHEN_Account_DATA", 0).edit();
        edit.putBoolean("agree", true);
        edit.commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotSetUpToFront(HotSetUpToFront front) {
        // Reached through the HotSetUpToFront event posted by HomeSplashActivity.goToMainActivity
        // on a hot launch.
        ActionTracker.getInstance().showInterstitial(this, 2, "热启动展示插屏", null);
    }

    @Override
    public void initData() {

    }

    @Override
    public void agree() {
        ActionTracker.getInstance().showInterstitial(this, 3, "首页展示插屏", null);
    }

    @Override
    public void disagree() {

    }

    @Override
    public MainActivityViewModel createViewModel() {
        return provideViewModel(MainActivityViewModel.class);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Off the home tab, back only switches to tab 0 and is consumed.
            if (currentFragment != homeFragment) {
                createViewModel().tabIndex.setValue(DEFAULT_TAB);
            } else {
                // Example: a first press at 10000 ms with lastBackTime 0 gives 10000 > 2000, so
                // the toast shows and 10000 is stored. A press at 11500 gives 1500, so the
                // activity finishes and System.exit(0) ends the process. A gap of exactly 2000
                // also exits.
                if (System.currentTimeMillis() - lastBackTime > 2000) {
                    lastBackTime = System.currentTimeMillis();
                    ToastUtil.showToast(this, "再点一次退出应用");
                    return true;
                } else {
                    finish();
                    System.exit(0);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newest one instead
        // of the launch intent.
        setIntent(intent);
    }


    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1000 is handled, and only the first grant result is checked. An empty
        // result array, as for a cancelled request, counts as denied.
        if (requestCode == 1000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showToast(this, "定位中,请稍候");
                BusUtils.requestLocation(this, new LocationCallback() {
                    @Override
                    public void onError() {
                        ToastUtil.showToast(MainActivity.this, "定位失败，请稍后重试");
                    }

                    @Override
                    public void onSuccess() {
                        // SearchActivity opens only after the location request reports success.
                        startActivity(new Intent(MainActivity.this, SearchActivity.class));
                        ToastUtil.showToast(MainActivity.this, "已授权");
                    }
                });
            } else {
                ToastUtil.setPermissionDenied(this, true);
                ToastUtil.showToast(this, "请授权应用获取定位权限");
                // On denial, this opens the app's system details page, built from a package URI,
                // where the user can grant the permission.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }
    }
}
