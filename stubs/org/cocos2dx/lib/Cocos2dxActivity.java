// Stand-in for the cocos2d-x engine's activity, whose GL view, renderer and native library (with
// the Lua VM) can't run here: its content is a plain FrameLayout, and the GL thread is the main
// looper.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public abstract class Cocos2dxActivity extends Activity {
    protected FrameLayout mFrameLayout;
    private final Handler mGLHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }

    /**
     * Runs the task later on the main looper, where the engine would queue it for the GL thread.
     */
    public void runOnGLThread(Runnable runnable) {
        mGLHandler.post(runnable);
    }
}
