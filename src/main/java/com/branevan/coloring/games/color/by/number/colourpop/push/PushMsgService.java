/*
 * A started service that restarts a Timer on each start command. The timer logs an incrementing
 * counter every second, and START_STICKY asks the system to recreate the service after it is
 * killed. On destroy, the service stops the timer and sends a broadcast with a custom action
 * string.
 */
package com.branevan.coloring.games.color.by.number.colourpop.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class PushMsgService extends Service {

    long oldTime=0;
    public static final String TAG = "GamePushService---->";
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Static, so the count continues across service instances within the same process.
     */
    private static int Count = 0;

    public PushMsgService() {
    }

    /**
     * The system creates services through the no-argument constructor; this one only logs.
     */
    public PushMsgService(Context context) {
        Log.i(TAG, "Start Constructor");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void initializeTimerTask() {
        timerTask = new TimerTask() {
            public void run() {
                Log.i(TAG, "in timer:  "+ Count++);
            }
        };
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate() executed");
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy() executed");
        if (timer != null) {
            timer.cancel();
        }

        Intent intent = new Intent("tool.android.zsy.com.notificationtest.RestartPushMsgService");
        sendBroadcast(intent);

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand() executed");
        super.onStartCommand(intent, flags, startId);

        startTimer();
        return START_STICKY; //使Service终止后重新启动
    }

    public void startTimer() {
        // Cancelling the earlier timer keeps repeated onStartCommand calls from stacking timers.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        initializeTimerTask();
        // The first run comes after 1000 ms, then it repeats every 1000 ms.
        timer.schedule(timerTask, 1000, 1000);
    }

}
