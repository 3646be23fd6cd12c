/*
 * Opens the IB_Encryption SharedPreferences in private mode once, at class load, from the
 * application held by ProfilerCallback.instance, and keeps one shared editor for it. If the
 * instance or its application is null at that moment, both fields stay null for the life of the
 * process, because static finals are never reassigned.
 */
package app.encryption;

import android.app.Application;
import android.content.SharedPreferences;

import profiler.ProfilerCallback;

import kotlin.jvm.internal.Intrinsics;

public final class EncryptedPrefs {
    public static final SharedPreferences preferences;
    public static final SharedPreferences.Editor editor;

    static {
        SharedPreferences localPreferences = null;
        SharedPreferences.Editor localEditor = null;
        Object localObject1 = ProfilerCallback.instance;
        if (localObject1 != null) {
            localObject1 = (Application) ((ProfilerCallback) localObject1).application;
            if (localObject1 != null) {
                localPreferences = ((Application) localObject1).getSharedPreferences("IB_Encryption", 0);
                Intrinsics.d(localPreferences);
                localEditor = localPreferences.edit();
            }
        }
        preferences = localPreferences;
        editor = localEditor;
    }
}
