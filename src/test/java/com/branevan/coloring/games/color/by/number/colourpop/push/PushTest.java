/*
 * Checks the push side against Robolectric's alarm, notification and log shadows. OpenPush and
 * ClosePush are expected to schedule and clear one RTC_WAKEUP alarm whose firing posts a
 * notification. That notification, and the ones from a direct call, the boot broadcast and
 * PushMsgService's onDestroy, are all read back under id 1 through posted(). Tapping a
 * notification must launch the game. Robolectric builds a fresh application for each test, so the
 * fields start with no alarms and no notifications.
 */
package com.branevan.coloring.games.color.by.number.colourpop.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.branevan.coloring.games.color.by.number.colourpop.R;
import com.branevan.coloring.games.color.by.number.colourpop.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Idling the main looper lets work queued on the main thread, such as a broadcast receiver's,
     * post its notification before id 1 is read. The helper fails if nothing was posted.
     */
    private Notification posted() {
        ShadowLooper.idleMainLooper();
        Notification notification = shadowOf(notifications).getNotification(1);
        assertNotNull(notification);
        return notification;
    }

    /**
     * String.valueOf turns a missing extra into "null", so an absent title fails the empty-title
     * check instead of passing it.
     */
    private static String text(Notification notification, String key) {
        return String.valueOf(notification.extras.getCharSequence(key));
    }

    @Test
    public void openPushSetsOneAlarmThatPostsItsNotification() throws Exception {
        long before = System.currentTimeMillis();
        NotificationCenter.OpenPush(app, 60, "first", "one");
        // After two calls only one alarm may remain, so the second replaces the first. The 60 s
        // and 3600 s delays show which one survived.
        NotificationCenter.OpenPush(app, 3600, "Come back", "Your picture waits");

        List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        ScheduledAlarm alarm = scheduled.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The trigger time must fall one hour after the calls. For example, with before = T, it
        // must lie between T + 3,600,000 ms and the current time + 3,600,000 ms.
        assertTrue(alarm.getTriggerAtMs() >= before + 3600_000 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 3600_000);

        // Firing sends the alarm's PendingIntent. The notification it posts must carry the second
        // call's texts, channel "channel_push_1", the app icon and auto-cancel.
        shadowOf(alarms).fireAlarm(alarm);
        Notification notification = posted();
        assertEquals("Come back", text(notification, Notification.EXTRA_TITLE));
        assertEquals("Your picture waits", text(notification, Notification.EXTRA_TEXT));
        assertEquals("channel_push_1", notification.getChannelId());
        assertEquals(R.drawable.app_icon, notification.getSmallIcon().getResId());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
    }

    @Test
    public void closePushLeavesNoAlarmAlsoAfterARestart() throws Exception {
        NotificationCenter.OpenPush(app, 60, "title", "content");
        NotificationCenter.ClosePush(app);
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());

        NotificationCenter.OpenPush(app, 60, "title", "content");
        Field pending = NotificationCenter.class.getDeclaredField("mPendingIntent");
        pending.setAccessible(true);
        // With the static PendingIntent cleared, ClosePush is still expected to remove the alarm
        // scheduled before.
        pending.set(null, null); // a new process has run no OpenPush
        NotificationCenter.ClosePush(app);
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void showNotificationNowAndTapItToStartTheGame() throws Exception {
        NotificationCenter.ShowNotification(app);
        // The overload without texts is expected to post an empty title.
        assertEquals("", text(posted(), Notification.EXTRA_TITLE));
        NotificationCenter.ShowNotification(app, "Hello", "Colour me");
        Notification notification = posted();
        assertEquals("Hello", text(notification, Notification.EXTRA_TITLE));
        // Two ShowNotification calls still leave one notification, because the second call posts
        // under the same id 1.
        assertEquals(1, shadowOf(notifications).size());

        // Sending the content intent must start UnityPlayerActivity in a new task, with the
        // push_tag extra set to push_id.
        notification.contentIntent.send();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(app.getString(R.string.push_id), started.getStringExtra(app.getString(R.string.push_tag)));
    }

    @Test
    public void bootPostsStartColoring() {
        // The boot broadcast reaches a receiver registered in the manifest, which must post "Let's
        // start coloring!".
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals("Let's start coloring!", text(posted(), Notification.EXTRA_TEXT));
    }

    @Test
    public void gameStartsKeepAliveServiceWhichCountsAndRestartsPushOnDestroy() throws Exception {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PushMsgService.class.getName(), service.getComponent().getClassName());

        PushMsgService started = Robolectric.buildService(PushMsgService.class, service).create().startCommand(0, 1).get();
        long deadline = System.currentTimeMillis() + 5000;
        // The service's timer runs on another thread, so the test polls its log every 50 ms for up
        // to 5 s, waiting for an "in timer:" line under PushMsgService.TAG.
        while (ShadowLog.getLogsForTag(PushMsgService.TAG).stream().noneMatch(log -> log.msg.startsWith("in timer:"))) {
            assertTrue("no tick within 5 s", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
        }
        // Destroying the service must post a notification.
        started.onDestroy();
        assertNotNull(posted());
    }
}
