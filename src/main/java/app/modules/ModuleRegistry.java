/*
 * Static holder for two SynchronizedLazyImpl values, obtained from g_2.U with the plugin and
 * crash-settings factories. It also has a helper that turns a key/default pair into a
 * CrashPreferences.
 */
package app.modules;

import b20.g_2;
import kotlin.Pair;
import kotlin.SynchronizedLazyImpl;

import crash.settings.CrashSettings;

public final class ModuleRegistry {
    public static final SynchronizedLazyImpl pluginsLazy = g_2.U(DefaultPluginsFactory.instance);
    public static final SynchronizedLazyImpl chatStoreLazy = g_2.U(ChatStoreFactory.instance);

    public static CrashPreferences createPreference(Pair pair) {
        // The cast throws ClassCastException if pair.b is not a String.
        String key = (String) pair.b;
        return new CrashPreferences(key, pair.c);
    }

    public static final CrashSettings getChatStore() {
        // SynchronizedLazyImpl computes its value once under a lock and caches it, so repeated
        // calls return the same object.
        return (CrashSettings) chatStoreLazy.getValue();
    }

}
