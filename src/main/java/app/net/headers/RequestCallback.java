/*
 * Receives one request's outcome: a result object, or failure details.
 */
package app.net.headers;

/**
 * 请求回调
 */
public interface RequestCallback {

    void onSuccess(Object result);

    void onFailure(String code, String message, String errorBody);

}
