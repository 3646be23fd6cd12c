/*
 * Loads the AndroidKeyStore once, when the class initializes, and exposes it next to a fixed
 * char-array password. load(null) prepares the Android key store for use. Any failure is reported
 * and leaves keyStore null, so callers must check it before use.
 */
package app.encryption;

import lorrarel.CrashReporting;
import b20.g_2;

import kotlin.jvm.internal.Intrinsics;

import java.security.KeyStore;

public final class KeyStoreHolder {
    public static final char[] password;
    /**
     * Not final, so code elsewhere can replace or clear the loaded store.
     */
    public static KeyStore keyStore;

    static {
        Object localObject1 = "aes_key_password".toCharArray();
        Intrinsics.f("this as java.lang.String).toCharArray()", localObject1);
        password = (char[]) localObject1;

        if (keyStore == null) {
            try {
                keyStore = KeyStore.getInstance("AndroidKeyStore");
                Object localObject2 = keyStore;
                if (localObject2 != null) {
                    ((KeyStore) localObject2).load(null);
                }
            } catch (Exception exception) {
                g_2.v("IBG-Core", "Error while instantiating keystore");
                CrashReporting.reportNonFatal(0, "Error while instantiating keystore", exception);
                keyStore = null;
            }
        }
    }
}
