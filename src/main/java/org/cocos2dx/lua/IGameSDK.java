/*
 * Abstract base for a platform SDK adapter that is driven from Lua. Subclasses implement init,
 * login, logout, pay, data submission and exit, and report results through helpers that post a
 * call into Lua on the GL thread. The activity hands itself in through the final
 * onCreate(AppActivity, Bundle), which stores it before the subclass hook runs, so the callback
 * helpers only work after that call. The other lifecycle and feature methods are empty defaults
 * that subclasses may override.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public abstract class IGameSDK {
    /**
     * Result codes for the "code" field of callback tables; antiAddiction and realNameRegistration
     * use CODE_SUCCESS.
     */
    public static final int CODE_WAIT=4;
    public static final int CODE_SUCCESS=0;
    public static final int CODE_FAIL=1;
    public static final int CODE_CANCEL=2;


    protected AppActivity appActivity;

    protected void log(String str) {
        Log.i("IGameSDK", str);
    }

    /**
     * One-shot reply. A functionId of 0 means there is no Lua handler, so nothing is logged or
     * sent. Otherwise the call runs on the GL thread and the Lua function reference is released
     * right after, so each id is meant for a single reply.
     */
    protected void callLuaFunctionWithString(final String data,final int functionId) {

        if(functionId==0)
            return;

        log(data);
        // The bridge is invoked on the engine's GL thread, where Lua runs, rather than on the
        // caller's thread.
        appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(functionId, data);
                Cocos2dxLuaJavaBridge.releaseLuaFunction(functionId);
            }
        });
    }

    /**
     * Like the one-shot helper but keeps the Lua function reference, for handlers that fire more
     * than once. The data is logged even when functionId is 0.
     */
    protected void callLuaRetainFunctionWithString(final String data,final int functionId) {


        log(data);

        if(functionId==0)
            return;

        appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(functionId, data);
            }
        });
    }

    /**
     * Calls a Lua global function by name instead of by registered id, so there is no zero check
     * and nothing to release.
     */
    protected  void callLuaGlobalFunctionWithString(final String data,final String functionName){
        log(data);
        appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(functionName, data);
            }
        });

    }

    /**
     * The default channel tag is an empty string; channel-specific adapters override it.
     */
    public String getPubChannel(){
        return "";
    }

    public abstract void submmitData(String dataStringJson,int functionId);

    //初始化
    public abstract void initSDK(String configStringJson,int functionId,int onresume);

    public abstract void onInitFail();

    public abstract void login(String dataStringJson,int functionId);

    //注销处理
    public abstract void logout(String dataStringJson,int functionId);

    //支付处理
    public abstract void pay(String dataStringJson,int functionId);

    //防沉迷检测
    public void antiAddiction(String params,int functionId) {

        // The default reports success immediately with a fixed message and performs no check;
        // adapters override it to do a real one.
        LuaTable result = new LuaTable();
        result.add("code", CODE_SUCCESS);
        result.add("msg", "??\ufffd\ufffd??\u8ff7\ufffd?????\ufffd????");
        callLuaFunctionWithString(result.toString(), functionId);
    }
    //实名认证注册
    public void realNameRegistration(String params,int functionId) {
        // The default reports success immediately with a fixed message; adapters that support
        // registration override it.
        LuaTable result = new LuaTable();
        result.add("code", CODE_SUCCESS);
        result.add("msg", "\ufffd??????\ufffd\ufffd?????\ufffd????");
        callLuaFunctionWithString(result.toString(), functionId);
    }

    //退出游戏
    public abstract void exitGame(String dataStringJson,int functionId);

    /**
     * Optional hook. Unless it is overridden, the functionId here never gets a reply.
     */
    public void openChannelFunc(String dataStringJson,int functionId) {}


    public  void  onBackPressed(){}
    protected abstract void onCreate(Bundle savedInstanceState);
    /**
     * Being final guarantees appActivity is set before the subclass's onCreate(Bundle) runs.
     */
    public final void onCreate(AppActivity activity, Bundle savedInstanceState){
        appActivity=activity;
        onCreate(savedInstanceState);
    }
    public void onStart(){}
    public void onRestart(){}
    public void onResume(){}
    public void onPause(){}
    public void onStop(){

    }
    public  void onDestroy(){

    }
    public void onSaveInstanceState(Bundle outState) {

    }
    public void onNewIntent(Intent intent) {

    }
    public void onActivityResult(int requestCode, int resultCode, Intent data){

    }

    public void onConfigurationChanged(Configuration newConfig){
    }

    public void starDownloadExpansionFile(int functionId){

    }

    public void startUnZip(int functionId){

    }


    public void expansionFilesDelivered(int functionId){

    }

    public void onExit(){

    }

    public void setServerID(String serverID, String url) {

    }

}
