/*
 * Any action id ends editing the same way, reported with action 3 and the current text.
 */
package org.cocos2dx.lib;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * 
 * 软键盘的动作键（完成、发送等）结束编辑
 *
 */
class EditBoxEditorActionListener implements TextView.OnEditorActionListener {
    final EditBoxCreator creator;

    EditBoxEditorActionListener(EditBoxCreator creator) {
        this.creator = creator;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Cocos2dxEditBoxHelper.ended(creator.editBoxId, v.getText().toString(), 3);
        // Returning true marks the action handled, so the keyboard's default step for DONE, NEXT
        // and the rest is skipped.
        return true;
    }
}
