/*
 * Shows the realtime state of one bus line: where its buses are, how far the first two are from
 * the current stop, and the stops laid out horizontally. launch packs the line and the stop names
 * into the Intent, and initView reads them back. initView then builds the station adapter and
 * calls loadRealtimeData, which queries the line and redraws the views from the response. The line
 * is queried by its own id while queryMode is 0 and by lineId otherwise. Four indicator animators
 * run for the life of the screen and are cancelled in onDestroy.
 */
package com.qg.sjssgjcx.ui.bus;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qg.sjssgjcx.MyApplication;
import com.qg.sjssgjcx.R;
import com.qg.sjssgjcx.bean.BusArriveInfo;
import com.qg.sjssgjcx.bean.BusInfo;
import com.qg.sjssgjcx.bean.BusLineInfo;
import com.qg.sjssgjcx.bean.RealtimeBusLineData;
import com.qg.sjssgjcx.bean.RealtimeBusLineResult;
import com.qg.sjssgjcx.bean.StationInfo;
import com.qg.sjssgjcx.databinding.ActivityLineDetailsBinding;
import com.svkj.basemvvm.base.MvvmActivity;

import java.util.ArrayList;

import util.ToastUtil;
import app.net.BusLineApi;
import app.net.headers.RequestCallback;
import app.ui.listeners.bus.LineDetailsDirectionToggle;
import app.ui.listeners.bus.ScrollToPositionTask;
import app.format.ActionTracker;
import app.format.BusUtils;

public class LineDetailsActivity extends MvvmActivity<ActivityLineDetailsBinding, LineDetailsViewModel> {

    /**
     * Built in initView over the still-null stations; the list reaches it later through
     * setStations.
     */
    public LineDetailsStationAdapter stationAdapter;
    // 0 时按本线路 id 查询，否则按 lineId 查询
    public int queryMode = 0;
    /**
     * Read from the "busLineInfo" extra; while it is null, loadRealtimeData does nothing.
     */
    public BusLineInfo busLineInfo;
    /**
     * The latest realtime response for this line, replaced on each successful load.
     */
    public RealtimeBusLineData lineData;
    /**
     * The stop that arrival times are measured to; when it is empty, the screen shows the first
     * and last bus times instead.
     */
    public String currentStation;
    /**
     * Null until a response supplies its station list.
     */
    public ArrayList<StationInfo> stations = null;
    public String startStation;
    /**
     * Set from getOther_lineid() and used as the query id when queryMode is not 0.
     */
    public String lineId = null;
    // The indicator blink animators, cancelled when the screen is destroyed.
    public final ArrayList<ObjectAnimator> blinkAnimators = new ArrayList<>();

    @Override
    public int getBindingVariable() {
        return 6;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_line_details;
    }

    @Override
    public LineDetailsViewModel createViewModel() {
        return provideViewModel(LineDetailsViewModel.class);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        binding.tvCity.setText(MyApplication.cityName);
        // Without extras every field stays null, so loadRealtimeData returns at once and only the
        // city and the blinking indicators show.
        if (getIntent().getExtras() != null) {
            busLineInfo = ((BusLineInfo) getIntent().getExtras().get("busLineInfo"));
            currentStation = getIntent().getExtras().getString("currentStation");
            startStation = getIntent().getExtras().getString("startSta");
            // The line-name label keeps its layout default when the name is empty.
            if (busLineInfo != null && !TextUtils.isEmpty(busLineInfo.getBus_staname())) {
                binding.tvLineName.setText(busLineInfo.getBus_staname());
            }
        }

        stationAdapter = new LineDetailsStationAdapter(stations);
        binding.rvStations.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvStations.setAdapter(stationAdapter);
        // The RecyclerView's width is not driven by its content; loadRealtimeData sets it
        // directly.
        binding.rvStations.setHasFixedSize(true);

        binding.layoutReverse.setOnClickListener(new LineDetailsDirectionToggle(this));
        loadRealtimeData();

        ActionTracker.getInstance().trackPage(this, 11, "线路详情页面插屏", null);
        // Each call adds its animator to blinkAnimators, which onDestroy relies on to stop all
        // four.
        startBlinking(binding.ivBlink1);
        startBlinking(binding.ivBlink2);
        startBlinking(binding.ivBlink3);
        startBlinking(binding.ivBlink4);
    }

