/*
 * Builds the mine page from fragment_mine and wires its five rows to separate click listener
 * classes: privacy policy, secret settings, user agreement, suggestions and update check. Each
 * listener receives this fragment. The page keeps no state of its own, since initView and initData
 * are empty, and its view model comes from provideViewModel with no extra setup. The page is
 * loaded eagerly because isLazyLoad returns false.
 */
package com.qg.sjssgjcx.ui.mine

import android.annotation.SuppressLint
import android.view.View

import com.qg.sjssgjcx.R
import com.qg.sjssgjcx.databinding.FragmentMineBinding
import com.svkj.basemvvm.base.MvvmFragment

import app.mine.click.CheckUpdateClickListener
import app.mine.click.SecretSettingClickListener
import app.mine.click.UserAgreementClickListener
import app.mine.click.SuggestionClickListener
import app.mine.click.PrivacyPolicyClickListener

/**
 * Description:我的Fragment
 *
 */
class MineFragment : MvvmFragment<FragmentMineBinding,MineFragmentViewModel>() {

    override fun getPageType(): Int {
        //我的页面
        return 8
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun createViewModel(): MineFragmentViewModel {
        return provideViewModel(MineFragmentViewModel::class.java)
    }

    /**
     * Every listener is a new object holding this fragment, so renaming a row in the layout also
     * means renaming the matching binding field here.
     */
    override fun initListener() {
        mViewDataBinding.privacyPolicyItem.setOnClickListener(PrivacyPolicyClickListener(this))
        mViewDataBinding.secretSettingItem.setOnClickListener(SecretSettingClickListener(this))
        mViewDataBinding.userAgreementItem.setOnClickListener(UserAgreementClickListener(this))
        mViewDataBinding.suggestionItem.setOnClickListener(SuggestionClickListener(this))
        mViewDataBinding.checkUpdateItem.setOnClickListener(CheckUpdateClickListener(this))

    }

    @SuppressLint("SetTextI18n")
    override fun initView(view: View) {

    }

    override fun initData() {
    }

    override fun isLazyLoad(): Boolean {
        return false
    }

    companion object {
        const val TYPE_FLAG = 0
    }

}
