/*
 * Application subclass whose startup is entirely the inherited SDK application's onCreate.
 */
package org.cocos2dx.lua;

import com.quicksdk.QuickSdkApplication;

public class CPApplication extends QuickSdkApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
