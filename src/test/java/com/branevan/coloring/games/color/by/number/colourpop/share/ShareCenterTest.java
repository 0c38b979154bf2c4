/*
 * Checks ShareCenter.shareNativeVideo on a game activity that is built afresh for each test. With
 * the storage permission granted, it must open a "Share Video" chooser at once. Without it, the
 * call only asks for the permission, and the chooser, titled "Share", opens after a granted answer
 * reaches UnityPlayerActivity.onRequestPermissionsResult. A denied answer opens nothing.
 */
package com.branevan.coloring.games.color.by.number.colourpop.share;

import static com.branevan.coloring.games.color.by.number.colourpop.storage.StorageCenter.REQUEST_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.branevan.coloring.games.color.by.number.colourpop.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareCenterTest {

    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Application app = RuntimeEnvironment.getApplication();
    private final UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

    /**
     * An empty file is enough, since only the file's existence decides whether a Uri and a chooser
     * are produced.
     */
    private File video() throws Exception {
        File file = new File(app.getCacheDir(), "clip.mp4");
        new FileOutputStream(file).close();
        return file;
    }

    private void assertChooser(String title, File file) {
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ShareCenter.NativeShareRequestCode_Video, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        assertEquals(title, String.valueOf(started.intent.getCharSequenceExtra(Intent.EXTRA_TITLE)));
        Intent send = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareWithPermissionOpensChooserUnlessFileIsMissing() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        File file = video();
        ShareCenter.shareNativeVideo(activity, file.getPath());
        assertChooser("Share Video", file);

        ShareCenter.shareNativeVideo(activity, new File(app.getCacheDir(), "none.mp4").getPath());
        // Each read removes one entry from the queue, so null here means the missing file started
        // nothing.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void shareWithoutPermissionWaitsForTheGrant() throws Exception {
        File file = video();
        ShareCenter.shareNativeVideo(activity, file.getPath());
        assertEquals(REQUEST_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The permission request itself is recorded as an activity started for a result under
        // REQUEST_EXTERNAL_STORAGE. Reading it here leaves the queue empty, so the next check
        // shows that no chooser opened.
        assertEquals(REQUEST_EXTERNAL_STORAGE, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        String[] asked = {STORAGE};
        activity.onRequestPermissionsResult(REQUEST_EXTERNAL_STORAGE, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // After the grant, the chooser must open for the file of the earlier call, which is kept
        // across the permission answer.
        activity.onRequestPermissionsResult(REQUEST_EXTERNAL_STORAGE, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertChooser("Share", file);
    }
}
