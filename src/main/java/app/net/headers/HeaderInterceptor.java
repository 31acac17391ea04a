/*
 * OkHttp interceptor that copies every entry of the public headers map onto each outgoing request,
 * logs the request's method and URL, then passes it on down the chain. Callers fill the map before
 * requests run, and it is read again on every call.
 */
package app.net.headers;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import log.LogUtil;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 消息头拦截器
 */
public class HeaderInterceptor implements Interceptor {

    public Map<String, String> headers = new HashMap<>();

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {

        Request original = chain.request();

        // Request customization: add request headers
        Headers.Builder requestHeaders = original.headers().newBuilder();

        for(String h : headers.keySet()) {
            String v = headers.get(h);

            if(v == null) {
                v = "";
            }
            // add appends rather than replaces, so a name already on the request ends up with two
            // values; a null value is sent as an empty string.
            requestHeaders.add(h, v);
        }

        Request request = original.newBuilder()
                .headers(requestHeaders.build())
                .build();
        LogUtil.log("NetRequest", request.method() + " " + request.url().toString());
        return chain.proceed(request);
    }

}
