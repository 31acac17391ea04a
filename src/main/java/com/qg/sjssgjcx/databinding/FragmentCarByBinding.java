/*
 * Holds the car-by fragment's two entry views, found by id under root once when built; a field is
 * null if its id is missing.
 */
package com.qg.sjssgjcx.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.qg.sjssgjcx.R;

/**
 * Binding of layout fragment_car_by.
 */
public class FragmentCarByBinding extends ViewDataBinding {

    public final View firstItem;
    public final View secondItem;

    public FragmentCarByBinding(View root) {
        super(root);
        firstItem = root.findViewById(R.id.first_item);
        secondItem = root.findViewById(R.id.second_item);
    }
}
