/*
 * Every lifecycle override calls super first and then passes the same arguments to SDKHelper's
 * static hook, so the SDK sees each event after the engine has handled it. onCreate builds the two
 * helpers only for their side effect of filling their static fields, then starts SDKHelper with
 * the saved state.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.quicksdk.Sdk;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditBoxHelper;
import org.cocos2dx.lib.Cocos2dxWebViewHelper;

/**
 * The game's activity: hands the engine's layout to the edit box and web view helpers, and each
 * lifecycle call to SDKHelper.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate, which must have set mFrameLayout; the instances are
        // discarded because the helpers keep everything in static fields.
        new Cocos2dxEditBoxHelper(mFrameLayout);
        new Cocos2dxWebViewHelper(mFrameLayout);
        SDKHelper.initSDKHelper(this, savedInstanceState);
    }

    /**
     * QuickGameSDK.initSDK asks for the permissions and leaves the SDK init to the answer.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Init runs for this request code whatever grantResults holds, even when both permissions
        // are denied; other request codes only reach super.
        if (requestCode == QuickGameSDK.REQUESTCODE) {
            Sdk.getInstance().init(this, QuickGameSDK.ProductCode, QuickGameSDK.ProductKey);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKHelper.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKHelper.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKHelper.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKHelper.onStop();
    }

    @Override
    protected void onDestroy() {
        // super runs before the SDK here too, so the engine tears down first.
        super.onDestroy();
        SDKHelper.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SDKHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SDKHelper.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKHelper.onNewIntent(intent);
    }

    /**
     * Back runs the SDK's exit flow in place of the default finish.
     */
    @Override
    public void onBackPressed() {
        // super is never called, so the activity does not finish here; what Back does is left to
        // SDKHelper.onBackPressed.
        SDKHelper.onBackPressed();
    }
}
