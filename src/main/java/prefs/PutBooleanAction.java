/*
 * Puts one boolean into the wrapped editor as a ResultAction and returns that same SafeEditor so
 * edits can be chained. Nothing is committed or applied here.
 */
package prefs;

import kotlin.jvm.internal.Intrinsics;

import safe.ResultAction;

public final class PutBooleanAction implements ResultAction {
    public final boolean value;
    public final SafeEditor editor;
    public final String key;

    public PutBooleanAction(SafeEditor safeEditor, String key, boolean value) {
        editor = safeEditor;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object run() {
        SafeEditor safeEditor = editor;
        Intrinsics.g("this$0", safeEditor);
        safeEditor.editor.putBoolean(key, value);
        return safeEditor;
    }
}
