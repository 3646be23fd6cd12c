/*
 * Puts one int into the wrapped editor as a ResultAction and returns that same SafeEditor for
 * chaining. Committing is left to the caller.
 */
package prefs;

import kotlin.jvm.internal.Intrinsics;

import safe.ResultAction;

public final class PutIntAction implements ResultAction {
    public final SafeEditor editor;
    public final int value;
    public final String key;

    public PutIntAction(SafeEditor safeEditor, String key, int value) {
        editor = safeEditor;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object run() {
        SafeEditor safeEditor = editor;
        Intrinsics.g("this$0", safeEditor);
        safeEditor.editor.putInt(key, value);
        return safeEditor;
    }
}
