/*
 * Wraps one list row's view and finds its children by id for the adapter's convert.
 */
package com.qg.sjssgjcx.base.recyclerviewbase;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns this so calls chain; the view must be a TextView or the cast throws.
     */
    public BaseViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public View getView(int viewId) {
        return itemView.findViewById(viewId);
    }
}
