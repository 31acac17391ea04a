/*
 * Shows bus stops near the user's stored location, with the lines that serve each stop. initView
 * fills the location header from MyApplication.cityName and attaches the adapter to stationList.
 * searchNearbyStations runs a keyword search around MyApplication's latitude and longitude. From
 * the results it rebuilds stationList and the deduplicated queriedLineNames, then starts one line
 * query per name. requestMax holds the number of those queries; finishRequest lowers it by one and
 * posts BusStationRefreshTask to the UI thread. Granting the location permission reruns the search
 * once a location is obtained.
 */
package com.qg.sjssgjcx.ui.bus;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.qg.sjssgjcx.MyApplication;
import com.qg.sjssgjcx.R;
import com.qg.sjssgjcx.bean.HomeStationInfo;
import com.qg.sjssgjcx.bean.LineInfo;
import com.qg.sjssgjcx.bean.RealtimeBusLineData;
import com.qg.sjssgjcx.databinding.ActivityBusStationBinding;
import com.svkj.basemvvm.base.MvvmActivity;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.net.URLEncoder;
import java.util.ArrayList;

import util.ToastUtil;
import app.location.LocationCallback;
import app.net.BusLineApi;
import app.ui.listeners.bus.BusStationBackListener;
import app.ui.listeners.bus.BusStationLocationClick;
import app.ui.listeners.bus.BusStationRefreshTask;
import app.ui.listeners.bus.BusLineQueryCallback;
import app.format.ActionTracker;
import app.format.BusUtils;

public class BusStationActivity extends MvvmActivity<ActivityBusStationBinding, BusStationViewModel> {

