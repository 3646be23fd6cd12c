/*
 * Lambda used as the lazy initializer for CrashPrefs: it opens the "instabug_crash" shared
 * preferences from the Instabug application context, or returns null when no context is available
 * yet.
 */
package app.crash3;

import android.content.Context;

import com.instabug.library.Instabug;

import ktfunctions.Function0;

import kotlin.jvm.internal.Lambda;

import app.services.ServiceLocator;

public final class CrashPrefsProvider extends Lambda implements Function0 {

    public static final CrashPrefsProvider INSTANCE = new CrashPrefsProvider();

    public CrashPrefsProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Context context = Instabug.getApplicationContext();
        if (context == null) {
            return null;
        }
        return ServiceLocator.getSharedPrefs(context, "instabug_crash");
    }
}
