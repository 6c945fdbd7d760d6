package com.eltatia.utils;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links a page opens inside the web view that shows it, instead of handing them to a
 * browser.
 */
public class MyWebClient extends WebViewClient {

    private final WebView webView;

    public MyWebClient(WebView webView, Context context) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        webView.loadUrl(url);
        return true;
    }
}
