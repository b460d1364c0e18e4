/*
 * Static entry points that Lua calls. It holds the activity and one IGameSDK, a QuickGameSDK
 * created in initSDKHelper, so initSDKHelper must run before any other method here, since all of
 * them dereference these fields. Calls that show UI or start SDK flows are posted to the UI
 * thread. setServerID, the expansion-file calls and the lifecycle forwards run on the caller's
 * thread.
 */
package org.cocos2dx.lua;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

public class SDKHelper {
	/**
	 * Set by initSDKHelper and used for every UI-thread post.
	 */
	private static AppActivity appActivity = null;
	/**
	 * Copies text on the UI thread; any failure is ignored.
	 */
	public static void copyToClipboard(final String content) {
		appActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					ClipboardManager clipboard = (ClipboardManager) appActivity.getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", content));
				}catch (Exception e) {
				}
			}
		});
	}	
	public static IGameSDK iGameSDK = null;
	public static void initSDKHelper(AppActivity appActivity, Bundle savedInstanceState)
	{
		SDKHelper.appActivity = appActivity;
		// The SDK object is created only once, so a later call with a new activity keeps the same
		// object and its stored state, while onCreate still runs each time.
		if(SDKHelper.iGameSDK == null)
		{
			SDKHelper.iGameSDK = new QuickGameSDK();//初始化Jar
		}
		SDKHelper.iGameSDK.onCreate(appActivity, savedInstanceState);
	}
	public static String getPubChannel()
	{
		return SDKHelper.iGameSDK.getPubChannel();
	}
    /**
     * Posted to the UI thread, so the reply comes after this method returns.
     */
    public static void initSDK(final String message,final int functionId,final int onresume)
    {
		appActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			SDKHelper.iGameSDK.initSDK(message,functionId,onresume);//调用Jar方法
			}
		});
    }
	public static void setServerID(String message,String pay)
	{
		iGameSDK.setServerID(message, pay);//调用Jar方法
	}

	public static void starDownloadExpansionFile(int functionId)
	{
		iGameSDK.starDownloadExpansionFile(functionId);//调用Jar方法
	}

	public static void startUnZip(int functionId)
	{
		iGameSDK.startUnZip(functionId);
	}

	public static void expansionFilesDelivered(int functionId)
	{
		iGameSDK.expansionFilesDelivered(functionId);
	}

	public static void login(final String message,final int functionId)
	{
		appActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			SDKHelper.iGameSDK.login(message,functionId);
		}});
	}
	public static void logout(final String message,final int functionId)
	{
		appActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			SDKHelper.iGameSDK.logout(message,functionId);
		}});
	}
	public static void exitGame(final String message,final int functionId)
	{
		appActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			SDKHelper.iGameSDK.exitGame(message,functionId);
		}});

	}
	/**
	 * Finishes the activity and exits the JVM without the SDK exit flow.
	 */
	public static void endGame()
	{
		appActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
		appActivity.finish();
		System.exit(0);
		}});
	}
	public static void pay(final String message,final int functionId)
	{
		appActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
		SDKHelper.iGameSDK.pay(message,functionId);
		}});
	}
	public static void submmitData(final String message,final int functionId)
	{
		appActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
		SDKHelper.iGameSDK.submmitData(message,functionId);
		}});
	}
	/**
	 * Does nothing.
	 */
	public static void initShareSDK(String message)
	{

	}
	/**
	 * The id arrives as a float and is truncated to an int before the call.
	 */
	public static void openChannelFunc(final String msg,final float functionId)
	{
		appActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
		iGameSDK.openChannelFunc(msg,(int)functionId);
		}});
	}

	public static void realNameRegistration(final String message,final int functionId)
	{
		appActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
		SDKHelper.iGameSDK.realNameRegistration(message,functionId);
		}});
	}

	public static void antiAddiction(final String message,final int functionId)
	{
		appActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
		SDKHelper.iGameSDK.antiAddiction(message,functionId);
		}});
	}
	
	public static void onStart()
	{
		iGameSDK.onStart();
	}
	public static void onRestart()
	{
		iGameSDK.onRestart();
	}
	public static void onPause()
	{
		iGameSDK.onPause();
	}
	public static void onResume()
	{
		iGameSDK.onResume();
	}
	public static void onStop()
	{
		iGameSDK.onStop();
	}
	public static void onDestroy()
	{
		iGameSDK.onDestroy();
	}
	public static void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.i("onActivityResult","onActivityResult  2");
		iGameSDK.onActivityResult(requestCode, resultCode, data);
	}
	public static void onSaveInstanceState(Bundle outState)
	{
		iGameSDK.onSaveInstanceState(outState);
	}
	public static void onConfigurationChanged(Configuration newConfig)
	{
		iGameSDK.onConfigurationChanged(newConfig);
	}
	public static void onBackPressed()
	{
		iGameSDK.onBackPressed();
	}
	public static void onNewIntent(Intent newIntent)
	{
		iGameSDK.onNewIntent(newIntent);
	}
        /**
         * Shows the privacy dialog on the UI thread; on confirm, "{}" is sent to functionId only
         * when it is above 0.
         */
        public static void showPrivacyPolicy(final String str,final int functionId){
            appActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PrivacyWebDialog privacyDialog = new PrivacyWebDialog(appActivity, str, new PrivacyWebDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            if (functionId > 0) {
                                SDKHelper.iGameSDK.callLuaFunctionWithString ("{}",functionId);
                            }
                        }
                    });
                    privacyDialog.show();
                }
            });
    }
}
