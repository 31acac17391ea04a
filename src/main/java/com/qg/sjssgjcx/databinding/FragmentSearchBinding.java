/*
 * Gives the search screen its views as fields, each found once by id under root when built; a
 * missing id leaves a field null.
 */
package com.qg.sjssgjcx.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qg.sjssgjcx.R;

/**
 * Binding of layout fragment_search.
 */
public class FragmentSearchBinding extends ViewDataBinding {

    public final View imgBack;
    /**
     * An EditText, so the typed text can be read with getText without a cast.
     */
    public final EditText etSearch;
    public final View imgClear;
    public final View imgSearch;
    /**
     * A FrameLayout, so views added to it stack in its frame.
     */
    public final FrameLayout feedContainer;
    public final View resultView;
    public final RecyclerView rvSearch;
    public final View emptyView;

    public FragmentSearchBinding(View root) {
        super(root);
        imgBack = root.findViewById(R.id.img_back);
        etSearch = root.findViewById(R.id.et_search);
        imgClear = root.findViewById(R.id.img_clear);
        imgSearch = root.findViewById(R.id.img_search);
        feedContainer = root.findViewById(R.id.feed_container);
        resultView = root.findViewById(R.id.result_view);
        rvSearch = root.findViewById(R.id.rv_search);
        emptyView = root.findViewById(R.id.empty_view);
    }
}
