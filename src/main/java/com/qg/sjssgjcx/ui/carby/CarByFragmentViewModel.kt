/*
 * Supplies CarByFragment's view model, which only passes the Application on to BaseViewModel.
 */
package com.qg.sjssgjcx.ui.carby

import android.app.Application

import com.svkj.basemvvm.base.BaseViewModel

class CarByFragmentViewModel(application: Application) : BaseViewModel(application) {
}
