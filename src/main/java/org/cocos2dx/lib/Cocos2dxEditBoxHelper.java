/*
 * Connects the engine to Android edit boxes through static state that the constructor must fill
 * before any static call. Calls from the engine wrap their work in task objects posted to the UI
 * thread and return at once, so createEditBox hands back its id before the box exists; because
 * tasks posted from one thread run in order, setters issued after it still find the box. began,
 * changed and ended carry the listeners' events back the other way, each queuing the matching
 * Cocos2dxEditBoxNative call on the GL thread.
 */
package org.cocos2dx.lib;

import android.util.SparseArray;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * 
 * edit box的入口：引擎调用这里的静态方法，每个操作作为任务投递到UI线程；编辑事件在GL线程上回报给引擎
 *
 */
public class Cocos2dxEditBoxHelper {
    static final String TAG = "Cocos2dxEditBoxHelper";

    static Cocos2dxActivity mCocos2dxActivity;
    static FrameLayout mFrameLayout;
    /**
     * Package-private; the tests read this map and mFrameLayout directly.
     */
    static SparseArray<Cocos2dxEditBox> mEditBoxArray;
    /**
     * Ids start at 0 and only count up, and the constructor doesn't reset this, so ids are never
     * reused within a process.
     */
    private static int mViewTag = 0;

    public Cocos2dxEditBoxHelper(FrameLayout layout) {
        mFrameLayout = layout;
        mCocos2dxActivity = (Cocos2dxActivity) layout.getContext();
        // A second helper replaces the map, dropping the boxes the old one held.
        mEditBoxArray = new SparseArray<Cocos2dxEditBox>();
    }

    /**
     * A size in sp turned into pixels with the activity's display metrics.
     */
    static int convertToSP(float point) {
        // For SP, applyDimension multiplies by the scaled density and the cast drops the fraction:
        // 10 with a scaled density of 1.5 gives 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, point,
                mCocos2dxActivity.getResources().getDisplayMetrics());
    }

    public static int createEditBox(int left, int top, int width, int height, float scaleX) {
        int editBoxId = mViewTag++;
        mCocos2dxActivity.runOnUiThread(new EditBoxCreator(scaleX, height, left, top, width, editBoxId));
        return editBoxId;
    }

    public static void removeEditBox(int editBoxId) {
        mCocos2dxActivity.runOnUiThread(new EditBoxRemover(editBoxId));
    }

    public static void setFont(int editBoxId, String fontName, float fontSize) {
        mCocos2dxActivity.runOnUiThread(new EditBoxFontSetter(editBoxId, fontName, fontSize));
    }

    public static void setFontColor(int editBoxId, int alpha, int red, int green, int blue) {
        mCocos2dxActivity.runOnUiThread(new EditBoxTextColorSetter(editBoxId, alpha, red, green, blue));
    }

    public static void setPlaceHolderText(int editBoxId, String text) {
        mCocos2dxActivity.runOnUiThread(new EditBoxHintSetter(editBoxId, text));
    }

    public static void setPlaceHolderTextColor(int editBoxId, int alpha, int red, int green, int blue) {
        mCocos2dxActivity.runOnUiThread(new EditBoxHintColorSetter(editBoxId, alpha, red, green, blue));
    }

    public static void setMaxLength(int editBoxId, int maxLength) {
        mCocos2dxActivity.runOnUiThread(new EditBoxMaxLengthSetter(editBoxId, maxLength));
    }

    static void began(final int editBoxId) {
        mCocos2dxActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxEditBoxNative.editBoxEditingDidBegin(editBoxId);
            }
        });
    }

    static void changed(final int editBoxId, final String text) {
        mCocos2dxActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxEditBoxNative.editBoxEditingChanged(editBoxId, text);
            }
        });
    }

    /**
     * action: 0 when focus is lost, 3 (return) on Enter or an IME action.
     */
    static void ended(final int editBoxId, final String text, final int action) {
        mCocos2dxActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxEditBoxNative.editBoxEditingDidEnd(editBoxId, text, action);
            }
        });
    }
}
