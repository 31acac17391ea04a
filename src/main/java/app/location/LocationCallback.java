/*
 * BusUtils.requestLocation calls onSuccess after storing the location in MyApplication, otherwise
 * onError.
 */
package app.location;

/**
 * 定位结果回调
 */
public interface LocationCallback {

    void onSuccess();

    void onError();
}
