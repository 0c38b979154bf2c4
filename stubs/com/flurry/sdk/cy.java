// Stand-in for the analytics SDK (its served builds lack the called members): its log, handed
// to android.util.Log.
package com.flurry.sdk;

import android.util.Log;

final class cy {
    static void a(int level, String tag, String message) {
        Log.println(level, tag, message);
    }
}
