/*
 * Each test builds a fresh AppActivity under Robolectric and checks what it leaves behind: the
 * permission request, calls into a recording QuickGameSDK subclass, the latest dialog, or the
 * clipboard. Replies to Lua come from SDKHelperTest's lua and reply helpers, which read the Lua
 * bridge's log.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.WebView;

import com.jxkj.lihuoyouxi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start, the lifecycle forwards, and the activity's own Lua calls: the privacy dialog and the
 * clipboard.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Before
    public void freshSdk() {
        // Cleared before every test; a test that needs its own SDK sets it before building the
        // activity, as the lifecycle test does.
        SDKHelper.iGameSDK = null;
    }

    @Test
    public void startRequestsPermissionsAndTheAnswerRunsInit() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof CPApplication);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Startup asks for two permissions under QuickGameSDK.REQUESTCODE.
        assertEquals(QuickGameSDK.REQUESTCODE, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));

        // Both answers are denials (-1), yet init still runs.
        activity.onRequestPermissionsResult(QuickGameSDK.REQUESTCODE, request.requestedPermissions, new int[]{-1, -1});
        // Drains what init logged so the reply below is the only new message.
        SDKHelperTest.lua();
        SDKHelper.initSDK("", 2, 0);
        // code=0.0 in the answer to function 2 shows init succeeded despite the denials.
        assertTrue(SDKHelperTest.reply(2).contains("code=0.0"));
    }

    @Test
    public void lifecycleReachesTheSdkAndBackRunsTheExitFlow() {
        final List<String> calls = new ArrayList<String>();
        // Each override records its name; most also call super so the SDK's own handling still
        // runs, while the result, save and configuration hooks only record.
        SDKHelper.iGameSDK = new QuickGameSDK() {
            @Override public void onStart() { calls.add("start"); super.onStart(); }
            @Override public void onRestart() { calls.add("restart"); super.onRestart(); }
            @Override public void onResume() { calls.add("resume"); super.onResume(); }
            @Override public void onPause() { calls.add("pause"); super.onPause(); }
            @Override public void onStop() { calls.add("stop"); super.onStop(); }
            @Override public void onDestroy() { calls.add("destroy"); super.onDestroy(); }
            @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("result"); }
            @Override public void onSaveInstanceState(Bundle outState) { calls.add("save"); }
            @Override public void onConfigurationChanged(Configuration newConfig) { calls.add("configuration"); }
            @Override public void onNewIntent(Intent intent) { calls.add("intent"); super.onNewIntent(intent); }
            @Override public void onBackPressed() { calls.add("back"); super.onBackPressed(); }
        };
        // setup yields start and resume; create has no override here, so it isn't recorded.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // This chain adds pause, stop, restart, start, resume, intent, configuration and save, in
        // that order.
        controller.pause().stop().restart().resume().newIntent(new Intent())
                .configurationChange(new Configuration()).saveInstanceState(new Bundle());
        // No controller step exists for this, so it is called directly; the shared package gives
        // access to the protected method.
        controller.get().onActivityResult(1, Activity.RESULT_OK, null);
        controller.get().onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Back opened the exit confirmation and did not finish the activity.
        assertFalse(controller.get().isFinishing());
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("start", "resume", "pause", "stop", "restart", "start", "resume", "intent",
                "configuration", "save", "result", "back", "pause", "stop", "destroy"), calls);
    }

    @Test
    public void privacyPolicyShowsTheUrlAndConfirmAnswers() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // The dialog's web view loads the given URL; the reply to function 21 comes from pressing
        // confirm.
        SDKHelper.showPrivacyPolicy("https://example.test/privacy", 21);
        PrivacyWebDialog dialog = (PrivacyWebDialog) ShadowDialog.getLatestDialog();
        WebView webView = dialog.findViewById(R.id.webView);
        assertEquals("https://example.test/privacy", shadowOf(webView).getLastLoadedUrl());
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertFalse(dialog.isShowing());
        // Confirm closes the dialog and answers with an empty table.
        assertEquals("function 21: {}", SDKHelperTest.reply(21));

        // With an empty URL the dialog loads a fixed message as data instead.
        SDKHelper.showPrivacyPolicy("", 0);
        webView = ShadowDialog.getLatestDialog().findViewById(R.id.webView);
        assertEquals("无法加载页面", shadowOf(webView).getLastLoadData().data);
    }

    @Test
    public void copyToClipboardPutsTheText() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        SDKHelper.copyToClipboard("room 42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text becomes the first item of the primary clip.
        assertEquals("room 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
