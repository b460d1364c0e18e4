/*
 * Checks that the alarm broadcast posts a notification only while another app is in front: it
 * fakes the running-task list, sends the broadcast with a content extra and counts what the
 * notification manager has posted.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    private void topTask(Application app, String packageName) {
        // Replaces the task list with a single task whose top activity belongs to the given
        // package.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
    }

    @Test
    public void broadcastNotifiesUnlessTheGameIsInFront() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        topTask(app, "com.example.other");
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).putExtra("content", "Energy is full"));
        // Broadcasts are delivered through the main looper, so it is idled before counting.
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The title is fixed and the text is the content extra.
        assertEquals("Lua Game", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Energy is full", notification.extras.getString(Notification.EXTRA_TEXT));

        topTask(app, app.getPackageName());
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).putExtra("content", "Energy is full"));
        ShadowLooper.idleMainLooper();
        // Still one: with the game's own package on top, the second broadcast posts nothing.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }
}
