/*
 * Checks StorageCenter against Robolectric's external storage, broadcasts, toasts and permission
 * shadows. saveImageToGallery is expected to return 0 after writing a JPEG into the app_name
 * folder and broadcasting a media scan for it. It returns 2 without the permission and -1 for data
 * that is not an image. base64ToImageFile must write the decoded bytes unchanged, and the
 * permission helpers must ask only when needed.
 */
package com.branevan.coloring.games.color.by.number.colourpop.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import com.branevan.coloring.games.color.by.number.colourpop.R;
import com.branevan.coloring.games.color.by.number.colourpop.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StorageCenterTest {

    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Application app = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

    @Test
    public void saveImageToGalleryWritesJpegAndScansIt() {
        shadowOf(app).grantPermissions(STORAGE);
        Bitmap image = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 4 × 3 image is sent as PNG, so a width of 4 in the saved file shows that it was
        // decoded and written again.
        image.compress(Bitmap.CompressFormat.PNG, 100, png);

        assertEquals(0, StorageCenter.saveImageToGallery(activity, Base64.encodeToString(png.toByteArray(), Base64.DEFAULT)));
        File[] saved = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        BitmapFactory.Options options = new BitmapFactory.Options();
        assertEquals(4, BitmapFactory.decodeFile(saved[0].getPath(), options).getWidth());
        // The saved file must be a JPEG although the input was a PNG.
        assertEquals("image/jpeg", options.outMimeType);
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The media scan must be the last broadcast sent, and it must carry the saved file's Uri.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
    }

    @Test
    public void saveImageToGalleryRejectsDataThatIsNoImage() {
        String text = Base64.encodeToString("no image".getBytes(), Base64.DEFAULT);
        // Without the permission the result is 2 even for data that is no image, so the missing
        // permission is reported before the data's failure.
        assertEquals(2, StorageCenter.saveImageToGallery(activity, text));
        shadowOf(app).grantPermissions(STORAGE);
        // With the permission granted, data that cannot be decoded as an image gives -1.
        assertEquals(-1, StorageCenter.saveImageToGallery(activity, text));
    }

    @Test
    public void base64ToImageFileWritesTheDecodedBytes() throws Exception {
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        // No permission is granted in this test, and the file must still hold exactly the given
        // bytes, under a name of digits followed by .jpg.
        StorageCenter.base64ToImageFile(activity, Base64.encodeToString(bytes, Base64.DEFAULT));
        File[] written = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.matches("\\d+\\.jpg"));
        assertEquals(1, written.length);
        assertArrayEquals(bytes, Files.readAllBytes(written[0].toPath()));
    }

    @Test
    public void storagePermissionIsAskedOnlyWhenMissing() {
        // With the rationale flag set, the check must both request the permission and show the
        // storage_need_permissions toast.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        StorageCenter.checkStoragePermission(activity);
        assertEquals(StorageCenter.REQUEST_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(app.getString(R.string.storage_need_permissions), ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(STORAGE);
        // A fresh activity is built because the first one already recorded a request, which would
        // make the null check meaningless.
        Activity granted = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        StorageCenter.checkStoragePermission(granted);
        assertNull(shadowOf(granted).getLastRequestedPermission());
        // getPermission requests the permission even though it is already granted.
        StorageCenter.getPermission(granted);
        assertEquals(StorageCenter.REQUEST_EXTERNAL_STORAGE, shadowOf(granted).getLastRequestedPermission().requestCode);
    }
}
