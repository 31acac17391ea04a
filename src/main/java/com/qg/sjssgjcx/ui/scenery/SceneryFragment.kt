/*
 * Shows the scenery page: it pushes the top bar below the status bar, creates a SceneryDialog, and
 * lets SceneryDialogObserver react to each mode value from the view model. It then loads a feed
 * into feedContainer through ActionTracker. The observer gets this fragment, so it can reach the
 * dialog through the public sceneryDialog field.
 */
package com.qg.sjssgjcx.ui.scenery

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import com.qg.sjssgjcx.R
import com.qg.sjssgjcx.databinding.FragmentSceneryBinding
import com.svkj.basemvvm.base.MvvmFragment
import com.youm.mfsswxdt.ui.scenery.SceneryViewModel

import ui.dialog.SceneryDialog

import app.scenery.dialog.SceneryDialogObserver

import app.format.ActionTracker

class SceneryFragment : MvvmFragment<FragmentSceneryBinding,SceneryViewModel>() {

    override fun getPageType(): Int {
        return 9
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_scenery
    }

    override fun createViewModel(): SceneryViewModel {
        return provideViewModel(SceneryViewModel::class.java)
    }

    override fun initView(view: View) {
        // 计算statusBarHeight高度
        val params: FrameLayout.LayoutParams = mViewDataBinding.topLayout.layoutParams as FrameLayout.LayoutParams
        val context: Context = requireContext()
        // getIdentifier returns 0 when the platform has no status_bar_height dimen, so the margin
        // falls back to 0. Otherwise the dimen is converted to pixels, for example 24dp on a
        // density-3 screen gives 72.
        val identifier = context.applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        params.topMargin = if (identifier > 0)
            context.applicationContext.resources.getDimensionPixelSize(identifier) else 0
        // sceneryDialog is set before the observer is registered, because LiveData can deliver a
        // stored value to the observer as soon as the fragment is started.
        sceneryDialog = SceneryDialog(requireContext())
        viewModel.mode.observe(this, SceneryDialogObserver(this))
        // 加载信息流
        ActionTracker.getInstance().load(requireContext(), mViewDataBinding.feedContainer, 3, "首页页面信息流",null)
    }

    override fun initData() {

    }

    /**
     * Stays null until initView assigns it, so any code that reads it earlier must handle null.
     */
    var sceneryDialog: SceneryDialog? = null

    companion object {
        const val TYPE_FLAG = 0
    }
}
