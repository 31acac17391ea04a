/*
 * Runnable that shifts a view sideways by setting its left margin. The margin comes from a cell
 * index, a cell width of 60 dp and half of the view's width, and arrived positions sit half a cell
 * further along.
 */
package app.ui.listeners.bus;

import android.view.View;
import android.widget.RelativeLayout;

import com.qg.sjssgjcx.ui.bus.LineDetailsActivity;

import util.ToastUtil;

/**
 * 通过左边距将视图移动到指定位置的任务
 */
public class ScrollToPositionTask implements Runnable {

    public final LineDetailsActivity activity;
    public final View view;
    public final boolean arrived;
    public final int position;
    public final RelativeLayout.LayoutParams layoutParams;

    public ScrollToPositionTask(LineDetailsActivity activity, View view, boolean arrived, int position, RelativeLayout.LayoutParams layoutParams) {
        this.activity = activity;
        this.view = view;
        this.arrived = arrived;
        this.position = position;
        this.layoutParams = layoutParams;
    }

    @Override
    public void run() {

        // The width is read when the task runs, so it must run after layout; before layout the
        // width is 0 and no centring happens.
        int halfViewWidth = view.getWidth() / 2;
        int cellWidth = ToastUtil.dp2px(activity, 60);

        // Example: a cell of 180px, a view 1080px wide and position 3 give -90+540-540 = -90 when
        // arrived is set, and 360-540 = -180 when it is not.
        int offset;
        if(arrived) {
            // When arrived, the offset is (position - 0.5) cells; otherwise it is (position - 1)
            // cells.
            offset = -(cellWidth / 2);
            offset += (position * cellWidth);
        } else {
            offset = (position - 1) * cellWidth;
        }

        // 以视图中心对齐
        offset -= halfViewWidth;

        // The passed-in params object is changed in place and then set again so the view lays
        // itself out anew.
        layoutParams.leftMargin = offset;
        view.setLayoutParams(layoutParams);
    }

}
