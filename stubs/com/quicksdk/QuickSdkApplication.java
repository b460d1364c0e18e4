// Stand-in for the channel SDK's (com.quicksdk) application class, which the app's extends.
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
