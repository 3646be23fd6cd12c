/*
 * On each call, appends the current foreground flag to the previous snapshot's timeline and wraps
 * the result in a new PostAndroidRTerminationSnapshot. The start and shutdown hooks only log.
 */
package app.termination;

import android.content.Context;

import addresselement.Utils;

import androidx.biometric.a0_2;

import kotlin.collections.CollectionsKt;

import networklogs.TraceUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import taskconfig.SnapshotConfig;

public final class TerminationSnapshotCaptor extends TerminationSnapshotTask {

    protected TerminationSnapshotCaptor(SnapshotConfig config) {
        super(config);
    }

    @Override
    public void onStart() {
        Utils.logInfo("Starting termination snapshot captor");
    }

    @Override
    public void onShutdown() {
        Utils.logInfo("Shutting down termination snapshot captor");
    }

    @Override
    public TerminationData createSnapshot(Context ctx, Object input) {
        Intrinsics.g("ctx", ctx);
        // Input that is not a PostAndroidRTerminationSnapshot, including null, makes the timeline
        // start from the current flag through a0_2.G.
        PostAndroidRTerminationSnapshot postAndroidRTerminationSnapshot = input instanceof PostAndroidRTerminationSnapshot
                ? (PostAndroidRTerminationSnapshot) input : null;

        boolean isForeground = TraceUtils.isInForeground(ctx);
        List<Boolean> pastForegroundStates = postAndroidRTerminationSnapshot == null ? null : postAndroidRTerminationSnapshot.foregroundTimeline;
        List<Boolean> newTimeline = pastForegroundStates == null ? null : CollectionsKt.b1(pastForegroundStates);
        if (newTimeline != null) {
            newTimeline.add(isForeground);
        }
        // Keep only the ten most recent foreground states
        if (newTimeline != null && newTimeline.size() > 10) {
            // Only one oldest entry is dropped per call: a 10-entry timeline grows to 11, and
            // subList(1, 11) keeps the last 10.
            newTimeline = newTimeline.subList(1, newTimeline.size());
        }

        // subList returns a view backed by newTimeline, and it passes through CollectionsKt.Z0
        // before being stored.
        List<Boolean> snapshot = newTimeline == null ? null : CollectionsKt.Z0(newTimeline);
        return new PostAndroidRTerminationSnapshot((snapshot == null) ? a0_2.G(isForeground) : snapshot);
    }
}
