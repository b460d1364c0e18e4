/*
 * Ties focus to the engine's editing lifecycle; the id comes from the shared creator and the text
 * from the stored box, not from the view argument.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 
 * 获得焦点时开始编辑并弹出软键盘，失去焦点时结束编辑并收起软键盘
 *
 */
class EditBoxFocusChangeListener implements View.OnFocusChangeListener {
    final EditBoxCreator creator;
    final Cocos2dxEditBox editBox;

    EditBoxFocusChangeListener(EditBoxCreator creator, Cocos2dxEditBox editBox) {
        this.creator = creator;
        this.editBox = editBox;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        InputMethodManager imm = (InputMethodManager) editBox.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) {
            Cocos2dxEditBoxHelper.began(creator.editBoxId);
            imm.showSoftInput(editBox, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // The end is queued to the engine before the keyboard is hidden, carrying the text as
            // it stood when focus left.
            Cocos2dxEditBoxHelper.ended(creator.editBoxId, editBox.getText().toString(), 0);
            imm.hideSoftInputFromWindow(editBox.getWindowToken(), 0);
        }
    }
}
