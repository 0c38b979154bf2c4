/*
 * Prints, rather than asserts, what each plug-in call leaves in the Robolectric shadows: the
 * started service, the scheduled alarm and the alarm list after cancelling, the posted
 * notification, the share chooser with its wrapped send intent, and the image files on external
 * storage. The steps share one application and one game activity. Write permission is granted
 * before the share and save steps, so both take their permitted path. Without it, ShareCenterTest
 * shows that sharing only asks for the permission, and StorageCenterTest shows that saving returns
 * 2.
 */
package com.branevan.coloring.games.color.by.number.colourpop;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.util.Base64;

import com.branevan.coloring.games.color.by.number.colourpop.push.NotificationCenter;
import com.branevan.coloring.games.color.by.number.colourpop.share.ShareCenter;
import com.branevan.coloring.games.color.by.number.colourpop.storage.StorageCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

/**
 * The host's part, as the Unity player would play it: starts the game activity under Robolectric,
 * then calls the plug-in as the game's scripts do. Run it with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void play() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // setup() runs onCreate, which starts PushMsgService. If no service had been started,
        // getNextStartedService would be null and this line would throw.
        System.out.println("game started, with service " + shadowOf(app).getNextStartedService().getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The delay is in seconds. PushTest expects a trigger time of now plus 3600 × 1000 ms, so
        // the printed date lies about one hour ahead.
        NotificationCenter.OpenPush(game, 3600, "Come back", "Your picture is waiting");
        System.out.println("OpenPush: alarm at " + new Date(shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs()));
        NotificationCenter.ClosePush(game);
        // The count printed after ClosePush is expected to be 0, as PushTest asserts.
        System.out.println("ClosePush: alarms pending " + shadowOf(alarms).getScheduledAlarms().size());

        NotificationCenter.ShowNotification(game, "Hello", "Let's colour");
        // The notification is read under id 1, the id that every test in this suite reads.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        System.out.println("ShowNotification: " + shown.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + shown.extras.getCharSequence(Notification.EXTRA_TEXT));

        File video = new File(app.getCacheDir(), "clip.mp4");
        // An empty file is enough, because sharing only needs the file to exist. A missing file
        // opens no chooser.
        new FileOutputStream(video).close();
        ShareCenter.shareNativeVideo(game, video.getPath());
        // The chooser is started for a result, and its EXTRA_INTENT holds the ACTION_SEND intent
        // that carries the file's Uri.
        Intent chooser = shadowOf(game).getNextStartedActivityForResult().intent;
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println("shareNativeVideo: chooser \"" + chooser.getCharSequenceExtra(Intent.EXTRA_TITLE) + "\" for " + send + " " + send.getParcelableExtra(Intent.EXTRA_STREAM));

        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Base64.DEFAULT wraps long output into lines, so the string passed to the plug-in
        // contains line breaks.
        String data = Base64.encodeToString(png.toByteArray(), Base64.DEFAULT);
        int code = StorageCenter.saveImageToGallery(game, data);
        // The saved image goes into a folder named after app_name under external storage. If that
        // folder was not created, listFiles returns null and the loop throws.
        for (File saved : new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name)).listFiles()) {
            System.out.println("saveImageToGallery: returned " + code + ", wrote " + saved + " (" + saved.length() + " bytes)");
        }
        StorageCenter.base64ToImageFile(game, data);
        // base64ToImageFile writes a .jpg file straight into the external storage root, and the
        // filter picks that file out from the folder above.
        for (File written : Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".jpg"))) {
            System.out.println("base64ToImageFile: wrote " + written + " (" + written.length() + " bytes)");
        }
    }
}
