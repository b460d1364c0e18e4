/*
 * Runnable that sets the text color of the edit box registered under editBoxId, and ignores ids
 * with no cached box.
 */
package org.cocos2dx.lib;

import android.graphics.Color;
import android.widget.EditText;

/**
 * 
 * 设置字体文字颜色
 *
 */
class EditBoxTextColorSetter implements Runnable {

    final int editBoxId;
    final int alpha;
    final int red;
    final int green;
    final int blue;

    EditBoxTextColorSetter(int editBoxId, final int alpha, final int red,
                           final int green, final int blue) {
        this.editBoxId = editBoxId;
        this.alpha = alpha;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public void run() {
        EditText editText = Cocos2dxEditBoxHelper.mEditBoxArray.get(editBoxId);
        if(editText!=null){
            // Color.argb packs four 0–255 components into one ARGB int; for example
            // 255,255,255,255 gives opaque white.
            editText.setTextColor(Color.argb(alpha, red, green, blue));
        }
    }

}
