/*
 * Tells whether the given activity already holds a runtime permission, by comparing the compat
 * check's result with PERMISSION_GRANTED.
 */
package com.branevan.coloring.games.color.by.number.colourpop.tools;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class Tools {

    public static boolean checkPermission(Activity activity, String permission)
    {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
