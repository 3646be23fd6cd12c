package app.modules;

import q20.n_2;

import p20.a_2;

import crash.settings.CrashSettingsImpl;

/**
 * Takes no arguments; each call builds a new CrashSettingsImpl for the lazy holder in
 * ModuleRegistry.
 */
public final class ChatStoreFactory extends n_2 implements a_2 {
    public static final ChatStoreFactory instance = new ChatStoreFactory();

    public ChatStoreFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new CrashSettingsImpl();
    }
}
