/*
 * Adds no state or methods to BaseViewModel; it only passes the application through.
 */
package com.qg.sjssgjcx.ui.search

import android.app.Application

import com.svkj.basemvvm.base.BaseViewModel

class StationDetailActivityViewModel(application: Application) : BaseViewModel(application) {
}
