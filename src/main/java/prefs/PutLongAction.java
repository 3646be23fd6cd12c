/*
 * Puts one long into the wrapped editor as a ResultAction and returns that same SafeEditor for
 * chaining. Committing is left to the caller.
 */
package prefs;

import kotlin.jvm.internal.Intrinsics;

import safe.ResultAction;

public final class PutLongAction implements ResultAction {
    public final SafeEditor editor;
    public final long value;
    public final String key;


    public PutLongAction(SafeEditor safeEditor, String key, long value) {
        editor = safeEditor;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object run() {
        SafeEditor safeEditor = editor;
        Intrinsics.g("this$0", safeEditor);
        safeEditor.editor.putLong(key, value);
        return safeEditor;
    }
}
