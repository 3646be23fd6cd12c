/*
 * Kotlin zero-arity function object whose invoke builds a new CrashSettingsImpl on every call.
 * ModuleRegistry passes the shared instance to g_2.U.
 */
package app.modules;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import crash.settings.CrashSettingsImpl;

public final class ChatStoreFactory extends Lambda implements Function0 {
    public static final ChatStoreFactory instance = new ChatStoreFactory();

    public ChatStoreFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new CrashSettingsImpl();
    }
}
