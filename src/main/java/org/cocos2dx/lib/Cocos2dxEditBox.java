/*
 * Turns the engine's integer enum values into Android input settings on an EditText: each setter
 * looks its argument up in one of three fixed tables and applies the result. Input mode and input
 * flag live in two fields and are OR-ed into one input type on every change, so setting one never
 * loses the other and the two setters may be called in either order.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * 
 * edit box控件：输入模式、输入标志和返回类型取cocos2dx EditBox的枚举值
 *
 */
public class Cocos2dxEditBox extends EditText {
    /**
     * Indexed by EditBox::InputMode: ANY, EMAIL_ADDRESS, NUMERIC, PHONE_NUMBER, URL, DECIMAL,
     * SINGLE_LINE.
     */
    private static final int[] INPUT_MODES = {
            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE,
            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED,
            InputType.TYPE_CLASS_PHONE,
            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI,
            InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED,
            InputType.TYPE_CLASS_TEXT};
    /**
     * Indexed by EditBox::InputFlag: PASSWORD, SENSITIVE, INITIAL_CAPS_WORD,
     * INITIAL_CAPS_SENTENCE, INITIAL_CAPS_ALL_CHARACTERS, LOWERCASE_ALL_CHARACTERS.
     */
    private static final int[] INPUT_FLAGS = {
            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
            InputType.TYPE_TEXT_FLAG_CAP_WORDS,
            InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
            InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS,
            0};
    /**
     * Indexed by EditBox::KeyboardReturnType: DEFAULT, DONE, SEND, SEARCH, GO, NEXT.
     */
    private static final int[] RETURN_TYPES = {
            EditorInfo.IME_ACTION_UNSPECIFIED, EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_SEND,
            EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_NEXT};

    /**
     * Last mode and flag bits; both start at 0, so the first setter applies its own bits alone.
     */
    private int mInputModeConstraints;
    private int mInputFlagConstraints;
    private float mScaleX;

    public Cocos2dxEditBox(Context context) {
        super(context);
    }

    public void setOpenGLViewScaleX(float scaleX) {
        mScaleX = scaleX;
    }

    /**
     * setFilters replaces every existing filter with this single LengthFilter; with 4, text set as
     * abcdef is kept as abcd.
     */
    public void setMaxLength(int maxLength) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setInputMode(int inputMode) {
        // An index outside 0 to 6 throws ArrayIndexOutOfBoundsException; for 2 the type becomes
        // the number class with the signed flag, OR-ed with whatever flag bits are current.
        mInputModeConstraints = INPUT_MODES[inputMode];
        setInputType(mInputModeConstraints | mInputFlagConstraints);
    }

    public void setInputFlag(int inputFlag) {
        // Index 5 maps to 0, leaving only the mode's bits; index 1 adds NO_SUGGESTIONS to them.
        mInputFlagConstraints = INPUT_FLAGS[inputFlag];
        setInputType(mInputModeConstraints | mInputFlagConstraints);
    }

    public void setReturnType(int returnType) {
        // IME_FLAG_NO_EXTRACT_UI stops the keyboard from opening its full-screen extract editor;
        // for index 1 the options are IME_ACTION_DONE plus that flag.
        setImeOptions(RETURN_TYPES[returnType] | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }
}
