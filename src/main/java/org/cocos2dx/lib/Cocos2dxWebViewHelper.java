/*
 * Lets the engine drive full-screen web views by integer index, through static state the
 * constructor must set first. Creation, loading and navigation are posted to the UI thread and
 * return at once, so createWebView returns its index before the view is added. The two history
 * queries instead wait for the UI thread through callInMainThread and return its answer.
 */
package org.cocos2dx.lib;

import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * 
 * webView的入口：引擎调用这里的静态方法，每个操作作为任务在UI线程上运行
 *
 */
public class Cocos2dxWebViewHelper {
    private static final String TAG = "Cocos2dxWebViewHelper";

    private static Cocos2dxActivity sCocos2dxActivity;
    private static FrameLayout sLayout;
    static SparseArray<Cocos2dxWebView> webViews;
    /**
     * Indexes start at 0 and only count up, so they are never reused.
     */
    private static int viewTag = 0;

    public Cocos2dxWebViewHelper(FrameLayout layout) {
        sLayout = layout;
        sCocos2dxActivity = (Cocos2dxActivity) layout.getContext();
        webViews = new SparseArray<Cocos2dxWebView>();
    }

    public static int createWebView() {
        final int index = viewTag++;
        sCocos2dxActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxWebView webView = new Cocos2dxWebView(sCocos2dxActivity);
                // MATCH_PARENT both ways makes the view cover the whole layout.
                sLayout.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                webViews.put(index, webView);
            }
        });
        return index;
    }

    public static void loadUrl(final int index, final String url) {
        sCocos2dxActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxWebView webView = webViews.get(index);
                // An index with no view is ignored.
                if (webView != null) {
                    webView.loadUrl(url);
                }
            }
        });
    }

    public static boolean canGoBack(int index) {
        return callInMainThread(new WebViewCanGoBackTask(index));
    }

    public static boolean canGoForward(int index) {
        return callInMainThread(new WebViewCanGoForwardTask(index));
    }

    public static void goBack(int index) {
        sCocos2dxActivity.runOnUiThread(new WebViewGoBackTask(index));
    }

    public static void goForward(int index) {
        sCocos2dxActivity.runOnUiThread(new WebViewGoForwardTask(index));
    }

    public static void reload(int index) {
        sCocos2dxActivity.runOnUiThread(new WebViewReloadTask(index));
    }

    public static void stopLoading(int index) {
        sCocos2dxActivity.runOnUiThread(new WebViewStopLoadingTask(index));
    }

    /**
     * Runs the task on the UI thread and waits for its answer; false if it can't be had.
     */
    private static boolean callInMainThread(Callable<Boolean> task) {
        FutureTask<Boolean> futureTask = new FutureTask<Boolean>(task);
        // On the UI thread, runOnUiThread runs the task at once and get returns straight away;
        // from any other thread get blocks until the UI thread has run it, so this must not be
        // called from a thread the UI thread is waiting on.
        sCocos2dxActivity.runOnUiThread(futureTask);
        try {
            return futureTask.get();
        } catch (Exception e) {
            Log.e(TAG, "call in main thread failed", e);
            return false;
        }
    }
}
