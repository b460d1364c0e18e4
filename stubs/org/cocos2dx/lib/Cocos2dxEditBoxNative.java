// Stand-in for the cocos2d-x engine's native edit-box callbacks: with no engine here, each event
// is logged under TAG.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxEditBoxNative {
    public static final String TAG = "Cocos2dxEditBoxNative";

    public static void editBoxEditingDidBegin(int index) {
        Log.i(TAG, "began " + index);
    }

    public static void editBoxEditingChanged(int index, String text) {
        Log.i(TAG, "changed " + index + ": " + text);
    }

    public static void editBoxEditingDidEnd(int index, String text, int action) {
        Log.i(TAG, "ended " + index + " action " + action + ": " + text);
    }
}
