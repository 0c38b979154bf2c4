/*
 * Turns Base64 image data into files on external storage and requests the write-storage
 * permission. base64ToImageFile writes the decoded bytes unchanged to a timestamped .jpg at the
 * storage root. saveImageToGallery decodes to a Bitmap, re-encodes it as JPEG in a folder named
 * after the app, and asks the media scanner to index it. Both request permission without waiting
 * for the answer, so the write in the same call runs with whatever permission is already held.
 * Results arrive under request code 9111.
 */
package com.branevan.coloring.games.color.by.number.colourpop.storage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.branevan.coloring.games.color.by.number.colourpop.R;

import java.io.File;
import java.io.FileOutputStream;

public class StorageCenter {

    private static final String TAG = StorageCenter.class.getName() + "---->";

    public static final int REQUEST_EXTERNAL_STORAGE = 9111;

    /**
     * Returns null when the input is null, is not valid Base64, or does not decode to an image;
     * the first two throw inside the try.
     */
    public static Bitmap base64ToBitmap(String data)
    {
        Bitmap bitmap = null;
        try {
            byte[] buffers = Base64.decode(data, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(buffers, 0, buffers.length);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return bitmap;
    }

    public static void base64ToImageFile(Activity activity, String data)
    {
        try {
            //接下来判断是否有读取sd卡的权限
            checkStoragePermission(activity);
            byte[] buffers = Base64.decode(data, Base64.DEFAULT);
            // Bytes are written as they are, so the file holds whatever format was encoded even
            // though the name ends in .jpg.
            bytesToImageFile(buffers);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void bytesToImageFile(byte[] bytes)
    {
        try {
            // A millisecond timestamp names the file, so two saves in the same millisecond target
            // the same file.
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator + System.currentTimeMillis()+".jpg";
            File file = new File(filePath);
            //判断文件是否存在
            if (!file.exists()) {
                //不存在则创建该文件
                file.createNewFile();
            }
            //将byte写入到图片文件中
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(bytes, 0, bytes.length);
                fos.flush();
            } finally {
                // The finally block closes the stream even when write or flush throws.
                fos.close();
            }
            Log.i(TAG , filePath + " save suc");
        }
        catch (Exception e) {
                        e.printStackTrace();
        }
    }

    /**
     * 动态获取内存卡权限
     */
    public static void checkStoragePermission(Activity activity) {
        int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            //没有该权限，执行动态授权
            if(ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Rationale is true after an earlier denial without "don't ask again"; the toast
                // explains the need before the dialog appears.
                Toast.makeText(activity, activity.getResources().getString(R.string.storage_need_permissions), Toast.LENGTH_SHORT).show();
            }
            //申请权限
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * Requests permission without first checking whether it is held; the result comes back under
     * REQUEST_EXTERNAL_STORAGE.
     */
    public static void getPermission(Activity activity)
    {
        //申请权限
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE);
    }

    /**
     * 保存图片到手机
     */
    public static int saveImageToGallery(Activity context, String data) {

        // Return codes: 0 means saved, 1 means compress returned false, -1 means an exception
        // while permission was held, and 2 means an exception without permission.
        int ret = -1;

        //接下来判断是否有读取sd卡的权限
        checkStoragePermission(context);

        // This can be null for bad data; compress then throws inside the try, giving -1 or 2.
        Bitmap bmp = base64ToBitmap(data);
        File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +File.separator+ context.getResources().getString(R.string.app_name));
        if (!appDir.exists()) {
            // mkdir creates only the last folder level, and its result is unchecked, so a failure
            // surfaces when the stream opens.
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            boolean succeed = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            // 把数据写入文件
            fos.flush();
            // 关闭文件流
            fos.close();
            Uri uri = Uri.fromFile(file);
            // This broadcast asks the media scanner to add the file so gallery apps list it.
            context.getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            ret = succeed ? 0 : 1;
        } catch (Exception e) {
            ret = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ?  -1 : 2;
            // Removes any empty or partial file left by the failed write.
            file.delete();
            e.printStackTrace();
        }
        Log.i("UnitySDK", "return code: " + ret);
        return ret;
    }
}
