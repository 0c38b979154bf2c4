/*
 * Handles the alarm broadcast scheduled by NotificationCenter.OpenPush. It reads the title and
 * content extras under keys taken from string resources and posts them as a notification. Any
 * failure from posting is printed and dropped.
 */
package com.branevan.coloring.games.color.by.number.colourpop.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.branevan.coloring.games.color.by.number.colourpop.R;

public class RestartPushMsgReceiver extends BroadcastReceiver {

    private String TAG = RestartPushMsgReceiver.class.getSimpleName() + "---->";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "Restart PushMsgService");

        // Either value is null when the intent lacks that extra, and the notification then shows
        // no text for it.
        String title = intent.getStringExtra(context.getResources().getString(R.string.push_intent_title));
        String content = intent.getStringExtra(context.getResources().getString(R.string.push_intent_content));
        try {
            NotificationCenter.ShowNotification(context, title, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
