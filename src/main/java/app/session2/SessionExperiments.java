/*
 * Value type linking a session serial number to its experiments list and a dropped count, with
 * equality over all three fields.
 */
package app.session2;

import formatting.IntValueAppender;
import hashing.HashCombiner;
import java.util.List;
import runtime.Intrinsics;

public final class SessionExperiments {
    public final int droppedCount;
    public final List experiments;
    public final long sessionSerial;

    /**
     * The list is stored as given, so later changes to it also change the results of equals and
     * hashCode.
     */
    public SessionExperiments(long j, List list, int i) {
        this.sessionSerial = j;
        this.experiments = list;
        this.droppedCount = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionExperiments)) {
            return false;
        }
        SessionExperiments sessionExperiments = (SessionExperiments) obj;
        return this.sessionSerial == sessionExperiments.sessionSerial && Intrinsics.areEqual(this.experiments, sessionExperiments.experiments) && this.droppedCount == sessionExperiments.droppedCount;
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with Long.hashCode(sessionSerial) * 31 and passes that, the experiments
        // list and 31 to HashCombiner.combine. It then adds Integer.hashCode(droppedCount), which
        // is the count itself; for example, droppedCount 2 adds 2.
        return Integer.hashCode(this.droppedCount) + HashCombiner.combine(this.experiments, Long.hashCode(this.sessionSerial) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("IBGSessionExperiments(sessionSerial=");
        sb.append(this.sessionSerial);
        sb.append(", experiments=");
        sb.append(this.experiments);
        sb.append(", droppedCount=");
        return IntValueAppender.appendValueEnd(sb, this.droppedCount, ')');
    }
}
