/*
 * Runnable that reloads the current page of the web view cached under webViewId; when no view is
 * registered for that id it does nothing.
 */
package org.cocos2dx.lib;

/**
 * 
 * 重新加载webView的任务，主要负责重新加载网页
 *
 */
class WebViewReloadTask implements Runnable {
    final int webViewId;

    WebViewReloadTask(final int webViewId) {
        this.webViewId = webViewId;
    }

    @Override
    public void run() {
        //取得缓存中的webView，如果存在则重新加载
        Cocos2dxWebView webView = Cocos2dxWebViewHelper.webViews
                .get(webViewId);
        if (webView != null) {
            webView.reload();
        }
    }

}
