/*
 * Gives the scenery fragment its views and, in setVariable, wires the nine scenery items to
 * SceneryViewModel's mode commands by position. A tap on item k looks up its command at that
 * moment and runs its execute, so the command list may change after binding but must then reach
 * that position, or get throws IndexOutOfBoundsException for the tap.
 */
package com.qg.sjssgjcx.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.qg.sjssgjcx.R;
import com.youm.mfsswxdt.ui.scenery.SceneryViewModel;

/**
 * Binding of layout fragment_scenery.
 */
public class FragmentSceneryBinding extends ViewDataBinding {

    public final View topLayout;
    public final FrameLayout feedContainer;
    public final View[] sceneryItems;

    public FragmentSceneryBinding(View root) {
        super(root);
        topLayout = root.findViewById(R.id.top_layout);
        feedContainer = root.findViewById(R.id.feed_container);
        // Array order fixes the mapping: scenery_item_1 sits at index 0 and so runs command 0.
        sceneryItems = new View[]{root.findViewById(R.id.scenery_item_1), root.findViewById(R.id.scenery_item_2),
                root.findViewById(R.id.scenery_item_3), root.findViewById(R.id.scenery_item_4),
                root.findViewById(R.id.scenery_item_5), root.findViewById(R.id.scenery_item_6),
                root.findViewById(R.id.scenery_item_7), root.findViewById(R.id.scenery_item_8),
                root.findViewById(R.id.scenery_item_9)};
    }

    /**
     * The k-th scenery item runs the view model's k-th command.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (!(value instanceof SceneryViewModel)) {
            return false;
        }
        SceneryViewModel viewModel = (SceneryViewModel) value;
        for (int i = 0; i < sceneryItems.length; i++) {
            // The lambda needs a fixed copy of i; i itself changes and cannot be captured.
            final int index = i;
            sceneryItems[i].setOnClickListener(v -> viewModel.getModeCommands().get(index).execute());
        }
        return true;
    }
}
