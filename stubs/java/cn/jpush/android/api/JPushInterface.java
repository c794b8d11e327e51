// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface): no push cloud here; the alias
// and tags bound for this device are kept in memory (readable through getAlias/getTags) and logged.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    private static boolean sDebug;
    private static String sAlias;
    private static final Set<String> sTags = new LinkedHashSet<>();

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context) {
        Log.d(TAG, "init, registration id " + getRegistrationID(context));
    }

    /**
     * Stores the alias at once and only logs it, whereas the JPush SDK sets it asynchronously and
     * reports the result to the app's JPushMessageReceiver, which this stub never calls.
     */
    public static synchronized void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
        log("setAlias #" + sequence + " " + alias);
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        sAlias = null;
        log("deleteAlias #" + sequence);
    }

    public static synchronized void setTags(Context context, int sequence, Set<String> tags) {
        sTags.clear();
        if (tags != null) sTags.addAll(tags);
        log("setTags #" + sequence + " " + sTags);
    }

    public static synchronized void cleanTags(Context context, int sequence) {
        sTags.clear();
        log("cleanTags #" + sequence);
    }

    /** This install's id at the push service, made once and kept. */
    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public static synchronized String getAlias() {
        return sAlias;
    }

    public static synchronized Set<String> getTags() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(sTags));
    }

    private static void log(String message) {
        if (sDebug) Log.d(TAG, message); else Log.i(TAG, message);
    }
}
