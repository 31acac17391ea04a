/*
 * Shows the fragment_car_by layout as a page with two clickable items, and gives each item its own
 * listener class built on this fragment. The page does no view or data setup of its own, and
 * isLazyLoad returns false, so it is not lazy loaded.
 */
package com.qg.sjssgjcx.ui.carby

import android.view.View

import com.qg.sjssgjcx.R
import com.qg.sjssgjcx.databinding.FragmentCarByBinding
import com.svkj.basemvvm.base.MvvmFragment

import app.bus.core.ui.carby.CarByFirstClickListener
import app.bus.core.ui.carby.CarBySecondClickListener

class CarByFragment : MvvmFragment<FragmentCarByBinding,CarByFragmentViewModel>() {

    override fun getPageType(): Int {
        return 2
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_car_by
    }

    override fun createViewModel(): CarByFragmentViewModel {
        return provideViewModel(CarByFragmentViewModel::class.java)
    }

    override fun initView(view: View) {

    }

    override fun initData() {
    }

    /**
     * Each listener is handed this fragment rather than a bare context, so its handler works
     * through the fragment that owns the items.
     */
    override fun initListener() {
        mViewDataBinding.firstItem.setOnClickListener(CarByFirstClickListener(this))
        mViewDataBinding.secondItem.setOnClickListener(CarBySecondClickListener(this))
    }

    override fun isLazyLoad(): Boolean {
        return false
    }

    companion object {
        const val TYPE_FLAG = 0
    }
}
