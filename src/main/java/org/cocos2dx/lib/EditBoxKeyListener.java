/*
 * Watches raw key events and ends editing with action 3 when Enter is released.
 */
package org.cocos2dx.lib;

import android.view.KeyEvent;
import android.view.View;

/**
 * 
 * 按下回车键时结束编辑
 *
 */
class EditBoxKeyListener implements View.OnKeyListener {
    final EditBoxCreator creator;
    final Cocos2dxEditBox editBox;

    EditBoxKeyListener(EditBoxCreator creator, Cocos2dxEditBox editBox) {
        this.creator = creator;
        this.editBox = editBox;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up counts, so one press reports once; the down event and every other key
        // return false and go on to the view.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            Cocos2dxEditBoxHelper.ended(creator.editBoxId, editBox.getText().toString(), 3);
            return true;
        }
        return false;
    }
}
