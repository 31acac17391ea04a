/*
 * Gives one search result row its root and two text views, each found once by id under root.
 */
package com.qg.sjssgjcx.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qg.sjssgjcx.R;

/**
 * Binding of layout item_search.
 */
public class ItemSearchBinding extends ViewDataBinding {

    /**
     * clRoot is typed ConstraintLayout; if the view with that id is another class, building the
     * binding throws ClassCastException.
     */
    public final ConstraintLayout clRoot;
    public final TextView tvLinesTitle;
    public final TextView tvLinesTips;

    public ItemSearchBinding(View root) {
        super(root);
        clRoot = root.findViewById(R.id.cl_root);
        tvLinesTitle = root.findViewById(R.id.tv_lines_title);
        tvLinesTips = root.findViewById(R.id.tv_lines_tips);
    }
}
