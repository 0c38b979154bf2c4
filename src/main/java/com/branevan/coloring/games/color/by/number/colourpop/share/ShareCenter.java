/*
 * Shares a local video file by handing its MIME type, request code, Uri and title to a b_2.b_3
 * builder. Without storage permission, shareNativeVideo stores the type, path and activity in
 * static fields and requests permission. The permission result must then be passed to
 * checkStoragePermissionResult, which replays the share once and clears the type and path.
 */
package com.branevan.coloring.games.color.by.number.colourpop.share;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.branevan.coloring.games.color.by.number.colourpop.storage.StorageCenter;
import com.branevan.coloring.games.color.by.number.colourpop.tools.Tools;

import gdut.bsx.share2.a_2;
import gdut.bsx.share2.b_2;

import java.io.File;

public class ShareCenter {

    public static final int NativeShareRequestCode_Image = 791;
    public static final int NativeShareRequestCode_Video = 792;

    private static String mCurShareContentType;
    private static String mCurSharePath;
    private static Activity mCurActivity;

    public static void checkStoragePermissionResult(int result)
    {
        try {
            // Only result 1 replays a share. If no share was ever deferred, the type is null,
            // isEmpty throws, and the catch below ends the call.
            if(result == 1 && mCurActivity!=null && !mCurShareContentType.isEmpty() && !mCurSharePath.isEmpty())
            {
                int requestCode = ShareCenter.NativeShareRequestCode_Video;
                if(mCurShareContentType == "image/*") requestCode = ShareCenter.NativeShareRequestCode_Image;
                Uri uri = a_2.a(mCurActivity, mCurShareContentType, new File(mCurSharePath));
                b_2.b_3 builder = new b_2.b_3(mCurActivity);
                builder.a(mCurShareContentType);// 分享类型
                builder.a(requestCode);
                builder.a(uri);
                builder.b("Share");// 对话框标题
                builder.a().a();

                // Clearing type and path turns any later result into a no-op; mCurActivity stays
                // set.
                mCurShareContentType = "";
                mCurSharePath = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareNativeVideo(@Nullable Activity activity, @Nullable String localPath)
    {
        boolean storagePermission = Tools.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if(storagePermission)
        {
            Uri uri = a_2.a(activity, "video/*", new File(localPath));
            // A null Uri skips the share without any feedback.
            if(uri!=null) {
                b_2.b_3 builder = new b_2.b_3(activity);
                builder.a("video/*");// 分享类型
                builder.a(NativeShareRequestCode_Video);
                builder.a(uri);
                builder.b("Share Video");// 对话框标题
                builder.a().a();
            }
        }
        else
        {
            // Held so checkStoragePermissionResult can replay the share after the permission
            // request returns.
            mCurShareContentType = "video/*";
            mCurSharePath = localPath;
            mCurActivity = activity;

            StorageCenter.getPermission(activity);
        }
    }
}
