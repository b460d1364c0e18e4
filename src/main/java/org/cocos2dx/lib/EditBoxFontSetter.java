/*
 * Runnable that applies a typeface and text size to the edit box registered under editBoxId, and
 * does nothing if no box has that id.
 */
package org.cocos2dx.lib;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * 
 * 设置font相关信息：TypeFace和TextSize
 *
 */
class EditBoxFontSetter implements Runnable {

    final int editBoxId;
    final String fontName;
    final float fontSize;

    EditBoxFontSetter(int editBoxId, final String fontName,
                      final float fontSize) {
        this.editBoxId = editBoxId;
        this.fontName = fontName;
        this.fontSize = fontSize;
    }

    @Override
    public void run() {
        EditText editText = Cocos2dxEditBoxHelper.mEditBoxArray.get(editBoxId);
        if(editText==null)
            return;

        // An empty fontName picks the default typeface; otherwise the family is looked up by name
        // in normal style.
        Typeface tf = (fontName.isEmpty() ? Typeface.DEFAULT : Typeface
                .create(fontName, Typeface.NORMAL));
        // A negative fontSize keeps the current size. Otherwise the size is divided by density and
        // set in SP, so 32 at density 2 becomes 16sp.
        if (fontSize >= 0) {
            float dilatedDensity = Cocos2dxEditBoxHelper.mCocos2dxActivity.getResources()
                    .getDisplayMetrics().density;
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize
                    / dilatedDensity);
        }
        editText.setTypeface(tf);
    }

}
