// Stand-in for the map search SDK (the vendor's SDK is not served in this form): a search's answer.
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener {

    void onSuccess(int status, Object object);

    void onFailure(int status, String message, Throwable throwable);
}
