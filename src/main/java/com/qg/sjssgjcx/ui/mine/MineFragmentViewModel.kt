package com.qg.sjssgjcx.ui.mine

import android.app.Application

import com.svkj.basemvvm.base.BaseViewModel

/**
 * Description:我的viewModel
 *
 */
class MineFragmentViewModel(application: Application) : BaseViewModel(application) {

}
