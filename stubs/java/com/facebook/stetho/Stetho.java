// Stand-in for Stetho (com.facebook.stetho.Stetho): no DevTools inspector here; only logged.
package com.facebook.stetho;

import android.content.Context;
import android.util.Log;

public class Stetho {

    public static void initializeWithDefaults(Context context) {
        Log.d("Stetho", "initializeWithDefaults (no inspector in this build)");
    }
}
