/*
 * Installing any WebViewClient, even the default one, keeps link navigation inside the WebView;
 * nothing else is added.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 
 * 页面内的跳转留在本webView中，不打开浏览器
 *
 */
public class Cocos2dxWebView extends WebView {
    public Cocos2dxWebView(Context context) {
        super(context);
        setWebViewClient(new WebViewClient());
    }
}
