/*
 * Connects a Lua game to the QuickSDK channel SDK. Each Lua-facing method (initSDK, login, logout,
 * pay, submmitData, exitGame) stores the Lua callback id it receives and then calls into QuickSDK.
 * The notifiers registered in onCreate later turn the SDK's results into a table string sent back
 * to the stored id. initCode records how init went, so an initSDK call made before init finishes
 * gets its answer later from onInitSuccess or onInitFail. Most stored ids are cleared to 0 after
 * one reply, and when the login or logout id is 0 the result goes to a global Lua function
 * instead. Activity lifecycle events are forwarded to Sdk.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickGameSDK extends IGameSDK {

    public static final String TAG = "Quick-SDK";
    /**
     * Init state: CODE_WAIT means no result yet, CODE_SUCCESS that init succeeded and CODE_FAIL
     * that it failed. initSDK replies to Lua only once the state is no longer CODE_WAIT.
     */
    private int initCode = CODE_WAIT;
    public static boolean isInited;
    /**
     * Passed with ProductKey to Sdk.init in initSDK once both runtime permissions are granted.
     */
    public static String ProductCode = "YOUR_PRODUCT_CODE";
    public static String ProductKey = "YOUR_PRODUCT_KEY";
    /**
     * Request code used by both permission requests in initSDK.
     */
    public static int REQUESTCODE = 1950062;

    /**
     * Lua function ids; 0 means none is stored. initFunction and resumeFunction are called through
     * the retain variant and are kept, while the others are mostly reset to 0 after one reply.
     */
    private int initFunction = 0;
    private int resumeFunction = 0;
    private int loginCallback = 0;
    private int logoutCallback = 0;
    private int payCallback = 0;
    private int downloadCallback = 0;
    private int unzipCallback = 0;
    /**
     * Pass-through string from the latest pay call, sent back as transId on success; while it is
     * empty, onPaySuccess reports nothing.
     */
    private String _markMsg = "";
    /**
     * Payment URL from the latest setServerID call.
     */
    private String _payUrl = "";

    /**
     * Stays null until the first initSDK call. login, logout and pay skip their SDK calls while it
     * is null, and initSDK uses it so init starts only once.
     */
    private QuickSDK sdk = null;
    /**
     * User from a switch-account success, held until the next login call, which reports this user
     * instead of opening the SDK login.
     */
    private UserInfo switchUserInfo = null;

    @Override
    public String getPubChannel()
    {
        // Fixed channel name reported to Lua.
        String pubChannel = "quick";
        log("getPubChannel："+pubChannel);
        return pubChannel;
    }
    @Override
    public void setServerID(String serverID,String url)
    {
        super.setServerID(serverID, url);
        // Keeps the URL after the base class has handled both values.
        _payUrl = url;
    }
	
    /**
     * Returns the app's versionCode as a string, or "1" when the package lookup fails.
     */
    public String getVersionCode(Context ctx)
    {
        String version = "1";
        PackageManager manager = ctx.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(),0);
            version = info.versionCode+"";
        }catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return version;
    }

    protected int loginResult;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Notifiers are registered here, before initSDK at the end of this method starts init, so
        // the init result always has a listener.
        Sdk.getInstance().onCreate(appActivity);
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

            @Override
            public void onSuccess() {
                onInitSuccess();

            }

            @Override
            public void onFailed(String message, String code) {
                Log.w("SDK","init failed:"+message+":"+code);
                onInitFail();
            }


        });
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // Token and UID go to onLoginSuccess, which builds the Lua reply and picks the
                // target function.
                onLoginSuccess(userInfo.getToken(), userInfo.getUID());
            }

            @Override
            public void onFailed(String message, String code) {
                Log.w("SDK","login failed:"+message+":"+code);
                onLoginFailed();
            }

            @Override
            public void onCancel() {
                // A cancelled login is reported the same way as a failed one.
                onLoginFailed();
            }
        });
        QuickSDK.getInstance().setLogoutNotifier(new  LogoutNotifier(){
            @Override
            public void onSuccess() {
                onLogoutResult();
            }

            @Override
            public void onFailed(String message, String code) {
                Log.w("SDK","login failed:"+message+":"+code);
            }
        });
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // The new user is kept for the next login call, while onLogoutResult tells Lua the
                // current user has left.
                switchUserInfo = userInfo;
                onLogoutResult();
            }

            @Override
            public void onFailed(String message, String code) {
                Log.w("SDK","switch failed:"+message+":"+code);
            }

            @Override
            public void onCancel() {

            }
        });
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String msg, String msgAndOrder, String allMsg) {
                onPaySuccess();
            }

            @Override
            public void onFailed(String msg, String msgAndOrder, String allMsg) {
                Log.w("SDK","pay failed:"+msgAndOrder+":"+allMsg);
                onPayFail();
            }

            @Override
            public void onCancel(String msg) {
                // A cancelled payment is reported the same way as a failed one.
                onPayFail();
            }
        });
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier(){
            @Override
            public void onSuccess() {
                // Once the SDK confirms the exit, the activity is finished and the process is
                // killed.
                appActivity.finish();
                Process.killProcess(Process.myPid());
                System.exit(0);
            }

            @Override
            public void onFailed(String message, String code) {
                Log.w("SDK","exit failed:"+message+":"+code);
            }
        });

        // Skips init when it has already succeeded. Otherwise init starts with no Lua id, and a
        // later Lua initSDK call supplies the id that the init result is sent to.
        if (initCode == CODE_SUCCESS) return;
        initSDK("",0,0);
    }
	
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
    }

    @Override
    public void login(String msg, int functionId)
    {
        Log.i(TAG, "login:"+functionId);
        // The id is stored even when sdk is null; in that case no login starts and nothing replies
        // here.
        loginCallback = functionId;
        if (sdk == null) return;
        if(switchUserInfo != null)
        {
            Log.i("SDK", "switchUser");
            // The user is copied and cleared before the post, so a second login call opens the SDK
            // login instead of reusing it; the reply runs on the GL thread.
            final UserInfo userInfo = switchUserInfo;
            switchUserInfo = null;
            appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    onLoginSuccess(userInfo.getToken(), userInfo.getUID());
                }
            });

        }else
        {
            // Opens the SDK login; the result arrives through the LoginNotifier set in onCreate.
            User.getInstance().login(appActivity);
        }

    }
    @Override
    public void logout(String msg, int functionId)
    {
        if(sdk != null)
        {
            User.getInstance().logout(appActivity);
        }
        // Read by onLogoutResult, which replies once and resets it; with 0 the result goes to the
        // global onLogoutResult function.
        logoutCallback = functionId;
    }
    @Override
    public void exitGame(String msg, int functionId)
    {
        Log.i(TAG, "exitGame");
        // When the SDK shows its own exit dialog, exit is called directly; otherwise a local
        // confirm dialog comes first, and its negative button only closes the dialog.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(appActivity);
        }else
        {
            new AlertDialog.Builder(appActivity).setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit(appActivity);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }
    @Override
    public void pay(String msg,int functionId)
    {
        try {
            // Every key read below is required. A missing key, or a non-numeric roleVipLevel or
            // roleCreateTime, throws JSONException and makes the catch reply failure straight to
            // functionId. accountID and time are read only to require that they are present.
            JSONObject info = new JSONObject(msg);

            String userId = info.getString("userId");
            String productId = info.getString("productId");
            String productName = info.getString("goodsName");
            String amount = info.getString("amount");
            info.getString("accountID");

            String serverName = info.getString("serverName");
            String serverId = info.getString("serverId");
            String roleLevel = info.getString("roleLevel");
            String roleName = info.getString("roleName");
            int roleVipLevel = info.getInt("roleVipLevel");
            info.getString("time");
            String markMsg = info.getString("markMsg");
            String balance = info.getString("balance");
            String partyName = info.getString("partyName");
            int roleCreateTime = info.getInt("roleCreateTime");

            if(sdk != null) {
                GameRoleInfo roleInfo = new GameRoleInfo();//游戏角色信息
                roleInfo.setServerID(serverId);
                roleInfo.setServerName(serverName);
                roleInfo.setGameRoleName(roleName);
                roleInfo.setGameRoleID(userId);
                roleInfo.setGameUserLevel(roleLevel);
                roleInfo.setVipLevel(String.valueOf(roleVipLevel));
                roleInfo.setGameBalance(balance);//设置玩家游戏中的货币余额
                roleInfo.setPartyName(partyName);//设置玩家所属帮派
                roleInfo.setRoleCreateTime(String.valueOf(roleCreateTime));//设置游戏创建时间

                OrderInfo quickOrder = new OrderInfo();
                //CP订单号
                quickOrder.setCpOrderID("" + System.currentTimeMillis());
                //商品名称
                quickOrder.setGoodsName(productName);
                //商品数
                quickOrder.setCount(1);
                //总金额
                quickOrder.setAmount(Integer.parseInt(amount));
                //商品ID
                quickOrder.setGoodsID(productId);
                quickOrder.setGoodsDesc(productName);
                //设置价格
                quickOrder.setPrice(Integer.parseInt(amount));
                // markMsg passes through the SDK and is kept below so that onPaySuccess can return
                // it as transId.
                quickOrder.setExtrasParams(markMsg);//透传参数
                Payment.getInstance().pay(appActivity, quickOrder, roleInfo);
            }
            // Both values are stored even when sdk is null; in that case no payment starts, so no
            // pay reply is sent.
            payCallback = functionId;
            _markMsg = markMsg;
        }catch (JSONException e)
        {
            e.printStackTrace();
            LuaTable ret = new LuaTable();
            ret.add("code",CODE_FAIL);
            ret.add("msg","支付失败");
            callLuaFunctionWithString(ret.toString(),functionId);
        }
    }

    @Override
    public void submmitData(String msg,int functionId)
    {
        try {
            // roleId, roleName, roleLevel, zoneId, zoneName, balance, vip and partyName are
            // required, and a missing one gives the failure reply below. roleCreateTime is
            // optional and defaults to 0, and with 0 it is not set on the role.
            JSONObject info = new JSONObject(msg);
            String userId = info.getString("roleId");
            String playerName = info.getString("roleName");
            String roleLevel = info.getString("roleLevel");
            String serverId = info.getString("zoneId");
            String serverName = info.getString("zoneName");
            String balance = info.getString("balance");
            String vip = info.getString("vip");
            String partyName = info.getString("partyName");
            int roleCreateTime = info.optInt("roleCreateTime", 0);
            GameRoleInfo roleInfo = new GameRoleInfo();
            roleInfo.setServerID(serverId);
            roleInfo.setServerName(serverName);
            roleInfo.setGameRoleName(playerName);
            roleInfo.setGameRoleID(userId);
            roleInfo.setGameBalance(balance);
            roleInfo.setVipLevel(String.valueOf(vip));
            roleInfo.setGameUserLevel(roleLevel);
            roleInfo.setPartyName(partyName);
            if (roleCreateTime!=0){
                roleInfo.setRoleCreateTime(String.valueOf(roleCreateTime));
            }
            // A stateTag of 0 sends the role to the SDK with true, and 1 or 3 sends it with false.
            // Any other value, or no stateTag at all, sends nothing, yet success is still replied.
            if(info.has("stateTag"))
            {
                int stateTag = info.getInt("stateTag");
                if(stateTag == 0)
                {
                    User.getInstance().setGameRoleInfo(appActivity, roleInfo, true);
                }else if(stateTag == 1 || stateTag == 3)
                {
                    User.getInstance().setGameRoleInfo(appActivity, roleInfo, false);
                }

            }
            LuaTable ret = new LuaTable();
            ret.add("code",CODE_SUCCESS);
            ret.add("msg","提交第三方数据成功");
            callLuaFunctionWithString(ret.toString(),functionId);
        }catch (JSONException e)
        {
            e.printStackTrace();
            LuaTable ret = new LuaTable();
            ret.add("code",CODE_FAIL);
            ret.add("msg","JSON解析失败");
            callLuaFunctionWithString(ret.toString(),functionId);
        }
    }

    @Override
    public void realNameRegistration(String msg,int functionId)
    {
        // Replies success at once without calling the SDK.
        LuaTable ret = new LuaTable();
        ret.add("code",CODE_SUCCESS);
        ret.add("msg","实名注册");
        callLuaFunctionWithString(ret.toString(),functionId);
    }

    @Override
    public void antiAddiction(String msg,int functionId)
    {
        // Replies success at once without calling the SDK.
        LuaTable ret = new LuaTable();
        ret.add("code",CODE_SUCCESS);
        ret.add("msg","防沉迷接口");
        callLuaFunctionWithString(ret.toString(),functionId);
    }

    @Override
    public void starDownloadExpansionFile(int functionId)
    {
        // Reports progress 100 of 100 at once and clears the id; an id of 0 gets no reply.
        downloadCallback = functionId;
        if(downloadCallback != 0)
        {
            LuaTable ret = new LuaTable();
            ret.add("code", CODE_SUCCESS);
            ret.add("progress",100);
            ret.add("max",100);
            callLuaFunctionWithString(ret.toString(), downloadCallback);
            downloadCallback = 0;
        }
    }
    @Override
    public void startUnZip(int functionId)
    {
        // Reports progress 100 of 100 at once and clears the id; an id of 0 gets no reply.
        unzipCallback = functionId;
        if(unzipCallback != 0)
        {
            LuaTable ret = new LuaTable();
            ret.add("code", CODE_SUCCESS);
            ret.add("progress",100);
            ret.add("max",100);
            callLuaFunctionWithString(ret.toString(), unzipCallback);
            unzipCallback = 0;
        }
    }
    @Override
    public void expansionFilesDelivered(int functionId)
    {
        // Always reports the files as present when an id is given.
        if(functionId != 0)
        {
            LuaTable ret = new LuaTable();
            ret.add("exist", true);
            callLuaFunctionWithString(ret.toString(), functionId);
        }
    }
    @Override
    public void initSDK(String msg, int functionId,int onresume)
    {
        // The code is read before any init starts, so a first call carries CODE_WAIT and is not
        // answered here. onInitSuccess or onInitFail answers it later.
        LuaTable ret = new LuaTable();
        ret.add("code",initCode);
        Log.i(TAG,"initSDK : "+initCode+" functionId:"+functionId);
        // The resume id is replaced only by a non-zero value, so a call with 0 keeps the earlier
        // one.
        if(onresume != 0)
        {
            resumeFunction = onresume;
        }
        // Replaced on every call, so the async init result goes to the latest caller's id.
        this.initFunction = functionId;
        if(sdk == null)
        {
            sdk = QuickSDK.getInstance();
            try {

                // If either permission is missing, both are requested and Sdk.init is not called
                // here.
                if (ContextCompat.checkSelfPermission(appActivity, Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(appActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED ) {
                    ActivityCompat.requestPermissions(appActivity,
                            new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUESTCODE);

                } else {
                    //初始化
                    Sdk.getInstance().init(appActivity, ProductCode, ProductKey);
                }
            }catch (Exception e)
            {
                // Any exception while checking permissions or starting init falls back to
                // requesting both permissions.
                String[] permissionArray = new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(appActivity, permissionArray, REQUESTCODE);
            }
        }

        // Replies at once only when init has already ended; for example, a call after success gets
        // CODE_SUCCESS immediately.
        if(initCode != CODE_WAIT)
        callLuaFunctionWithString(ret.toString(), functionId);

    }
    @Override
    public void onStart()
    {
        Sdk.getInstance().onStart(appActivity);
    }
    @Override
    public void onRestart()
    {
        Sdk.getInstance().onRestart(appActivity);
    }
    @Override
    public void onPause()
    {
        Sdk.getInstance().onPause(appActivity);
    }
    @Override
    public void onResume()
    {
        // After forwarding, the retained resume function is called on every resume.
        Sdk.getInstance().onResume(appActivity);
        LuaTable ret = new LuaTable();
        ret.add("code",CODE_SUCCESS);
        ret.add("msg","刷新界面");
        callLuaRetainFunctionWithString(ret.toString(), resumeFunction);
    }
    @Override
    public void onStop()
    {
        Sdk.getInstance().onStop(appActivity);
    }
    @Override
    public void onDestroy()
    {
        Sdk.getInstance().onDestroy(appActivity);//SDK方法
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Sdk.getInstance().onActivityResult(appActivity,requestCode, resultCode, data);
    }
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
    }
    @Override
    public void onBackPressed()
    {
        // Back press goes through the same exit flow, with no Lua id.
        exitGame("",0);
    }
    @Override
    public void onNewIntent(Intent newIntent)
    {
        Sdk.getInstance().onNewIntent(newIntent);
    }
    @Override
    public void openChannelFunc(String msg,int functionId)
    {

    }


    public void onInitSuccess()
    {
        // Success is recorded before the reply, so later initSDK calls are answered at once;
        // initFunction is kept because it is called through the retain variant.
        initCode = CODE_SUCCESS;
        LuaTable ret = new LuaTable();
        ret.add("code",CODE_SUCCESS);
        ret.add("msg","初始化成功");
        Log.i(TAG,"onInitSuccess:"+initFunction);
        this.callLuaRetainFunctionWithString(ret.toString(), initFunction);
    }
    @Override
    public void onInitFail()
    {
        // Failure is recorded the same way, so later initSDK calls get CODE_FAIL at once.
        initCode = CODE_FAIL;
        LuaTable ret = new LuaTable();
        ret.add("code",CODE_FAIL);
        ret.add("msg","初始化失败");
        Log.i(TAG,"onInitFail:"+initFunction);
        this.callLuaRetainFunctionWithString(ret.toString(), initFunction);
    }


    public void onPaySuccess()
    {
        // A success is reported only while markMsg holds a value from pay. After that, both the id
        // and markMsg are cleared, so a repeated notification sends nothing.
        if(_markMsg.isEmpty() == false)
        {
            this.log("支付成功交易号："+_markMsg);
            if(payCallback != 0)
            {
                LuaTable ret = new LuaTable();
                ret.add("code",CODE_SUCCESS);
                ret.add("transId",_markMsg);
                ret.add("msg","支付成功交易号："+_markMsg);
                callLuaFunctionWithString(ret.toString(),payCallback);
                payCallback = 0;
            }
            _markMsg = "";
        }
    }
    public void onPayFail()
    {
        // Replies once and clears the id; _markMsg is left as it is.
        if(payCallback != 0)
        {
            LuaTable ret = new LuaTable();
            ret.add("code",CODE_FAIL);
            ret.add("msg","支付失败");
            callLuaFunctionWithString(ret.toString(),payCallback);
            payCallback = 0;
        }
    }
    public void onLoginSuccess(String token,String uid)
    {
        // Clearing the pending switch user means the next login call opens the SDK login.
        switchUserInfo = null;
        String channel = Extend.getInstance().getExtrasConfig("jxkj");
        Log.i("IGameSDK",channel+"");
        String userId;
        // userId is prefixed with the "jxkj" extras value when it is set, and otherwise with the
        // channel type; for example, channel type 24 and uid "123" give "24_123".
        if(!TextUtils.isEmpty(channel))
        {
            userId = channel+"_"+uid;
            Log.i("IGameSDK","channel:"+channel+" type:"+Extend.getInstance().getChannelType());
        }else {
            Log.i("IGameSDK","channel is null,user type"+Extend.getInstance().getChannelType());
        userId = Extend.getInstance().getChannelType()+"_"+uid;
        }
        Log.i("IGameSDK","onLoginSuccess:"+Extend.getInstance().getChannelType()+" "+uid);
        LuaTable ret = new LuaTable();
        ret.add("code",CODE_SUCCESS);
        ret.add("msg","登录成功");
        ret.add("token",token);
        ret.add("channelId", Extend.getInstance().getChannelType());
        ret.add("userId",userId);
        ret.add("authType","id_default");
        ret.add("channelUid",token);
        ret.add("extInfo",uid);
       
        // A stored id gets one reply and is reset; with no id, the global onLoginResult function
        // is called.
        if(loginCallback != 0) 
        {
            callLuaFunctionWithString(ret.toString(), loginCallback);
            loginCallback = 0;
        }else
        {
            Log.i("IGameSDK","setLogIn");
            this.callLuaGlobalFunctionWithString(ret.toString(), "onLoginResult");
        }
    }
    public void onLoginFailed()
    {
        // Uses the retain variant and keeps loginCallback, so a later success still replies to the
        // same id.
        if(loginCallback != 0)
        {
            LuaTable ret = new LuaTable();
            ret.add("code",CODE_FAIL);
            ret.add("msg","登录失败");
            this.callLuaRetainFunctionWithString(ret.toString(), loginCallback);
        }
    }
    public void onLogoutResult()
    {
        // A stored id gets one reply and is reset. Otherwise, as after a switch-account success
        // with no pending logout call, the global onLogoutResult function is told.
        if(logoutCallback != 0)
        {
            LuaTable ret = new LuaTable();
            ret.add("code",CODE_SUCCESS);
            ret.add("msg","游戏完全退出");
            callLuaFunctionWithString(ret.toString(), logoutCallback);
            logoutCallback = 0;
        }else
        {
            Log.i("IGameSDK","setLogOut");
            LuaTable ret = new LuaTable();
            ret.add("code",CODE_SUCCESS);
            ret.add("msg","退出成功");
            this.callLuaGlobalFunctionWithString(ret.toString(), "onLogoutResult");
        }
    }




}
