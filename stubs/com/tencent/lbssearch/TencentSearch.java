// Stand-in for the map search SDK (the vendor's SDK is not served in this form): a place search
// asks the bus data server's /place/search, at the base URL that app.net.BusLineApi uses. The
// listener is called on the main thread.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;

import java.io.IOException;

import app.net.BusLineApi;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TencentSearch {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Context context;

    /**
     * The key is ignored in this stub, unlike the vendor SDK, which sends it with each request.
     */
    public TencentSearch(Context context, String key) {
        this.context = context;
    }

    public void search(SearchParam param, HttpResponseListener listener) {
        // Region.autoExtend is never sent here, unlike the vendor SDK, which passes it to its
        // service.
        HttpUrl.Builder url = HttpUrl.get(BusLineApi.baseUrl(context)).resolve("place/search").newBuilder()
                .addQueryParameter("keyword", param.keyword)
                .addQueryParameter("region", param.region.city)
                .addEncodedQueryParameter("filter", param.filter);
        if (param.region.center != null) {
            url.addQueryParameter("lat", String.valueOf(param.region.center.latitude))
                    .addQueryParameter("lng", String.valueOf(param.region.center.longitude));
        }
        Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onFailure(-1, e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (response.isSuccessful()) {
                    SearchResultObject result = new Gson().fromJson(body, SearchResultObject.class);
                    main.post(() -> listener.onSuccess(response.code(), result));
                } else {
                    main.post(() -> listener.onFailure(response.code(), body, null));
                }
            }
        });
    }
}
