/*
 * Handles a click by checking that both coarse and fine location permissions are granted. If they
 * are, it stores false under "denied" in the "JUZHEN_Account_DATA" preferences and opens
 * SearchActivity. If not, and the host is a MainActivity, it shows a TipDialog whose action is a
 * MainLocationPermissionRequester. Any other host gets a toast and no permission request.
 */
package app.home.click

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.listeners.MainLocationPermissionRequester
import com.qg.sjssgjcx.ui.MainActivity
import com.qg.sjssgjcx.ui.home.HomeFragment
import com.qg.sjssgjcx.ui.search.SearchActivity
import ui.dialog.TipDialog
import util.ToastUtil

class LocationPermissionClickListener(private val homeFragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val context = homeFragment.requireContext()
        // Both coarse and fine location must be granted
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (granted) {
            val preferences = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE)
            val edit = preferences.edit()
            edit.putBoolean("denied", false)
            // commit() writes synchronously, so the flag is saved before SearchActivity is started
            // below.
            edit.commit()
        }
        if (!granted) {
            // The permission requester is built from a MainActivity, so only that host can offer
            // the request.
            if (homeFragment.requireActivity() is MainActivity) {
                val mainActivity = homeFragment.requireActivity() as MainActivity
                TipDialog(mainActivity).showTip("提示", "搜索公交需要获取定位权限以查询周边公交路线功能", MainLocationPermissionRequester(mainActivity))
            } else {
                ToastUtil.showToast(homeFragment.requireContext(), "无法初始化定位，请重试")
            }
        } else {
            homeFragment.startActivity(Intent(homeFragment.requireContext(), SearchActivity::class.java))
        }
    }
}
