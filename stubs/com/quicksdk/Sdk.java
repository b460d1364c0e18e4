// Stand-in for the channel SDK's (com.quicksdk) init, exit and lifecycle entry points. Init and
// exit answer later through the registered notifiers; the lifecycle calls have nothing to do here.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

public class Sdk {
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        QuickSDK sdk = QuickSDK.getInstance();
        sdk.answer(() -> sdk.getInitNotifier().onSuccess());
    }

    public void exit(Activity activity) {
        QuickSDK sdk = QuickSDK.getInstance();
        sdk.answer(() -> sdk.getExitNotifier().onSuccess());
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }
}
