/*
 * Runnable that moves the web view cached under webViewId one step forward in its history, doing
 * nothing for unknown ids.
 */
package org.cocos2dx.lib;

/**
 * 前进任务
 */
class WebViewGoForwardTask implements Runnable {
    final int webViewId;

    WebViewGoForwardTask(final int webViewId) {
        this.webViewId = webViewId;
    }

    @Override
    public void run() {
        Cocos2dxWebView webView = Cocos2dxWebViewHelper.webViews
                .get(webViewId);
        if (webView != null) {
            webView.goForward();
        }
    }

}
