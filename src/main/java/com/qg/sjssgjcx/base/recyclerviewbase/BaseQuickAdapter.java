/*
 * Shows a list in a RecyclerView with one row layout: onCreateViewHolder inflates that layout for
 * each new row, and onBindViewHolder passes the row's item to the subclass's convert, which fills
 * the views.
 */
package com.qg.sjssgjcx.base.recyclerviewbase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter whose rows all use one layout; subclasses fill a row in convert.
 */
public abstract class BaseQuickAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public final int layoutId;
    public List<?> data;
    /** The list's context, known once the first row is created. */
    public Context context;

    public BaseQuickAdapter(int layoutId, List<?> data) {
        this.layoutId = layoutId;
        this.data = data;
    }

    public void setData(List<?> data) {
        this.data = data;
        // Only the list reference is replaced, so later edits to that same list still need a
        // notify call to show.
        notifyDataSetChanged();
    }

    public abstract void convert(BaseViewHolder holder, Object item);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Set on each row creation; before the first row exists, context is null.
        context = parent.getContext();
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
