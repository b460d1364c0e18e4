/*
 * Runnable that sets the placeholder hint text of the edit box cached under editBoxId; an unknown
 * id is ignored.
 */
package org.cocos2dx.lib;

import android.widget.EditText;

/**
 * 
 * 设置hint文字
 *
 */
class EditBoxHintSetter implements Runnable {

    final int editBoxId;
    final String hint;

    EditBoxHintSetter(int editBoxId, final String text) {
        this.editBoxId = editBoxId;
        this.hint = text;
    }

    @Override
    public void run() {
        EditText editText = Cocos2dxEditBoxHelper.mEditBoxArray.get(editBoxId);
        if(editText!=null){
            editText.setHint(hint);
        }
    }

}
