/*
 * Launches the game and starts PushMsgService as soon as it is created. It also hands the answer
 * to the external-storage permission request to ShareCenter, as 1 when the permission was granted
 * and 0 otherwise.
 */
package com.branevan.coloring.games.color.by.number.colourpop;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.branevan.coloring.games.color.by.number.colourpop.push.PushMsgService;
import com.branevan.coloring.games.color.by.number.colourpop.share.ShareCenter;
import com.branevan.coloring.games.color.by.number.colourpop.storage.StorageCenter;

public class UnityPlayerActivity extends com.unity3d.player.UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, PushMsgService.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == StorageCenter.REQUEST_EXTERNAL_STORAGE) {
            // An empty grantResults array, which Android delivers when the request is cancelled,
            // counts as denied. Only the first entry is read.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            ShareCenter.checkStoragePermissionResult(granted ? 1 : 0);
        }
    }
}
