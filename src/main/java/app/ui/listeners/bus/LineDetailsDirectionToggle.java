/*
 * A click on the direction switch flips queryMode between 0 and 1, with any other value becoming
 * 0. It then reloads realtime data for the new mode and records a tracking event.
 */
package app.ui.listeners.bus;

import android.view.View;

import com.qg.sjssgjcx.ui.bus.LineDetailsActivity;

import app.format.ActionTracker;

/**
 * 线路详情 -> 换方向
 */
public final class LineDetailsDirectionToggle implements View.OnClickListener {

    public final LineDetailsActivity activity;

    public LineDetailsDirectionToggle(LineDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.queryMode = 0 == activity.queryMode ? 1 : 0;
        activity.loadRealtimeData();

        ActionTracker.getInstance().track(activity, 12, "点击公交换向插屏", null);
    }

}
