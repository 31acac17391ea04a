/*
 * Click listener that routes a tap on the web page's back control to the activity's onBackPressed,
 * the same path as the system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.qg.sjssgjcx.ui.WebViewActivity;

/**
 * 网页页面 -> 返回
 */
public final class WebViewBackListener implements View.OnClickListener {

    public final WebViewActivity activity;

    public WebViewBackListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

}
