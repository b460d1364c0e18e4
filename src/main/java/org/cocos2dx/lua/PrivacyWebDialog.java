/*
 * Dialog that shows a web page and calls back when the user confirms. The constructor makes the
 * themed window 60% of the screen width and full height, with a transparent background and
 * vertical centring. onCreate then inflates the layout, configures the WebView, loads the URL and
 * wires the confirm button to notify the listener and dismiss.
 */
package org.cocos2dx.lua;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.jxkj.lihuoyouxi.R;

public class PrivacyWebDialog extends Dialog {
    public interface OnConfirmListener {
        void onConfirm();
    }

    private String url;
    private OnConfirmListener listener;
    private WebView webView;

    public PrivacyWebDialog(Context context, String url, OnConfirmListener listener) {
        super(context, R.style.PrivacyDialogTheme);
        this.url = url;
        this.listener = listener;
        // A window feature has to be requested before any content is set, and content is only set
        // later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 宽度为屏幕的60%
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics dm = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // For example, a 1920-pixel-wide display gives a 1152-pixel-wide dialog.
            window.setLayout((int) (dm.widthPixels * 0.6), ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // 垂直居中
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER_VERTICAL;
            window.setAttributes(wlp);
        }
    }

    private void loadUrlInWebView() {
        // A null or empty URL shows a short inline HTML message instead of a page.
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        } else {
            webView.loadData("无法加载页面", "text/html", "UTF-8");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_web_dialog);

        webView = findViewById(R.id.webView);
        WebSettings ws = webView.getSettings();
        // Overview mode with a wide viewport fits the page width to the dialog. A plain
        // WebViewClient keeps link navigation inside this WebView instead of handing it to an
        // external browser.
        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(true);
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient());
        // Loading has to wait until webView is bound above, since loadUrlInWebView uses it
        // directly.
        loadUrlInWebView();

        Button btnConfirm = findViewById(R.id.btnConfirm);
        // The listener may be null; the dialog closes whether or not one was given.
        btnConfirm.setOnClickListener(v -> {
            if (listener != null) listener.onConfirm();
            dismiss();
        });
    }

}
