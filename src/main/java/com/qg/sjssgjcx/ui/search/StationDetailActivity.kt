/*
 * Sets up a station-detail activity through the MVVM base, but initView only calls finish, so the
 * activity closes as soon as initView runs.
 */
package com.qg.sjssgjcx.ui.search

import android.os.Build

import androidx.annotation.RequiresApi

import com.qg.sjssgjcx.R
import com.qg.sjssgjcx.databinding.ActivityStationDetailBinding
import com.svkj.basemvvm.base.MvvmActivity

/**
 * Description:站点详情
 *
 */
class StationDetailActivity :
    MvvmActivity<ActivityStationDetailBinding,StationDetailActivityViewModel>() {

    override fun getPageType(): Int {
        return 11
    }

    var names: ArrayList<String> = arrayListOf()

    override fun getLayoutId(): Int {
        return R.layout.activity_station_detail
    }

    override fun createViewModel(): StationDetailActivityViewModel {
        return provideViewModel(StationDetailActivityViewModel::class.java)
    }

    /**
     * RequiresApi(N) makes lint require API 24 or later wherever initView is called directly.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun initView() {
        this.finish()
    }

    override fun isLazyLoad(): Boolean {
        return false
    }

    override fun initData() {

    }
}
