/*
 * Logs and posts a notification with an empty title and a fixed invitation text for any broadcast
 * it receives, without checking the action. Any error from posting is printed and dropped.
 */
package com.branevan.coloring.games.color.by.number.colourpop.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BootBroadcastReceiver extends BroadcastReceiver {

	private static String TAG = BootBroadcastReceiver.class.getName() + "---->";

	@Override
	public void onReceive(Context context, Intent arg1) {
		Log.i(TAG, "Restart Device Complete");
		try {
			NotificationCenter.ShowNotification(context, "", "Let's start coloring!");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
