/*
 * Action whose call() stores 2 in the scenery view model's mode value.
 */
package app.scenery.action

import com.youm.mfsswxdt.ui.scenery.SceneryViewModel
import command.Action

class SetModeTwoAction(private val viewModel: SceneryViewModel) : Action {
    override fun call() {
        viewModel.mode.value = 2
    }
}
