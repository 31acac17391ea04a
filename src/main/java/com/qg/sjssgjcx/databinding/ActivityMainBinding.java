/*
 * Gives the main screen its four tab views and, through setVariable, wires each tab to one loader
 * of MainActivityViewModel, so a tap runs that loader's execute. Until setVariable receives the
 * view model, this binding sets no click listener on the tabs.
 */
package com.qg.sjssgjcx.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.qg.sjssgjcx.R;
import com.qg.sjssgjcx.ui.MainActivityViewModel;

/**
 * Binding of layout activity_main.
 */
public class ActivityMainBinding extends ViewDataBinding {

    public final View tabHome;
    public final View tabCarBy;
    public final View tabScenery;
    public final View tabMine;

    public ActivityMainBinding(View root) {
        super(root);
        tabHome = root.findViewById(R.id.tab_home);
        tabCarBy = root.findViewById(R.id.tab_car_by);
        tabScenery = root.findViewById(R.id.tab_scenery);
        tabMine = root.findViewById(R.id.tab_mine);
    }

    /**
     * The tab bar runs the view model's loaders: home, car-by, scenery, mine.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        // variableId is not checked; any value that is not a MainActivityViewModel, null included,
        // gets false and leaves the listeners unchanged.
        if (!(value instanceof MainActivityViewModel)) {
            return false;
        }
        MainActivityViewModel viewModel = (MainActivityViewModel) value;
        // Each lambda keeps this viewModel; binding another one replaces all four listeners, since
        // a view holds one click listener.
        tabHome.setOnClickListener(v -> viewModel.primaryLoader.execute());
        tabCarBy.setOnClickListener(v -> viewModel.secondaryLoader.execute());
        tabScenery.setOnClickListener(v -> viewModel.tertiaryLoader.execute());
        tabMine.setOnClickListener(v -> viewModel.quaternaryLoader.execute());
        return true;
    }
}
