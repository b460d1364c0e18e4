/*
 * Runnable that builds one native text field for the engine's edit box and registers it. It sets
 * up a Cocos2dxEditBox as an invisible, transparent, single-line white-text field, derives its
 * padding from the requested height and scale, and places it in the helper's shared frame layout
 * at the given margins. It then attaches four listeners that are handed this creator and stores
 * the box in the helper's id map, where the setter and remover tasks look it up by editBoxId.
 * Because it adds views, run() must execute on the Android UI thread.
 */
package org.cocos2dx.lib;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 
 * edit box 创建任务，主要负责创建，加入到FrameLayout中，并前其放入mEditBoxArray map中
 *
 */
class EditBoxCreator implements Runnable {
    /**
     * Scale is passed to the box as its OpenGL view X scale and also sizes the padding; the
     * remaining fields are pixel geometry for the layout params.
     */
    final float scale;
    final int height;
    final int left;
    final int top;
    final int width;
    final int editBoxId;

    EditBoxCreator(final float scale, final int height, final int left,
                   final int top, final int width, final int editBoxId) {
        this.scale = scale;
        this.height = height;
        this.left = left;
        this.top = top;
        this.width = width;
        this.editBoxId = editBoxId;
    }

    @Override
    public void run() {
        Cocos2dxEditBox editBox = new Cocos2dxEditBox(
                Cocos2dxEditBoxHelper.mCocos2dxActivity);
        editBox.setFocusable(true);
        editBox.setFocusableInTouchMode(true);
        //输入标志、输入模式和返回类型使用cocos2dx的枚举值
        editBox.setInputFlag(4);
        editBox.setInputMode(6);
        editBox.setReturnType(0);
        editBox.setHintTextColor(Color.GRAY);
        //初始先不能显示
        editBox.setVisibility(View.INVISIBLE);
        //设置背景为透明
        editBox.setBackgroundColor(Color.TRANSPARENT);
        //设置字体颜色
        editBox.setTextColor(Color.WHITE);
        editBox.setSingleLine();
        
        editBox.setOpenGLViewScaleX(scale);
        
        float dilatedDensity = Cocos2dxEditBoxHelper.mCocos2dxActivity
                .getResources().getDisplayMetrics().density;

        // Vertical padding is roughly a third of the height minus a scale term, in
        // density-independent units. For example, with height 100, scale 1 and density 2, the int
        // part is 16 and 16 - 2.5 gives 13.5 before convertToSP; half of the result goes above the
        // text and half below.
        int editTextHeight = Cocos2dxEditBoxHelper.convertToSP((int) (height * 0.33f
                / dilatedDensity) - scale * 5f / dilatedDensity);
        int realHeight = editTextHeight / 2;
        editBox.setPadding(
                Cocos2dxEditBoxHelper.convertToSP((int) (5 * scale / dilatedDensity)), realHeight, 0, realHeight);

        //设置父类布局FrameLayout的位置和大小
        FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width and height replace the WRAP_CONTENT values, and LEFT|TOP gravity makes the
        // margins count from the frame's top-left corner.
        lParams.leftMargin = left;
        lParams.topMargin = top;
        lParams.width = width;
        lParams.height = height;
        lParams.gravity = Gravity.LEFT | Gravity.TOP;

        //将其加入FrameLayout
        Cocos2dxEditBoxHelper.mFrameLayout.addView(editBox, lParams);
        //注册监听器
        editBox.addTextChangedListener(new EditBoxTextWatcher(this));
        // Each listener is built with this creator, so it can read editBoxId and the other
        // geometry fields.
        editBox.setOnFocusChangeListener(new EditBoxFocusChangeListener(this, editBox));
        editBox.setOnKeyListener(new EditBoxKeyListener(this, editBox));
        editBox.setOnEditorActionListener(new EditBoxEditorActionListener(this));

        //将editBox缓存
        Cocos2dxEditBoxHelper.mEditBoxArray.put(editBoxId, editBox);
    }

}
