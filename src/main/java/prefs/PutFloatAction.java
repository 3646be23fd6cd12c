/*
 * Puts one float into the wrapped editor as a ResultAction and returns that same SafeEditor for
 * chaining. Committing is left to the caller.
 */
package prefs;

import kotlin.jvm.internal.Intrinsics;

import safe.ResultAction;

public final class PutFloatAction implements ResultAction {
    public final SafeEditor editor;
    public final float value;
    public final String key;

    public PutFloatAction(SafeEditor safeEditor, String key, float value) {
        editor = safeEditor;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object run() {
        SafeEditor safeEditor = editor;
        Intrinsics.g("this$0", safeEditor);
        safeEditor.editor.putFloat(key, value);
        return safeEditor;
    }
}
