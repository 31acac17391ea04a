/*
 * Gives the web page screen its views as fields, each found once by id under root; inflate builds
 * the layout and the binding in one step.
 */
package com.qg.sjssgjcx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qg.sjssgjcx.R;

/**
 * Binding of layout activity_webview.
 */
public class ActivityWebviewBinding extends ViewDataBinding {

    public final View ivBack;
    public final TextView tvTitle;
    public final WebView webView;

    public ActivityWebviewBinding(View root) {
        super(root);
        ivBack = root.findViewById(R.id.iv_back);
        tvTitle = root.findViewById(R.id.tv_title);
        webView = root.findViewById(R.id.web_view);
    }

    /**
     * Inflated with no parent, so the root's layout_ attributes are not applied and the caller
     * must attach the root view itself.
     */
    public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
        return new ActivityWebviewBinding(inflater.inflate(R.layout.activity_webview, null, false));
    }
}
