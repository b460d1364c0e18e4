/*
 * Runnable that stops any page load in progress in the web view cached under webViewId; when no
 * view is registered for that id it does nothing.
 */
package org.cocos2dx.lib;

/**
 * 
 * 停止加载webView的任务，主要负责停止加载网页
 *
 */
class WebViewStopLoadingTask implements Runnable {

    final int webViewId;

    WebViewStopLoadingTask(final int webViewId) {
        this.webViewId = webViewId;
    }

    @Override
    public void run() {
        //取得缓存中的webView，如果存在则停止加载
        Cocos2dxWebView webView = Cocos2dxWebViewHelper.webViews.get(webViewId);
        if (webView != null) {
            webView.stopLoading();
        }
    }

}
