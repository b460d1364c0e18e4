/*
 * Drives SDKHelper's static Lua entry points and fires the SDK singletons' notifiers by hand to
 * act out SDK outcomes. Every answer to Lua is a log message under Cocos2dxLuaJavaBridge's tag,
 * either a function message naming the callback id or a global message naming the handler, and
 * lua() collects them. Most calls need the SDK init, which runs only after the permission answer,
 * so those tests call grantPermissions first. Payment, Extend and the SDK reference are static
 * singletons, so they are reset before each test.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The Lua calls of SDKHelper, each answered through the engine's bridge; Lua's side is read from
 * the bridge's log.
 */
@RunWith(RobolectricTestRunner.class)
public class SDKHelperTest {
    private ActivityController<AppActivity> controller;
    /**
     * Pay order as a Lua-style table; its markMsg becomes the transId of a paid reply.
     */
    private final String pay = "{userId:'u1',productId:'p1',goodsName:'gem',amount:'6',accountID:'a1',"
            + "serverName:'s1',serverId:'1',roleLevel:'9',roleName:'hero',roleVipLevel:2,time:'t',"
            + "markMsg:'mark1',balance:'0',partyName:'guild',roleCreateTime:100}";

    /** What Lua has received since the last call, after the queued work has run. */
    static List<String> lua() {
        ShadowLooper.idleMainLooper();
        List<String> received = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
            if (!item.msg.startsWith("release")) received.add(item.msg);
        }
        ShadowLog.clear();
        return received;
    }

    /**
     * Returns the first message for that function id, or an empty string when none came; every
     * other message since the last call is drained with it.
     */
    static String reply(int functionId) {
        for (String message : lua()) {
            if (message.startsWith("function " + functionId + ": ")) return message;
        }
        return "";
    }

    @Before
    public void launch() {
        SDKHelper.iGameSDK = null;
        Payment.getInstance().setPaid(false);
        Extend.getInstance().setExtrasConfig("jxkj", "");
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    private void grantPermissions() {
        // Empty arrays are enough: only the request code decides whether init runs.
        controller.get().onRequestPermissionsResult(QuickGameSDK.REQUESTCODE, new String[0], new int[0]);
        // Drains what init logged.
        lua();
    }

    @Test
    public void initAnswersOnceInitEndsAndResumeIsHeard() {
        SDKHelper.initSDK("", 3, 4);
        // Before the permission answer init hasn't run, so function 3 gets nothing.
        assertEquals("", reply(3));
        grantPermissions();
        // Anything the first call got at init end was drained by grantPermissions, so the code=0.0
        // below answers this second call.
        SDKHelper.initSDK("", 3, 0);
        assertTrue(reply(3).contains("code=0.0"));
        controller.pause().resume();
        // The resume id from the first call still answers after the second call passed 0.
        assertEquals("function 4: {msg='刷新界面',code=0.0,}", reply(4));
    }

    @Test
    public void failedInitAnswersCodeOne() {
        SDKHelper.initSDK("", 3, 0);
        // Init failure is acted out through the init notifier; the pending call answers with
        // code=1.0.
        QuickSDK.getInstance().getInitNotifier().onFailed("no network", "-1");
        assertTrue(reply(3).contains("code=1.0"));
        SDKHelper.initSDK("", 5, 0);
        // A later call also gets code=1.0, so the failure is remembered.
        assertTrue(reply(5).contains("code=1.0"));
    }

    @Test
    public void loginAnswersWithTheUserAndKeepsTheIdOnFailure() {
        grantPermissions();
        SDKHelper.login("", 5);
        String answer = reply(5);
        // A successful login answers with userId, channelId and token fields.
        assertTrue(answer, answer.contains("code=0.0") && answer.contains("userId='0_local'")
                && answer.contains("channelId=0.0") && answer.contains("token='"));

        Extend.getInstance().setExtrasConfig("jxkj", "jx");
        SDKHelper.login("", 6);
        // With a different extras config, a cancelled login answers function 6 twice: first
        // code=1.0, then a message carrying the jx-prefixed local user id.
        QuickSDK.getInstance().getLoginNotifier().onCancel();
        List<String> received = lua();
        assertTrue(received.get(0).startsWith("function 6: ") && received.get(0).contains("code=1.0"));
        assertTrue(received.get(1).startsWith("function 6: ") && received.get(1).contains("userId='jx_local'"));

        QuickSDK.getInstance().getLoginNotifier().onSuccess(new UserInfo("u3", "t3"));
        // A success with no pending call goes to the global onLoginResult handler.
        assertTrue(lua().get(0).startsWith("global onLoginResult: "));
    }

    @Test
    public void logoutAndSwitchedAccount() {
        grantPermissions();
        SDKHelper.logout("", 7);
        assertTrue(reply(7).contains("code=0.0"));
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        // An SDK-side logout is reported to the global onLogoutResult handler.
        assertTrue(lua().get(0).startsWith("global onLogoutResult: "));

        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u4", "t4"));
        // An account switch is reported through the same logout handler, and the next login
        // returns the new user's id.
        assertTrue(lua().get(0).startsWith("global onLogoutResult: "));
        SDKHelper.login("", 8);
        assertTrue(reply(8).contains("userId='0_u4'"));
    }

    @Test
    public void payIsUnpaidUnlessPaid() {
        grantPermissions();
        SDKHelper.pay(pay, 9);
        // Unpaid orders answer code=1.0.
        assertTrue(reply(9).contains("code=1.0"));
        Payment.getInstance().setPaid(true);
        SDKHelper.pay(pay, 10);
        String answer = reply(10);
        // Once paid, the reply carries code=0.0 and markMsg as transId.
        assertTrue(answer, answer.contains("code=0.0") && answer.contains("transId='mark1'"));
        // Renaming the markMsg key leaves the order without it, and the reply is code=1.0 even
        // though paid.
        SDKHelper.pay(pay.replace("markMsg", "other"), 11);
        assertTrue(reply(11).contains("code=1.0"));
    }

    @Test
    public void submmitDataSetsTheRoleByStateTag() {
        // The two %d fill the role id suffix and the stateTag.
        String role = "{roleId:'r%d',roleName:'hero',roleLevel:'1',zoneId:'1',zoneName:'s1',balance:'0',"
                + "vip:'0',partyName:'guild',stateTag:%d}";
        SDKHelper.submmitData(String.format(role, 0, 0), 12);
        assertTrue(reply(12).contains("code=0.0"));
        assertEquals("r0", User.getInstance().getGameRoleInfo().getGameRoleID());
        // stateTag 0 sets the role and marks it as newly created.
        assertTrue(User.getInstance().isCreateRole());
        SDKHelper.submmitData(String.format(role, 3, 3), 12);
        assertEquals("r3", User.getInstance().getGameRoleInfo().getGameRoleID());
        // stateTag 3 replaces the role and clears the create mark; its reply is drained unread by
        // the next reply call.
        assertFalse(User.getInstance().isCreateRole());
        SDKHelper.submmitData(String.format(role, 2, 2), 13);
        assertTrue(reply(13).contains("code=0.0"));
        // stateTag 2 answers code=0.0 but leaves the role as it was.
        assertEquals("r3", User.getInstance().getGameRoleInfo().getGameRoleID());
        SDKHelper.submmitData("{", 14);
        // Input that isn't valid JSON answers code=1.0.
        assertTrue(reply(14).contains("code=1.0"));
    }

    @Test
    public void exitGameConfirmCallsTheSdkExit() {
        final boolean[] exited = {false};
        SDKHelper.exitGame("", 0);
        // The notifier is set after exitGame but before the click, and is still the one called, so
        // it is looked up when exit runs.
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                exited[0] = true;
            }

            @Override
            public void onFailed(String message, String trace) {
            }
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(exited[0]);
    }

    @Test
    public void expansionFilesAndChannelCalls() {
        assertEquals("quick", SDKHelper.getPubChannel());
        SDKHelper.starDownloadExpansionFile(15);
        SDKHelper.startUnZip(16);
        SDKHelper.expansionFilesDelivered(17);
        SDKHelper.expansionFilesDelivered(0);
        SDKHelper.realNameRegistration("", 18);
        SDKHelper.antiAddiction("", 19);
        List<String> received = lua();
        // Six calls with a function id give five messages: id 0 gets no reply.
        assertEquals(5, received.size());
        assertTrue(received.get(0).startsWith("function 15: ") && received.get(0).contains("progress=100.0"));
        assertTrue(received.get(1).startsWith("function 16: ") && received.get(1).contains("max=100.0"));
        assertEquals("function 17: {exist=true,}", received.get(2));
        assertTrue(received.get(3).startsWith("function 18: ") && received.get(3).contains("code=0.0"));
        assertTrue(received.get(4).startsWith("function 19: ") && received.get(4).contains("code=0.0"));
    }
}
