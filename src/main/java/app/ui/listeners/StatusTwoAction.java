/*
 * Action that sets the view model's tabIndex to 2 when called; sibling actions do the same for 0,
 * 1 and 3.
 */
package app.ui.listeners;

import com.qg.sjssgjcx.ui.MainActivityViewModel;

/**
 * Tab选中 . 状态：2
 */
public final class StatusTwoAction implements command.Action {

    public final MainActivityViewModel viewModel;

    public StatusTwoAction(MainActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void call() {
        viewModel.tabIndex.setValue(2);
    }

}
