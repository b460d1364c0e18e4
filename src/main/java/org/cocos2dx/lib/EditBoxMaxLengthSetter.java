/*
 * Runnable that applies a maximum input length to the edit box cached under editBoxId, doing
 * nothing when no box has that id.
 */
package org.cocos2dx.lib;

/**
 * 
 * 设置最多输入长度
 *
 */
class EditBoxMaxLengthSetter implements Runnable {

    final int editBoxId;
    final int maxLength;

    EditBoxMaxLengthSetter(int editBoxId, final int maxLength) {
        this.editBoxId = editBoxId;
        this.maxLength = maxLength;
    }

    @Override
    public void run() {
        Cocos2dxEditBox editBox = Cocos2dxEditBoxHelper.mEditBoxArray.get(editBoxId);
        if(editBox!=null){
            editBox.setMaxLength(maxLength);
        }
    }

}
