/*
 * Task that shows the updated stationList in the adapter only once requestMax has reached 0; a run
 * before that does nothing.
 */
package app.ui.listeners.bus;

import com.qg.sjssgjcx.ui.bus.BusStationActivity;

/**
 * 公交站点（实时信息）页面 -> 刷新（请求全部完成后）
 */
public final class BusStationRefreshTask implements Runnable {

    public final BusStationActivity activity;

    public BusStationRefreshTask(BusStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 所有请求完成后将更新好的数据显示出来
        if (activity.requestMax == 0) {
            activity.busStationAdapter.setData(activity.stationList);
        }
    }

}
