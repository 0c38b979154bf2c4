/*
 * Schedules, cancels and posts the app's local notifications. OpenPush sets a one-shot wake-up
 * alarm that broadcasts to RestartPushMsgReceiver with title and content extras, and that receiver
 * calls ShowNotification. On Jelly Bean and later, tapping the notification broadcasts to
 * GameStartRecevier. ClosePush cancels the alarm through the shared static PendingIntent. This
 * works because PendingIntents with request code 0 and the same target component match regardless
 * of extras.
 */
package com.branevan.coloring.games.color.by.number.colourpop.push;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.branevan.coloring.games.color.by.number.colourpop.R;
import com.unity3d.player.UnityPlayerActivity;

public class NotificationCenter {

    /**
     * Set by OpenPush, or by ClosePush when this process ran no OpenPush; held only for the life of
     * the process. Extras aside, it matches the alarm that any earlier OpenPush set.
     */
    private static PendingIntent mPendingIntent;

    private static String TAG = NotificationCenter.class.getName() + "---->";


    /**
     * Cancels any alarm OpenPush set, whether or not OpenPush ran in this process. Cancelling when
     * no alarm is pending does nothing.
     */
    public static void ClosePush(Context context)
    {
        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (mPendingIntent == null) {
            // With flags 0, this returns the existing matching PendingIntent or creates one, and
            // either one matches the alarm for cancel.
            mPendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, RestartPushMsgReceiver.class), 0);
        }
        mAlarmManager.cancel(mPendingIntent);

        Log.i(TAG, "close push msg");
    }

    /**
     * The alarm fires delaySeconds from now: 3600 fires it one hour from now.
     */
    public static void OpenPush(Context context, long delaySeconds, String title, String content)
    {
        Intent intent = new Intent(context, RestartPushMsgReceiver.class);// 创建Intent对象
        intent.putExtra(context.getResources().getString(R.string.push_intent_title), title);
        intent.putExtra(context.getResources().getString(R.string.push_intent_content), content);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so the
        // newest title and content are the ones delivered.
        mPendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Cancelling before set keeps at most one alarm pending for this PendingIntent.
        mAlarmManager.cancel(mPendingIntent);

        // Seconds are converted to milliseconds on the wall clock. For example, delaySeconds 90
        // gives now + 90000 ms. RTC_WAKEUP wakes the device, and from API 19 set is inexact, so
        // delivery may be deferred.
        mAlarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delaySeconds * 1000, mPendingIntent);
        Log.i(TAG, "open push msg");
    }

    public static void ShowNotification(Context context)
    {
        ShowNotification(context, "", "");
    }

    /**
     * Chooses one of three builds by API level. The first two tap through GameStartRecevier. The
     * oldest opens com.unity3d.player.UnityPlayerActivity directly, which is a different class
     * from the one GameStartRecevier starts.
     */
    public static void ShowNotification(Context context, String title, String content)
    {

        Intent intent = new Intent(context, GameStartRecevier.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notification.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder builder =null;
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {//Android O以上
            int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
            // Creating a channel whose id already exists does not change its importance, lights or
            // vibration, so edits to those settings here don't reach existing installs.
            NotificationChannel channel = new NotificationChannel("channel_push_1","123",importance);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            notificationManager.createNotificationChannel(channel);

            builder = new Notification.Builder(context, "channel_push_1");
            builder.setContentTitle(title).setSmallIcon(R.drawable.app_icon).setContentText(content)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            notification = builder.build();
            // Posting under the same id replaces the earlier notification. This path uses id 1 and
            // the Jelly Bean path uses id 0.
            notificationManager.notify(1,notification);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            builder = new Notification.Builder(context);

            builder.setContentTitle(title);
            builder.setContentText(content);
            builder.setContentIntent(pendingIntent);
            builder.setSmallIcon(R.drawable.app_icon);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon));
            // DEFAULT_ALL supplies the default sound, vibration and lights, since pre-O devices
            // have no channels to carry them.
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setAutoCancel(true);

            notification = builder.build();

            notificationManager.notify(0,notification);
        }
        else
        {
            Intent activityIntent = new Intent(context, UnityPlayerActivity.class);
            PendingIntent activityPendingIntent =  PendingIntent.getActivity(context, 0, activityIntent, 0);

            builder = new Notification.Builder(context)

                    .setSmallIcon(R.drawable.app_icon)

                    .setContentTitle(title)

                    .setContentText(content)

                    .setContentIntent(activityPendingIntent)

                    .setNumber(1);

            // getNotification is the pre-Jelly Bean counterpart of build.
            notification = builder.getNotification();

            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            notificationManager.notify(1, notification);

        }

    }

}
