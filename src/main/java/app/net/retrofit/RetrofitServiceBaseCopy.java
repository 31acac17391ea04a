package app.net.retrofit;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.net.headers.HeaderInterceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

/**
 * 请求实现基础类
 */
public abstract class RetrofitServiceBaseCopy<T> {

    public final String lineSeparator = System.getProperty("line.separator");

    public T data;
    // 泛型 T 的具体类型
    public Class<T> dataClass;
    // 消息头拦截器
    public HeaderInterceptor headerInterceptor;
    // okHttp
    public OkHttpClient client;
    // Retrofit CallAdapter 工厂
    public CallAdapter.Factory callAdapterFactory;
    // Retrofit Converter 工厂
    public Converter.Factory converterFactory;

    /**
     * Reads T from the runtime class's direct generic superclass. A subclass must extend this with
     * a plain class argument; a raw or generic subclass makes a cast throw.
     */
    public RetrofitServiceBaseCopy(){

        Type superclass = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        this.dataClass = (Class<T>) type;
    }

}
