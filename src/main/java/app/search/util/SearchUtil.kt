/*
 * Gathers search helpers: a price format, the result types ignored on click, and a location
 * permission check that records a granted permission in shared preferences.
 */
package app.search.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.icu.text.DecimalFormat
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

class SearchUtil {
    companion object {
        // 数值格式化，最多保留两位小数
        @RequiresApi(Build.VERSION_CODES.N)
        val priceFormat = DecimalFormat("#.##")

        //点击时不作处理的搜索结果类型
        val transportTypes: List<Int> = listOf(3, 4, 5)

        fun checkLocationPermission(context: Context): Boolean {
            // 检查粗略位置权限（ACCESS_COARSE_LOCATION）和精确位置权限（ACCESS_FINE_LOCATION）是否都已授予
            val isCoarseLocationGranted = (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED)
            val isFineLocationGranted = (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED)

            // Both permissions must be granted; fine alone or coarse alone gives false.
            val isLocationPermissionGranted = isFineLocationGranted && isCoarseLocationGranted

            if (isLocationPermissionGranted) {
                // Only a granted result resets the "denied" flag, and commit writes it
                // synchronously; a refusal leaves the stored value unchanged.
                val editor = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit()
                editor.putBoolean("denied", false)
                editor.commit()
            }

            return isLocationPermissionGranted
        }
    }
}
