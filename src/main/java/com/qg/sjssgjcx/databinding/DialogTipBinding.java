/*
 * Gives the tip dialog its views as fields, each found once by id under root; inflate creates the
 * layout and its binding together.
 */
package com.qg.sjssgjcx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qg.sjssgjcx.R;

/**
 * Binding of layout dialog_tip.
 */
public class DialogTipBinding extends ViewDataBinding {

    /**
     * Title and content are TextView so text can be set directly; close and confirm are plain
     * View, enough for click listeners.
     */
    public final TextView title;
    public final TextView content;
    public final View close;
    public final View confirm;

    public DialogTipBinding(View root) {
        super(root);
        title = root.findViewById(R.id.title);
        content = root.findViewById(R.id.content);
        close = root.findViewById(R.id.close);
        confirm = root.findViewById(R.id.confirm);
    }

    public static DialogTipBinding inflate(LayoutInflater inflater) {
        return new DialogTipBinding(inflater.inflate(R.layout.dialog_tip, null, false));
    }
}
