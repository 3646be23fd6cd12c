/*
 * Wraps an Android SharedPreferences so that each call is packaged as an action and run through
 * the shared-prefs executor from ServiceLocator. Reads use the Get*Action classes, which read the
 * delegate directly and, for strings, may decrypt. When the executor returns null, the primitive
 * getters fall back to the caller's default and contains falls back to false. getString, getAll
 * and getStringSet return the executor's result unchanged, so they can return null. Listener
 * registration uses execute instead of executeForResult, so no result is read back.
 */
package prefs;

import android.content.SharedPreferences;

import app.services.ServiceLocator;

import diagnostics.db.DbCallable;

import editing.EditorAction;

import java.util.Map;
import java.util.Set;

import tasks.GetAllAction;

import calls.ContainsAction;

import kotlin.jvm.internal.Intrinsics;

import jobs.RegisterListenerAction;

import handlers.UnregisterListenerAction;

public final class SafeSharedPreferences implements SharedPreferences {
    /**
     * Underlying store that the action classes read directly.
     */
    public final SharedPreferences delegate;

    public SafeSharedPreferences(SharedPreferences value) {
        delegate = value;
    }

    @Override
    public final boolean contains(String key) {
        Object result = ServiceLocator.getSharedPrefsExecutor().executeForResult(new ContainsAction(this, 4, key));

        // A null result from the executor is reported as the key being absent, that is, false.
        return result != null ? ((Boolean) result).booleanValue() : false;
    }

    @Override
    public final SharedPreferences.Editor edit() {
        SafeEditor safeEditor = (SafeEditor) ServiceLocator.getSharedPrefsExecutor().executeForResult(new EditorAction(this));
        // When the executor yields no editor, one is built straight from the delegate, so edit()
        // never returns null.
        if (safeEditor == null) {
            SharedPreferences.Editor edit = delegate.edit();
            Intrinsics.f("sharedPreferences.edit()", edit);
            safeEditor = new SafeEditor(edit);
        }
        return safeEditor;
    }

    @Override
    public final Map getAll() {
        return (Map) ServiceLocator.getSharedPrefsExecutor().executeForResult(new GetAllAction(5, this));
    }

    @Override
    public final boolean getBoolean(String key, boolean defValue) {
        Object result = ServiceLocator.getSharedPrefsExecutor().executeForResult(new GetBooleanAction(this, key, defValue));
        // Example: getBoolean("k", true) with a null executor result returns true, the caller's
        // default.
        return result != null ? ((Boolean) result).booleanValue() : defValue;
    }

    @Override
    public final float getFloat(String key, float defValue) {
        Object result = ServiceLocator.getSharedPrefsExecutor().executeForResult(new GetFloatAction(this, key, defValue));

        return result != null ? ((Float) result).floatValue() : defValue;
    }

    @Override
    public final int getInt(String key, int defValue) {
        Object result = ServiceLocator.getSharedPrefsExecutor().executeForResult(new GetIntAction(this, key, defValue));
        return result != null ? ((Integer) result).intValue() : defValue;
    }

    @Override
    public final long getLong(String key, long defValue) {
        Object result = ServiceLocator.getSharedPrefsExecutor().executeForResult(new GetLongAction(this, key, defValue));

        return result != null ? ((Long) result).longValue() : defValue;
    }

    @Override
    public final String getString(String key, String defValue) {
        // There is no null fallback here: a null from the executor is returned as is and is not
        // replaced by defValue.
        return (String) ServiceLocator.getSharedPrefsExecutor().executeForResult(new GetStringAction(this, key, defValue));
    }

    @Override
    public final Set getStringSet(String key, Set defValues) {
        // Like getString, this returns the executor's result unchanged, including null.
        return (Set) ServiceLocator.getSharedPrefsExecutor().executeForResult(new DbCallable(this, key, defValues, 1));
    }

    @Override
    public final void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        // Runs without reading a result, so the caller cannot tell whether registration happened.
        ServiceLocator.getSharedPrefsExecutor().execute(new RegisterListenerAction(this, 1, onSharedPreferenceChangeListener));

    }

    @Override
    public final void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        ServiceLocator.getSharedPrefsExecutor().execute(new UnregisterListenerAction(this, 2, onSharedPreferenceChangeListener));
    }
}
