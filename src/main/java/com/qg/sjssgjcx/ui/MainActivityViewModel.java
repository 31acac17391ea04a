/*
 * Holds the state MainActivity binds to: the selected tab index and four BindingCommand fields,
 * each wrapping an action built with this view model.
 */
package com.qg.sjssgjcx.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.svkj.basemvvm.base.BaseViewModel;

import app.ui.listeners.StatusOneAction;
import app.ui.listeners.StatusThreeAction;
import app.ui.listeners.StatusTwoAction;
import app.ui.listeners.StatusZeroAction;

import command.BindingCommand;

public class MainActivityViewModel extends BaseViewModel {

    /**
     * Starts at 0, so MainActivity's observer shows the home tab as soon as it subscribes; values
     * outside 0 to 3 change nothing there.
     */
    public MutableLiveData<Integer> tabIndex = new MutableLiveData<>(0);
    public BindingCommand<?> primaryLoader = new BindingCommand<>(new StatusZeroAction(this));
    public BindingCommand<?> secondaryLoader = new BindingCommand<>(new StatusOneAction(this));
    public BindingCommand<?> tertiaryLoader = new BindingCommand<>(new StatusTwoAction(this));
    public BindingCommand<?> quaternaryLoader = new BindingCommand<>(new StatusThreeAction(this));

    public MainActivityViewModel(@NonNull Application application) {
        super(application);
    }
}
