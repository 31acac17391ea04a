/*
 * Action that sets the view model's tabIndex to 1 when called; sibling actions do the same for 0,
 * 2 and 3.
 */
package app.ui.listeners;

import com.qg.sjssgjcx.ui.MainActivityViewModel;

/**
 * Tab选中 . 状态：1
 */
public final class StatusOneAction implements command.Action {

    public final MainActivityViewModel viewModel;

    public StatusOneAction(MainActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void call() {
        viewModel.tabIndex.setValue(1);
    }

}
