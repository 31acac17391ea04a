/*
 * Sends the bus data requests through Retrofit and hands each outcome to a RequestCallback on the
 * main thread. The static helpers take the Service from service(), which shares one BusLineApi and
 * builds a new one whenever the configured address changes. enqueue turns HTTP errors and
 * transport failures into one onFailure form of code, message and error body.
 */
package app.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qg.sjssgjcx.MyApplication;
import com.qg.sjssgjcx.R;
import com.qg.sjssgjcx.bean.BusLineResult;
import com.qg.sjssgjcx.bean.RealtimeBusLineResult;

import java.io.IOException;

import app.net.headers.HeaderInterceptor;
import app.net.headers.RequestCallback;
import app.net.retrofit.RetrofitServiceBase;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 公交线路接口：线路搜索、按名称查询线路、实时车辆。回调在主线程执行。
 */
public class BusLineApi extends RetrofitServiceBase<BusLineApi.Service> {

    /**
     * Retrofit builds each call from these annotations; a query argument passed as null is left
     * out of the URL.
     */
    public interface Service {
        /** The keyword arrives URL-encoded already. */
        @GET("bus/search")
        Call<BusLineResult> search(@Query("city") String city, @Query(value = "keyword", encoded = true) String keyword);

        @GET("bus/lines")
        Call<BusLineResult> lines(@Query("cityId") String cityId, @Query("name") String name);

        @GET("bus/realtime")
        Call<RealtimeBusLineResult> realtime(@Query("cityId") String cityId, @Query("lineId") String lineId,
                                             @Query("lineNum") String lineNum, @Query("lineName") String lineName);
    }

    /**
     * Shared instance behind service(), replaced only there, under the class lock.
     */
    public static BusLineApi api;
    public final String baseUrl;

    public BusLineApi(String baseUrl) {
        this.baseUrl = baseUrl;
        headerInterceptor = new HeaderInterceptor();
        client = new OkHttpClient.Builder().addInterceptor(headerInterceptor).build();
        converterFactory = GsonConverterFactory.create();
        Handler main = new Handler(Looper.getMainLooper());
        // Retrofit requires a base URL ending in '/'. Posting callbacks to the main looper lets
        // RequestCallback touch views.
        data = new Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(converterFactory)
                .callbackExecutor(main::post).build().create(dataClass);
    }

    /**
     * The bus data server's address: the JVM property bus.server.url, else the bus_server_url
     * setting.
     */
    public static String baseUrl(Context context) {
        return System.getProperty("bus.server.url", context.getString(R.string.bus_server_url));
    }

    /** The service for the current address, built again when the address changes. */
    public static synchronized Service service() {
        // Needs MyApplication.onCreate to have set the instance; the address is read again on
        // every call.
        String url = baseUrl(MyApplication.getInstance());
        // If bus.server.url changes between two calls, the second builds a fresh instance; calls
        // already queued keep the old client.
        if (api == null || !api.baseUrl.equals(url)) {
            api = new BusLineApi(url);
        }
        return api.data;
    }

    /** Lines of the city whose name contains the keyword. */
    public static void searchBusLine(String city, String keyword, RequestCallback callback) {
        enqueue(service().search(city, keyword), callback);
    }

    /** Both directions of the line of this name. */
    public static void queryBusLine(String cityId, String name, RequestCallback callback) {
        enqueue(service().lines(cityId, name), callback);
    }

    /** One line direction's info, stops and buses. */
    public static void queryRealtime(String cityId, String lineId, String lineNum, String lineName, RequestCallback callback) {
        enqueue(service().realtime(cityId, lineId, lineNum, lineName), callback);
    }

    public static <R> void enqueue(Call<R> call, RequestCallback callback) {
        call.enqueue(new Callback<R>() {
            @Override
            public void onResponse(Call<R> call, Response<R> response) {
                // isSuccessful covers statuses 200 to 299; the converted body goes to onSuccess.
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                    return;
                }
                String errorBody = null;
                try {
                    errorBody = response.errorBody().string();
                } catch (IOException e) {
                    // the status alone tells the failure
                }
                // For example a 404 gives code "404", the reason phrase, and the server's error
                // text, or null if reading it failed.
                callback.onFailure(String.valueOf(response.code()), response.message(), errorBody);
            }

            @Override
            public void onFailure(Call<R> call, Throwable t) {
                // Network errors, cancellation and bodies Gson cannot convert land here, reported
                // as code "-1" without a body.
                callback.onFailure("-1", t.getMessage(), null);
            }
        });
    }
}
