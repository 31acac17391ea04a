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

    public final View d;
    public final TextView e;
    public final WebView f;

    public ActivityWebviewBinding(View root) {
        super(root);
        d = root.findViewById(R.id.iv_back);
        e = root.findViewById(R.id.tv_title);
        f = root.findViewById(R.id.web_view);
    }

    public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
        return new ActivityWebviewBinding(inflater.inflate(R.layout.activity_webview, null, false));
    }
}