    /**
     * Starting value of requestMax, used before any search has set the number of line queries.
     */
    public static final int INITIAL_REQUEST_MAX = 0;
    /**
     * Null until initView builds it over stationList.
     */
    public BusStationAdapter busStationAdapter;
    // 保存所有的公交站例表
    public ArrayList<HomeStationInfo> stationList = new ArrayList<>();
    /**
     * Distinct line names gathered from all found stops, so each name is queried once even when
     * several stops share it; it is cleared at the start of each search that returns data.
     */
    public ArrayList<String> queriedLineNames = new ArrayList<>();
    /**
     * Set to queriedLineNames.size() after a search and lowered by one in finishRequest; volatile
     * so that a write made on one thread is seen by the others.
     */
    public volatile int requestMax = INITIAL_REQUEST_MAX;

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bus_station;
    }

    @Override
    public BusStationViewModel createViewModel() {
        return provideViewModel(BusStationViewModel.class);
    }

    @Override
    public void initView() {
        // A null cityName is treated as having no location, which shows the no-location layout and
        // the relocate button instead of the city name.
        final String location = MyApplication.cityName;
        if (location != null) {
            binding.tvLocation.setText(location);
            binding.layoutLocation.setVisibility(View.VISIBLE);
            binding.layoutNoLocation.setVisibility(View.GONE);
            binding.tvLocationTip.setVisibility(View.GONE);
            binding.tvRelocate.setVisibility(View.GONE);
        } else {
            binding.layoutNoLocation.setVisibility(View.VISIBLE);
            binding.tvLocationTip.setVisibility(View.VISIBLE);
            binding.tvRelocate.setVisibility(View.VISIBLE);
            binding.layoutLocation.setVisibility(View.GONE);
            binding.tvLocation.setText("无位置信息");
        }
        // 初始化RecyclerView
        busStationAdapter = new BusStationAdapter(stationList);
        // A one-column grid, so stops are listed one per row.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        // 设置布局管理器
        binding.rvStations.setLayoutManager(manager);
        // 设置适配器
        binding.rvStations.setAdapter(busStationAdapter);
        binding.ivBack.setOnClickListener(new BusStationBackListener(this));
        // tvRelocate is made visible only in the no-location state above, so this handler can only
        // be reached from that state.
        binding.tvRelocate.setOnClickListener(new BusStationLocationClick(this));
    }

    @Override
    public void initData() {
        searchNearbyStations();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The setup helper runs before the content view is set, and initView is called directly
        // after it.
        BusUtils.setupActivity(this);
        setContentView(binding.getRoot());
        initView();
        ActionTracker.getInstance().trackPage(this, 10, "查询公交页面展示插屏", null);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1000 is handled here; results for any other code only reach the
        // superclass.
        if (requestCode == 1000) {
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // is handled the same way as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已被授予，执行相关操作
                ToastUtil.showToast(this, "定位并搜索周边公交站点信息中,请稍候");
                // searchNearbyStations reads latitude, longitude and cityName from MyApplication,
                // so it is rerun only on location success; on error the no-location layout stays
                // as it is.
                BusUtils.requestLocation(this, new LocationCallback() {
                    @Override
                    public void onSuccess() {
                        // 定位成功，加载数据
                        searchNearbyStations();
                        binding.layoutNoLocation.setVisibility(View.GONE);
                        binding.tvLocationTip.setVisibility(View.GONE);
                        binding.tvRelocate.setVisibility(View.GONE);
                        binding.layoutLocation.setVisibility(View.VISIBLE);
                        binding.tvLocation.setText(MyApplication.cityName);
                        ToastUtil.showToast(BusStationActivity.this, "已授权");
                    }

                    @Override
                    public void onError() {
                        // 定位失败，处理相关逻辑
                        ToastUtil.showToast(BusStationActivity.this, "定位失败，请稍后重试");
                    }
                });
            } else {
                // 权限被拒绝，提示用户
                ToastUtil.setPermissionDenied(this, true);
                ToastUtil.showToast(this, "请授权应用获取定位权限");
                // 打开应用设置页面
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", this.getPackageName(), null);
                intent.setData(uri);
                // Opens this app's system details page, where the user can grant the permission by
                // hand.
                startActivity(intent);
            }
        }

    }

    /**
     * Marks one line query as finished: it lowers requestMax, logs the new count, and posts
     * BusStationRefreshTask so the refresh runs on the UI thread whichever thread calls this.
     */
    public final void finishRequest() {
        requestMax--;
        Log.i("busServer", "请求结束，requestMax=" + requestMax);
        runOnUiThread(new BusStationRefreshTask(this));

    }

    // 搜索周边公交站点信息
    public void searchNearbyStations() {

        String apiKey = "YOUR_TENCENT_MAP_KEY"; // 替换为实际申请的 API Key

        TencentSearch tencentSearch = new TencentSearch(this, apiKey);

        SearchParam.Region region = new SearchParam.Region(MyApplication.cityName)
                .center(new LatLng(MyApplication.latitude, MyApplication.longitude)).autoExtend(false);
        //确保字符串正确进行URL编码
        String myfilter = "271013";
        String encodedFilter = URLEncoder.encode(myfilter);
        // A keyword search for bus stops inside the region built above.
        SearchParam searchParam = new SearchParam("公交车站", region);
        searchParam.filter(encodedFilter);

        // 接口回调搜索
        tencentSearch.search(searchParam, new HttpResponseListener() {
            @Override
            public void onSuccess(int i, Object object) {
                SearchResultObject searchResultObject = (SearchResultObject) object;
                // A response without data returns early and leaves the previous stations and line
                // names untouched.
                if (searchResultObject.data == null) {
                    return;
                }


                // Both lists are cleared only once usable data arrives, and they are cleared in
                // place because the adapter was built over stationList.
                queriedLineNames.clear();
                stationList.clear();
                int count = 0;
                for (SearchResultObject.SearchResultData searchResultData :
                        searchResultObject.data) {
                    Log.v("busServer", "title:" + searchResultData.title + ";" + searchResultData.address);
                    // count rises for every result reached, including results skipped below. It
                    // takes the values 0 to 5, and the check stops the loop when it reaches 6. So
                    // at most the first six results are examined, and fewer stops are kept if some
                    // lack a position, an address or a title.
                    if (count > 5) {
                        break;
                    }
                    count++;
                    //查询到了结果
                    if (searchResultData.latLng == null) {
                        continue;
                    }
                    if (TextUtils.isEmpty(searchResultData.address)) {
                        continue;
                    }
                    if (TextUtils.isEmpty(searchResultData.title)) {
                        continue;
                    }
                    HomeStationInfo stationInfo = new HomeStationInfo();
                    stationInfo.setLat(searchResultData.latLng.latitude);
                    stationInfo.setLng(searchResultData.latLng.longitude);
                    // Strips the literal "[公交站]" tag from the title, e.g. "人民广场[公交站]" becomes
                    // "人民广场".
                    stationInfo.setName(searchResultData.title.replaceAll("\\[公交站\\]", ""));
                    // The address is read as a comma-separated list of line names, so "A路,B路"
                    // gives two line entries, each holding only a LineInfo with its name set.
                    String[] lineNames = searchResultData.address.split(",");
                    if (lineNames != null && lineNames.length > 0) {
                        ArrayList<RealtimeBusLineData> busLineDataList = new ArrayList<>();
                        for (int j = 0; j < lineNames.length; j++) {
                            RealtimeBusLineData busLineData = new RealtimeBusLineData();
                            LineInfo lineInfo = new LineInfo();
                            lineInfo.setBus_staname(lineNames[j]);
                            busLineData.setLineinfo(lineInfo);
                            busLineDataList.add(busLineData);
                            // 记录待请求的线路名
                            if (!queriedLineNames.contains(lineNames[j])) {
                                queriedLineNames.add(lineNames[j]);
                            }
                        }
                        stationInfo.setLineData(busLineDataList);
                    }
                    stationList.add(stationInfo);
                }
                //查询站点
                requestMax = queriedLineNames.size();
                for (String name : queriedLineNames) {
                    // Each query gets a BusLineQueryCallback bound to this activity and to the
                    // line name.
                    BusLineApi.queryBusLine(MyApplication.cityId, name, new BusLineQueryCallback(BusStationActivity.this, name));
                }
            }

            @Override
            public void onFailure(int i, String msg, Throwable throwable) {
                // A failed search only logs, and the list keeps whatever it showed before.
                Log.v("busServer", "tencentSearch onFailure:code=" + i + ",msg=" + msg);
            }
        });

    }
}
