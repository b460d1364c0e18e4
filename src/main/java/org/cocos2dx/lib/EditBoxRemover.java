/*
 * Runnable that removes the edit box registered under editBoxId, both from the id map and from the
 * frame layout.
 */
package org.cocos2dx.lib;

import android.util.Log;

/**
 * 
 * edit box删除任务，主要负责删除edit box，并在mEditBoxArray中删除其缓存
 *
 */
class EditBoxRemover implements Runnable {

    final int editBoxId;

    EditBoxRemover(final int editBoxId) {
        this.editBoxId = editBoxId;
    }

    @Override
    public void run() {
        //取得缓存的editBox，如果存在则删除，否则不进行任何操作
        Cocos2dxEditBox editBox = Cocos2dxEditBoxHelper.mEditBoxArray.get(editBoxId);
        if(editBox!=null){
        	// The map entry goes first, so any later task for this id finds nothing and returns
        	// without touching the detached view.
        	Cocos2dxEditBoxHelper.mEditBoxArray.remove(editBoxId);
        	Cocos2dxEditBoxHelper.mFrameLayout.removeView(editBox);
        	Log.e(Cocos2dxEditBoxHelper.TAG, "remove EditBox");
        }
    }

}
