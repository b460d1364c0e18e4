/*
 * Runs the edit box and web view helpers against a real AppActivity under Robolectric, so their
 * static fields are filled by onCreate. Tests call the helpers on the main thread, where
 * runOnUiThread runs tasks at once, so assertions can follow each call directly. Engine callbacks
 * are read back as log messages under Cocos2dxEditBoxNative's tag.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The engine's edit box and web view calls, run through the helpers that AppActivity sets up.
 */
@RunWith(RobolectricTestRunner.class)
public class Cocos2dxHelpersTest {
    private AppActivity activity;

    @Before
    public void launch() {
        // A fresh activity per test gives the helpers a new layout and empty maps, while ids keep
        // counting across tests.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private List<String> engineEvents() {
        // Work posted to the main looper runs first, so queued callbacks have logged before the
        // log is read; clearing afterwards makes each call return only newer events.
        ShadowLooper.idleMainLooper();
        List<String> events = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxEditBoxNative.TAG)) {
            events.add(item.msg);
        }
        ShadowLog.clear();
        return events;
    }

    @Test
    public void editBoxIsCreatedStyledAndRemoved() {
        int id = Cocos2dxEditBoxHelper.createEditBox(10, 20, 300, 40, 1f);
        // The box is already in the map because the creator ran immediately on the main thread.
        Cocos2dxEditBox box = Cocos2dxEditBoxHelper.mEditBoxArray.get(id);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) box.getLayoutParams();
        assertEquals(Cocos2dxEditBoxHelper.mFrameLayout, box.getParent());
        // Left and top end up as margins, width and height as given, at scale 1.
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);
        assertEquals(300, params.width);
        assertEquals(40, params.height);
        // The expected type equals INPUT_MODES[6] | INPUT_FLAGS[4], the SINGLE_LINE mode with the
        // INITIAL_CAPS_ALL_CHARACTERS flag.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS, box.getInputType());

        Cocos2dxEditBoxHelper.setPlaceHolderText(id, "name");
        // ARGB 255,0,0,255 is Color.BLUE and 255,255,0,0 is Color.RED, as asserted below.
        Cocos2dxEditBoxHelper.setPlaceHolderTextColor(id, 255, 0, 0, 255);
        Cocos2dxEditBoxHelper.setFontColor(id, 255, 255, 0, 0);
        Cocos2dxEditBoxHelper.setFont(id, "serif", 32);
        Cocos2dxEditBoxHelper.setMaxLength(id, 4);
        float density = activity.getResources().getDisplayMetrics().density;
        float scaledDensity = activity.getResources().getDisplayMetrics().scaledDensity;
        assertEquals("name", box.getHint().toString());
        assertEquals(Color.BLUE, box.getCurrentHintTextColor());
        assertEquals(Color.RED, box.getCurrentTextColor());
        assertEquals(Typeface.create("serif", Typeface.NORMAL), box.getTypeface());
        // The expected size is 32 divided by density and multiplied by scaled density; with both
        // at 2 it is 32 pixels.
        assertEquals(32 / density * scaledDensity, box.getTextSize(), 0.01f);
        box.setText("abcdef");
        // The max length of 4 cuts six characters to four.
        assertEquals("abcd", box.getText().toString());

        // An id with no box is ignored: the hint stays as set.
        Cocos2dxEditBoxHelper.setPlaceHolderText(id + 100, "other");
        assertEquals("name", box.getHint().toString());

        Cocos2dxEditBoxHelper.removeEditBox(id);
        // Removal detaches the view and deletes its map entry.
        assertNull(box.getParent());
        assertNull(Cocos2dxEditBoxHelper.mEditBoxArray.get(id));
    }

    @Test
    public void editingEventsReachTheEngine() {
        int id = Cocos2dxEditBoxHelper.createEditBox(0, 0, 300, 40, 1f);
        Cocos2dxEditBox box = Cocos2dxEditBoxHelper.mEditBoxArray.get(id);
        // A view that isn't visible can't take focus, so requestFocus below would report nothing.
        box.setVisibility(android.view.View.VISIBLE);
        // Drains whatever creation logged, so the indexes below start at the focus event.
        engineEvents();
        box.requestFocus();
        box.setText("hi");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The editor action ends editing again with action 3, giving a second ended event.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        // Losing focus ends with action 0, the fifth event.
        box.clearFocus();
        List<String> events = engineEvents();
        assertEquals("began " + id, events.get(0));
        assertEquals("changed " + id + ": hi", events.get(1));
        assertEquals("ended " + id + " action 3: hi", events.get(2));
        assertEquals("ended " + id + " action 3: hi", events.get(3));
        assertEquals("ended " + id + " action 0: hi", events.get(4));
    }

    @Test
    public void webViewLoadsAndNavigates() {
        // The index is usable at once because creation ran synchronously here.
        int id = Cocos2dxWebViewHelper.createWebView();
        Cocos2dxWebView webView = Cocos2dxWebViewHelper.webViews.get(id);
        // The shadow WebView keeps no history of its own: each page is pushed as loading it would.
        Cocos2dxWebViewHelper.loadUrl(id, "https://example.test/1");
        shadowOf(webView).pushEntryToHistory("https://example.test/1");
        Cocos2dxWebViewHelper.loadUrl(id, "https://example.test/2");
        assertEquals("https://example.test/2", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).pushEntryToHistory("https://example.test/2");
        // The view's parent is the helpers' layout, which sits directly in the activity's content
        // view.
        assertEquals(activity.findViewById(android.R.id.content), ((FrameLayout) webView.getParent()).getParent());
        // Queries go through callInMainThread, which here runs the task inline and returns without
        // blocking.
        assertTrue(Cocos2dxWebViewHelper.canGoBack(id));
        assertFalse(Cocos2dxWebViewHelper.canGoForward(id));
        Cocos2dxWebViewHelper.goBack(id);
        // goBack moves the shadow history back one entry, to the first page.
        assertEquals("https://example.test/1", webView.getOriginalUrl());
        assertTrue(Cocos2dxWebViewHelper.canGoForward(id));
        Cocos2dxWebViewHelper.goForward(id);
        assertEquals("https://example.test/2", webView.getOriginalUrl());
        Cocos2dxWebViewHelper.reload(id);
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        // stopLoading is only checked not to throw.
        Cocos2dxWebViewHelper.stopLoading(id);

        // An unknown index answers false, and navigation on it leaves the real view where it was.
        assertFalse(Cocos2dxWebViewHelper.canGoBack(id + 100));
        Cocos2dxWebViewHelper.goBack(id + 100);
        assertEquals("https://example.test/2", webView.getOriginalUrl());
    }
}
