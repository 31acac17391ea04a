/*
 * Action that sets the view model's tabIndex to 3 when called; sibling actions do the same for 0,
 * 1 and 2.
 */
package app.ui.listeners;

import com.qg.sjssgjcx.ui.MainActivityViewModel;

/**
 * Tab选中 . 状态：3
 */
public final class StatusThreeAction implements command.Action {

    public final MainActivityViewModel viewModel;

    public StatusThreeAction(MainActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void call() {
        viewModel.tabIndex.setValue(3);
    }

}
