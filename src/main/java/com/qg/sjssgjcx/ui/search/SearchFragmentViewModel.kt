package com.qg.sjssgjcx.ui.search

import android.app.Application

import com.svkj.basemvvm.base.BaseViewModel

/**
 * Holds no state of its own; the search state lives in SearchFragment.
 */
class SearchFragmentViewModel(application: Application) : BaseViewModel(application) {
}
