package io.realm.log;

import android.util.Log;

import java.util.Locale;

/** Stand-in for Realm (its native engine can't load on this JVM): Realm's logger, writing to android.util.Log. */
public final class RealmLog {
    private static final String TAG = "REALM_JAVA";

    private RealmLog() {
    }

    public static void debug(String message, Object... args) {
        // Always logs and formats; Realm skips debug messages below its set log level.
        Log.d(TAG, String.format(Locale.US, message, args));
    }
}
