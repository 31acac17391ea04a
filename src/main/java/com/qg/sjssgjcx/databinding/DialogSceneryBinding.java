/*
 * Gives the scenery dialog its views as fields, found once by id under root; inflate creates the
 * layout and binding together.
 */
package com.qg.sjssgjcx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qg.sjssgjcx.R;

/**
 * Binding of layout dialog_scenery.
 */
public class DialogSceneryBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView contentText;
    public final ImageView image;
    public final View closeButton;

    public DialogSceneryBinding(View root) {
        super(root);
        titleText = root.findViewById(R.id.title_text);
        contentText = root.findViewById(R.id.content_text);
        image = root.findViewById(R.id.image);
        closeButton = root.findViewById(R.id.close_button);
    }

    /**
     * With no parent the root's layout_ attributes are dropped; the caller places the root view,
     * for example as dialog content.
     */
    public static DialogSceneryBinding inflate(LayoutInflater inflater) {
        return new DialogSceneryBinding(inflater.inflate(R.layout.dialog_scenery, null, false));
    }
}
