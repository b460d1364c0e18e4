/*
 * Callable that reports whether the web view cached under webViewId has back history, answering
 * false for an unknown id; being a Callable lets the caller get that answer.
 */
package org.cocos2dx.lib;

import java.util.concurrent.Callable;

/**
 * 
 * 判断webView是否能后退，主要判断是否能后退
 *
 */
class WebViewCanGoBackTask implements Callable<Boolean> {
    final int webViewId;

    WebViewCanGoBackTask(final int webViewId) {
        this.webViewId = webViewId;
    }

    @Override
    public Boolean call() {
        //取得缓存中的webView，如果存在则判断，否则返回false
        Cocos2dxWebView webView = Cocos2dxWebViewHelper.webViews
                .get(webViewId);
        if (webView != null) {
            return webView.canGoBack();
        } else {
            return false;
        }
    }

}
