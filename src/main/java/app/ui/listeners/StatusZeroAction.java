/*
 * Action that sets the view model's tabIndex to 0 when called; sibling actions do the same for 1,
 * 2 and 3.
 */
package app.ui.listeners;

import com.qg.sjssgjcx.ui.MainActivityViewModel;

/**
 * Tab选中 . 状态：0
 */
public final class StatusZeroAction implements command.Action {

    public final MainActivityViewModel viewModel;

    public StatusZeroAction(MainActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void call() {
        viewModel.tabIndex.setValue(0);
    }

}
