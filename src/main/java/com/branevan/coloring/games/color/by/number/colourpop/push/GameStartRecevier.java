/*
 * Launches the game activity in a new task whenever any broadcast arrives. The notifications that
 * NotificationCenter posts on Jelly Bean and later send this broadcast when tapped.
 */
package com.branevan.coloring.games.color.by.number.colourpop.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.branevan.coloring.games.color.by.number.colourpop.R;
import com.branevan.coloring.games.color.by.number.colourpop.UnityPlayerActivity;

public class GameStartRecevier extends BroadcastReceiver {

    private final String TAG = GameStartRecevier.class.getName() + "---->";

    @Override
    public void onReceive(Context context, Intent arg1) {

        try {
            Log.i(TAG, "Ready Start Game");

            Intent intent = new Intent(context, UnityPlayerActivity.class);
            // Both the extra key and its value are read from string resources.
            intent.putExtra(context.getResources().getString(R.string.push_tag), context.getResources().getString(R.string.push_id));
            // NEW_TASK is required because a receiver's Context is not an Activity; without it,
            // startActivity throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "Launch game from receiver failed");
        }
    }
}
