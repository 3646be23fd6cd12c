/*
 * Wraps the foreground timeline list as an immutable value. Two snapshots are equal when their
 * lists are equal, and the hash and text form come from the list.
 */
package app.termination;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PostAndroidRTerminationSnapshot implements TerminationData {

    public final List foregroundTimeline;

    public PostAndroidRTerminationSnapshot(List list) {
        this.foregroundTimeline = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostAndroidRTerminationSnapshot)) {
            return false;
        }
        // areEqual also accepts two null lists as equal.
        return Intrinsics.areEqual(this.foregroundTimeline, ((PostAndroidRTerminationSnapshot) obj).foregroundTimeline);
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on the list directly, so a snapshot built with null throws here.
        return this.foregroundTimeline.hashCode();
    }

    @Override
    public final String toString() {
        return "PostAndroidRTerminationSnapshot(foregroundTimeline=" + this.foregroundTimeline + ")";
    }
}
