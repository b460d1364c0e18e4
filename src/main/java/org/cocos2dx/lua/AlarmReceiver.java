/*
 * Broadcast receiver that turns an incoming intent into a status-bar notification. onReceive logs
 * every extra, then show looks up the app name and icon by resource name. It posts nothing when
 * isForeground finds this app's task on top; otherwise it builds a notification whose tap
 * relaunches AppActivity. The notification text is the intent's "content" string extra.
 */
package org.cocos2dx.lua;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

public class AlarmReceiver extends BroadcastReceiver {

    public  final static String  LogTag="AlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(LogTag, printBundle(intent.getExtras()));
        show(context, intent.getStringExtra("content"));
    }

    /**
     * Writes each extra as a key=value line. A null bundle, as from an intent with no extras,
     * gives an empty string.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                sb.append(key).append("=").append(bundle.get(key)).append("\n");
            }
        }
        return sb.toString();
    }

    private void show(Context context,String content){
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Resources are looked up by name at runtime rather than through generated ids. The
        // app_name string becomes both the notification title and its tag.
        int app_name = context.getResources().getIdentifier("app_name", "string", context.getPackageName());
        String title = context.getResources().getString(app_name);



        Log.i("notification","onReceive "+content);

        //应用在前台时不弹通知栏消息
        if (isForeground(context)) {
            return;
        }
        int app_icon= context.getResources().getIdentifier("app_icon", "drawable", context.getPackageName());
        Notification notification=createNotification(context,content,app_icon,title);
        // The tag is the title and the id is the current time truncated to int. Alarms that fire
        // at different milliseconds therefore post separate notifications instead of replacing one
        // another.
        notificationManager.notify(title,(int)System.currentTimeMillis(),notification);

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public  Notification createNotification(Context context,String content,int androidSmallIcon,String tickerTitle){
        // DEFAULT_ALL turns on the default sound, vibration and lights, and auto-cancel clears the
        // notification once it is tapped.
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(androidSmallIcon)
                .setContentTitle(tickerTitle)
                .setContentText(content)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setTicker(content)
                .setAutoCancel(true);


        // An explicit MAIN/LAUNCHER intent for AppActivity. NEW_TASK is needed because it is
        // started from a receiver context, not from an activity.
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName cn=new ComponentName(context,AppActivity.class);
        intent.setComponent(cn);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The time-based request code gives each notification its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes the extras if a code repeats.
        PendingIntent contentIntent=PendingIntent.getActivity(context,(int)System.currentTimeMillis(),intent,PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        return builder.build();
    }

    public boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the topmost task is fetched. The app counts as foreground when that task's top
        // activity is in this package, and also when the list is empty.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list .isEmpty()) {
            return true;
        }
        ActivityManager.RunningTaskInfo runningTaskInfo = list .get(0);
        String pkgName = runningTaskInfo.topActivity.getPackageName();
        if (pkgName.equals( context.getPackageName())) {
            return true;
        }
        return false ;
    }
}