    /**
     * Fetches realtime data for the line and redraws the screen from it. The bus markers are
     * removed before new ones are added, so calling it again does not stack them.
     */
    public final void loadRealtimeData() {
        if (busLineInfo == null) {
            return;
        }

        // Only the line-id argument depends on queryMode; the line number and the name always come
        // from busLineInfo.
        BusLineApi.queryRealtime(MyApplication.cityId,
                queryMode == 0 ? busLineInfo.getBus_linestrid() : lineId,
                busLineInfo.getBus_linenum(),
                busLineInfo.getBus_staname(), new RequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        RealtimeBusLineResult result = (RealtimeBusLineResult) data;
                        Log.d("busServer", "所传起始站：" + startStation);
                        if (result != null) {
                            lineData = result.getReturl_list();
                            // A null result and a null returl_list show the same toast, while a
                            // response whose line info is null changes nothing on screen.
                            if (lineData != null) {
                                if (lineData.getLineinfo() != null) {
                                    Log.d("busServer", "匹配起始站：" + lineData.getLineinfo().getSta_sta());
                                    // lineId is taken only while it is empty, so the first
                                    // response that carries a value fixes it for later loads.
                                    if (TextUtils.isEmpty(lineId)) {
                                        lineId = lineData.getLineinfo().getOther_lineid();
                                    }

                                    if (!TextUtils.isEmpty(currentStation)) {
                                        binding.tvStationInfo.setText("当前站：" + currentStation);
                                    } else {
                                        // With no current stop there is nothing to time arrivals
                                        // against, so the arrival panel is hidden and the first
                                        // and last bus times are shown.
                                        binding.layoutArrival.setVisibility(View.GONE);
                                        binding.tvStationInfo.setText("首班车：" + lineData.getLineinfo().getFir_time() + "\t末班车：" + lineData.getLineinfo().getEnd_time());
                                    }
                                    binding.tvDirection.setText("(" + lineData.getLineinfo().getSta_sta() + "—>" + lineData.getLineinfo().getEnd_sta() + ")");
                                    // Entries are used in order: index 0 drives the first-bus
                                    // panel and index 1 the second.
                                    ArrayList<BusArriveInfo> arriveInfo = BusUtils.getArriveInfo(lineData, currentStation);
                                    if (arriveInfo != null && arriveInfo.size() > 0) {
                                        binding.tvFirstStations.setText(arriveInfo.get(0).totalStation + "站");
                                        // At one stop or fewer away, a time of 0 means the bus is
                                        // at the stop; any other time means it is about to arrive,
                                        // and the arriving icon is shown. Buses farther away show
                                        // formatted minutes.
                                        if (arriveInfo.get(0).totalStation <= 1) {
                                            if (arriveInfo.get(0).time == 0) {
                                                binding.tvFirstTime.setText("已到站");
                                            } else {
                                                binding.tvFirstTime.setText("即将到站");
                                                binding.ivArriving.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            binding.tvFirstTime.setText(BusUtils.formatMinutes(arriveInfo.get(0).time) + "分钟");
                                        }


                                        binding.tvFirstStations.setText(arriveInfo.get(0).totalStation + "站");
                                    } else {
                                        // A null or empty list means no bus is running toward the
                                        // stop yet.
                                        binding.ivArriving.setVisibility(View.GONE);
                                        binding.tvFirstTime.setText("暂未发车");
                                        binding.tvFirstStations.setText("等待发车");
                                    }
                                    // This runs after the first-bus branch, so when there is no
                                    // second bus ivArriving ends up hidden even if the first bus
                                    // showed it.
                                    if (arriveInfo != null && arriveInfo.size() > 1) {
                                        binding.layoutSecondBus.setVisibility(View.VISIBLE);
                                        binding.tvSecondStations.setText(arriveInfo.get(1).totalStation + "站");
                                        if (arriveInfo.get(1).totalStation <= 1) {
                                            // Unlike the first bus, a second bus one stop or fewer
                                            // away always shows as arriving, whatever its time.
                                            binding.tvSecondTime.setText("即将到站");
                                            binding.ivArriving.setVisibility(View.VISIBLE);
                                        } else {
                                            binding.tvSecondTime.setText(BusUtils.formatMinutes(arriveInfo.get(1).time) + "分钟");
                                        }
                                    } else {
                                        binding.layoutSecondBus.setVisibility(View.GONE);
                                        binding.ivArriving.setVisibility(View.GONE);
                                    }
                                    ArrayList<Integer> arrivedPositions = new ArrayList<Integer>();

                                    //获取index
                                    int selectedIndex = 0;
                                    // stations is reassigned from the response here, so a null
                                    // list in the response also clears the field.
                                    if ((stations = lineData.getStations()) != null) {
                                        ViewGroup.LayoutParams lineParams = binding.viewLine.getLayoutParams();
                                        // Each stop gets 60dp. The line, the bus layer and the
                                        // stop list are all set to 60dp times the stop count, e.g.
                                        // 12 stops give 720dp, so markers and stops share one
                                        // horizontal scale.
                                        int width = ToastUtil.dp2px(LineDetailsActivity.this, 60.0F);
                                        lineParams.width = width * stations.size();
                                        binding.viewLine.setLayoutParams(lineParams);
                                        ViewGroup.LayoutParams busesParams = binding.layoutBuses.getLayoutParams();
                                        busesParams.width = lineParams.width;
                                        binding.layoutBuses.setLayoutParams(busesParams);
                                        ViewGroup.LayoutParams stationsParams = binding.rvStations.getLayoutParams();
                                        stationsParams.width = lineParams.width;
                                        binding.rvStations.setLayoutParams(stationsParams);
                                        // Picks the first stop whose name equals currentStation;
                                        // if none matches, or currentStation is null,
                                        // selectedIndex stays 0.
                                        for (int i = 0; i < stations.size(); i++) {
                                            if (stations.get(i).getBus_staname().equals(currentStation)) {
                                                selectedIndex = i;
                                                break;
                                            }
                                        }

                                    }
                                    stationAdapter.selectedIndex = selectedIndex;
                                    // 设置公交图标集的位置
                                    ArrayList<BusInfo> buses = lineData.getBuses();
                                    // Old markers are removed first so that a reload does not
                                    // stack them.
                                    binding.layoutBuses.removeAllViews();
                                    if (buses != null) {
                                        // One marker view per bus. Each is inflated without a
                                        // parent, so its RelativeLayout parameters are set
                                        // explicitly before it is added.
                                        for (int i = 0; i < buses.size(); i++) {
                                            // Inflate the layout resource
                                            View view = LayoutInflater.from(LineDetailsActivity.this).inflate(R.layout.item_line_details_bus, null);
                                            // Find the TextView inside the view and set the text
                                            TextView textView = view.findViewById(R.id.tv_bus_limit);
                                            // Set the layout parameters for the view
                                            RelativeLayout.LayoutParams layoutParams =
                                                    new RelativeLayout.LayoutParams(
                                                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                                                            RelativeLayout.LayoutParams.WRAP_CONTENT
                                                    );
                                            // A distance of 0 means the bus is at a stop, and
                                            // getDis_stat() minus one is recorded as a zero-based
                                            // position, so 3 marks index 2; otherwise the label
                                            // shows the metres to the next stop.
                                            if (buses.get(i).getDistance() == 0) {
                                                arrivedPositions.add(buses.get(i).getDis_stat() - 1);
                                                textView.setText("已到站");
                                            } else {
                                                textView.setText("距离下站" + buses.get(i).getDistance() + "米");
                                            }
                                            // Add the view to the container

                                            view.setLayoutParams(layoutParams);
                                            binding.layoutBuses.addView(view);
                                            boolean arrived = buses.get(i).getDistance() == 0;
                                            int disStation = buses.get(i).getDis_stat();
                                            // Positioning is posted to run later on the UI thread,
                                            // after the marker has been added, with the arrived
                                            // flag and the dis_stat value it needs.
                                            view.post(new ScrollToPositionTask(LineDetailsActivity.this, view, arrived, disStation, layoutParams));
                                        }
                                    }
                                    // arrivedPositions and selectedIndex are both assigned before
                                    // setStations hands over the list, so the stations are bound
                                    // with the current values.
                                    stationAdapter.arrivedPositions = arrivedPositions;
                                    stationAdapter.setStations(stations);

                                }

                            } else {
                                ToastUtil.showToast(LineDetailsActivity.this, "暂未获取到线路信息");
                            }

                        } else {
                            ToastUtil.showToast(LineDetailsActivity.this, "暂未获取到线路信息");
                        }
                    }

                    @Override
                    public void onFailure(String unique, String message, String callbackName) {
                        // On failure the stop name is still shown when one was passed in, and the
                        // other views keep their earlier contents.
                        ToastUtil.showToast(LineDetailsActivity.this, "暂未获取线路信息");
                        if (!TextUtils.isEmpty(currentStation)) {
                            binding.tvStationInfo.setText("当前站：" + currentStation);
                        }
                    }
                });
    }


    /**
     * Starts the screen for a line; a null line only shows a toast. The extra keys must match the
     * ones initView reads, and the start stop travels under "startSta".
     */
    public static void launch(Context context, final BusLineInfo info, String currentStation, String startStation, double lat, double lon) {
        if (info == null) {
            ToastUtil.showToast(context, "未找到线路信息");
            return;
        }
        context.startActivity(new Intent(context, LineDetailsActivity.class)
                .putExtra("busLineInfo", info)
                .putExtra("currentStation", currentStation)
                .putExtra("startSta", startStation)
                .putExtra("lat", lat)
                .putExtra("lon", lon)
        );
    }

    /**
     * Called once per indicator from initView, and the animator is kept so onDestroy can cancel
     * it.
     */
    public void startBlinking(ImageView imageView) {
        // Alpha runs 1→0→1 over each 1000 ms cycle, linearly, until onDestroy cancels it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f, 1f);
        animator.setDuration(1000); // 闪烁时长
        animator.setRepeatCount(ObjectAnimator.INFINITE); // 无限循环
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        blinkAnimators.add(animator);
    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy because the infinite animators would otherwise keep
        // running and keep their target views referenced after the screen is gone.
        for (ObjectAnimator animator : blinkAnimators) {
            animator.cancel();
        }
        super.onDestroy();
    }


}
