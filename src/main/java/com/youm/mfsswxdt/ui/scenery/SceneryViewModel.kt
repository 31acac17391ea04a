package com.youm.mfsswxdt.ui.scenery

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.scenery.action.*
import com.svkj.basemvvm.base.BaseViewModel
import command.BindingCommand

/**
 * Description:风景viewModel
 *
 */
class SceneryViewModel(application: Application) : BaseViewModel(application) {

    /**
     * The scenery (1 to 9) whose dialog is to show.
     */
    val mode = MutableLiveData<Int>()

    /**
     * One command per scenery item, in the items' order.
     */
    val modeCommands = listOf(
        BindingCommand<Any>(SetModeOneAction(this)),
        BindingCommand<Any>(SetModeTwoAction(this)),
        BindingCommand<Any>(SetModeThreeAction(this)),
        BindingCommand<Any>(SetModeFourAction(this)),
        BindingCommand<Any>(SetModeFiveAction(this)),
        BindingCommand<Any>(SetModeSixAction(this)),
        BindingCommand<Any>(SetModeSevenAction(this)),
        BindingCommand<Any>(SetModeEightAction(this)),
        BindingCommand<Any>(SetModeNineAction(this))
    )
}
