/*
 * Sends the engine the box's whole text after every change; the two earlier TextWatcher hooks are
 * left empty.
 */
package org.cocos2dx.lib;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 
 * 文字变化时回报给引擎
 *
 */
class EditBoxTextWatcher implements TextWatcher {
    final EditBoxCreator creator;

    EditBoxTextWatcher(EditBoxCreator creator) {
        this.creator = creator;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This also fires for text set by code through setText, not just for typing.
        Cocos2dxEditBoxHelper.changed(creator.editBoxId, s.toString());
    }
}
