/*
 * Shows one web page under a title bar. The int extra type picks a fixed page and title for 0, 1,
 * 4 and 5. Any other value, including a missing extra read as -1, loads the url extra if one is
 * present. JavaScript, DOM storage, wide viewport and zoom controls are enabled before loading,
 * and mixed content is blocked.
 */
package com.qg.sjssgjcx.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.qg.sjssgjcx.databinding.ActivityWebviewBinding;

import app.format.BusUtils;
import app.ui.listeners.WebViewBackListener;
import app.ui.listeners.WebViewUrlClient;

public class WebViewActivity extends AppCompatActivity {
    public ActivityWebviewBinding binding;

    /**
     * Only the type extra is set, so a type outside 0, 1, 4 and 5 opened this way shows an empty
     * page; a custom URL needs an intent that carries a url extra.
     */
    public static void launcher(Context c, int type) {
        c.startActivity(new Intent(c, WebViewActivity.class).putExtra("type", type));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusUtils.setupActivity(this);
        binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        binding.webView.getSettings().setJavaScriptEnabled(true);//允许使用js
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持js打开新的窗口
        binding.webView.getSettings().setBuiltInZoomControls(true); //设置是否出现缩放工具
        binding.webView.getSettings().setUseWideViewPort(true);//支持viewport属性
        binding.webView.getSettings().setDomStorageEnabled(true);//开启DOM
        binding.webView.getSettings().setBlockNetworkImage(false);//允许加载网络图片
        // With NEVER_ALLOW, an HTTPS page will not load HTTP subresources.
        binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        if (getIntent().getExtras() != null) {
            int i = getIntent().getExtras().getInt("type", -1);
            switch (i) {
                case 0:
                case 1:
                case 4:
                case 5:
                    // The inner switch repeats the outer cases; the outer one only separates these
                    // fixed pages from the url fallback.
                    switch (i) {
                        case 0:
                            binding.tvTitle.setText("用户协议");
                            binding.webView.loadUrl(BusUtils.getUserAgreementUrl(this));
                            break;
                        case 1:
                            binding.tvTitle.setText("隐私政策");
                            binding.webView.loadUrl(BusUtils.getPrivacyPolicyUrl(this));
                            break;
                        case 4:
                            binding.tvTitle.setText("个人信息收集清单");
                            binding.webView.loadUrl("https://docs.example/util/info.html");
                            break;
                        case 5:
                            binding.tvTitle.setText("SDK共享清单");
                            binding.webView.loadUrl("https://docs.example/util/sdk.html");
                            break;
                    }
                    break;
                default:
                    String url = getIntent().getExtras().getString("url");
                    // A null url leaves the WebView blank, and this code sets no title.
                    if (url != null) {
                        binding.webView.loadUrl(url);
                    }
                    break;

            }
        }
        // The back listener and client are attached after loadUrl; loading is asynchronous, so the
        // client is in place before page callbacks run.
        binding.ivBack.setOnClickListener(new WebViewBackListener(this));
        binding.webView.setWebViewClient(new WebViewUrlClient(this));
    }
}
