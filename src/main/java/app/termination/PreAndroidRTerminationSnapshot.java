/*
 * Holds one termination snapshot as a fixed value: a timestamp, a list of foreground flags, and
 * whether an ANR or a crash was recorded. Equality, hashing and the text form all cover the same
 * four fields, so two snapshots compare equal only when every field matches.
 */
package app.termination;

import kotlin.jvm.internal.Intrinsics;

import hashing.HashCodes;

import strings.StringBuilders;

import java.util.List;

public final class PreAndroidRTerminationSnapshot implements TerminationData {
    public final boolean hasCrashed;
    public final boolean isInAnr;
    public final List<Boolean> foregroundTimeline;
    /**
     * The migrator reads this as the time of the termination it rebuilds from a stored snapshot.
     */
    public final long timestamp;

    public PreAndroidRTerminationSnapshot(long timestamp, List<Boolean> foregroundTimeline, boolean isInAnr, boolean hasCrashed) {
        this.timestamp = timestamp;
        this.foregroundTimeline = foregroundTimeline;
        this.isInAnr = isInAnr;
        this.hasCrashed = hasCrashed;
    }

	@Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreAndroidRTerminationSnapshot)) {
            return false;
        }
        PreAndroidRTerminationSnapshot other = (PreAndroidRTerminationSnapshot) obj;
        // Fields are checked in order (timestamp, then the list, then the two flags), and the
        // first mismatch returns false.
        if (this.timestamp != other.timestamp) {
            return false;
        }
        if (!Intrinsics.b(this.foregroundTimeline, other.foregroundTimeline)) {
            return false;
        }
        if (this.isInAnr != other.isInAnr) {
            return false;
        }
        return this.hasCrashed == other.hasCrashed;
    }

	@Override
    public int hashCode() {
        int result = Long.hashCode(this.timestamp);
        int foregroundTimelineHash = HashCodes.combine(this.foregroundTimeline, result * 31, 31);
        boolean isInAnr = this.isInAnr;
        // Each boolean adds 1 when true before the next multiply by 31. For example, if combine
        // yields 100, isInAnr true and hasCrashed false give (100 + 1) * 31 + 0 = 3131.
        int intValue = (foregroundTimelineHash + (isInAnr ? 1 : 0)) * 31;
        boolean hasCrashed = this.hasCrashed;
        return intValue + (hasCrashed ? 1 : 0);
    }

	@Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PreAndroidRTerminationSnapshot(timestamp=").append(this.timestamp);
        builder.append(", foregroundTimeline=").append(this.foregroundTimeline);
        builder.append(", isInAnr=").append(this.isInAnr);
        builder.append(", hasCrashed=");
        return StringBuilders.appendAndBuild(builder, this.hasCrashed, ')');
    }
}
