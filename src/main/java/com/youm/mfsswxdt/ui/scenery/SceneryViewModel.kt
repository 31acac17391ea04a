package com.youm.mfsswxdt.ui.scenery

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.scenery.action.*
import com.svkj.basemvvm.base.BaseViewModel
import n.z.a.c.b.b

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
        b<Any>(SetModeOneAction(this)), b<Any>(SetModeTwoAction(this)), b<Any>(SetModeThreeAction(this)),
        b<Any>(SetModeFourAction(this)), b<Any>(SetModeFiveAction(this)), b<Any>(SetModeSixAction(this)),
        b<Any>(SetModeSevenAction(this)), b<Any>(SetModeEightAction(this)), b<Any>(SetModeNineAction(this))
    )
}
