/*
 * Runnable that sets the hint text color of the edit box registered under editBoxId, skipping
 * unknown ids.
 */
package org.cocos2dx.lib;

import android.graphics.Color;
import android.widget.EditText;

/**
 * 
 * 设置hint文字颜色
 *
 */
class EditBoxHintColorSetter implements Runnable {
    final int editBoxId;
    final int alpha;
    final int red;
    final int green;
    final int blue;

    EditBoxHintColorSetter(int editBoxId, final int alpha, final int red,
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
            // 255,128,128,128 gives an opaque mid gray.
            editText.setHintTextColor(Color.argb(alpha, red, green, blue));
        }
    }

}
