/*
 * WebView client that loads every clicked link in the same WebView; returning true tells the
 * WebView that the URL was handled here.
 */
package app.ui.listeners;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qg.sjssgjcx.ui.WebViewActivity;

public class WebViewUrlClient extends WebViewClient {

    public WebViewUrlClient(WebViewActivity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

}
