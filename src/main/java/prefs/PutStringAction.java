/*
 * Puts a string through the wrapped editor and returns the SafeEditor for chaining. When the
 * encryption feature flag is ENABLED, the value is first passed through Encryption.encrypt.
 */
package prefs;

import app.core2.FeatureFlags;
import app.core2.ToggleState;
import app.encryption.Encryption;

import kotlin.jvm.internal.Intrinsics;

import safe.ResultAction;

public final class PutStringAction implements ResultAction {
    public final String value;
    public final SafeEditor editor;
    public final String key;

    /**
     * Unlike the other put actions, this constructor takes the value as its first argument.
     */
    public PutStringAction(String value, SafeEditor safeEditor, String key) {
        this.value = value;
        editor = safeEditor;
        this.key = key;
    }

    @Override
    public final Object run() {
        SafeEditor safeEditor = editor;
        Intrinsics.g("this$0", safeEditor);
        FeatureFlags.getInstance().getClass();
        if (FeatureFlags.getEncryptionState() == ToggleState.ENABLED) {
            String encrypted = Encryption.encrypt(1, value);
            // If encrypt returns null, the plain value is stored instead, so each branch still
            // writes the key.
            if (encrypted != null) {
                safeEditor.editor.putString(key, encrypted);
            } else {
                safeEditor.editor.putString(key, value);
            }
        } else {
            safeEditor.editor.putString(key, value);
        }
        return safeEditor;
    }
}
