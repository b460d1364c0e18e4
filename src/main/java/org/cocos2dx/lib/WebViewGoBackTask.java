/*
 * Runnable that moves the web view cached under webViewId one step back in its history, doing
 * nothing for unknown ids.
 */
package org.cocos2dx.lib;

/**
 * 后退任务
 */
class WebViewGoBackTask implements Runnable {
    final int webViewId;

    WebViewGoBackTask(final int webViewId) {
        this.webViewId = webViewId;
    }

    @Override
    public void run() {
        Cocos2dxWebView webView = Cocos2dxWebViewHelper.webViews
                .get(webViewId);
        if (webView != null) {
            webView.goBack();
        }
    }

}
