/*
 * Holds lazily created preferences and an editor for crash settings, and writes the early-capture
 * flag.
 */
package app.crash2;

import android.content.SharedPreferences;
import android.content.Context;

import anr.bgcheck.DeferredAction;
import anr.bgcheck.DeferredValue;

import b20.g_2;
import kotlin.SynchronizedLazyImpl;

public final class CrashPrefs {
    public final Context context;
    public final SynchronizedLazyImpl preferences;
    /**
     * The editor is created on first access under the lazy holder's lock, and the same editor is
     * then reused for every write.
     */
    public final SynchronizedLazyImpl editor;

    public CrashPrefs(Context context) {
        this.context = context;
        this.preferences = g_2.U(new DeferredValue(1, this));
        this.editor = g_2.U(new DeferredAction(1, this));
    }

    public final void setEarlyCaptureEnabled(boolean enabled) {
        Object value = editor.getValue();
        ((SharedPreferences.Editor) value).putBoolean("an_crash_early_capture", enabled).apply();
    }
}
