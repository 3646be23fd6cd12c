/*
 * Builds a termination snapshot for a fixed session id from a context and the previously stored
 * value, delegating to DatabaseHelper.buildSnapshot.
 */
package app.termination;

import android.content.Context;

import fo.DatabaseHelper;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class SnapshotSaver extends Lambda implements Function2 {
    public final String sessionId;

    public SnapshotSaver(String sessionId) {
        super(2);
        this.sessionId = sessionId;
    }

    @Override
    public final Object invoke(Object ctx, Object previous) {
        Context context = (Context) ctx;
        Intrinsics.g("ctx", context);
        String id = this.sessionId;
        // Any previous value that is not a PreAndroidRTerminationSnapshot, including null, is
        // passed on as null.
        return DatabaseHelper.buildSnapshot(context, previous instanceof PreAndroidRTerminationSnapshot ? (PreAndroidRTerminationSnapshot) previous : null, id);
    }
}
