/*
 * Value type pairing a session id with its StartTime; two instances are equal only when both parts
 * are equal.
 */
package app.session2;

import androidx.fragment.app.e1_2;
import runtime.Intrinsics;

public final class InMemorySession {
    public final String id;
    public final StartTime startTime;

    public InMemorySession(StartTime startTime, String str) {
        this.startTime = startTime;
        this.id = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InMemorySession)) {
            return false;
        }
        InMemorySession inMemorySession = (InMemorySession) obj;
        return Intrinsics.areEqual(this.startTime, inMemorySession.startTime) && Intrinsics.areEqual(this.id, inMemorySession.id);
    }

    @Override
    public final int hashCode() {
        // Computes id.hashCode() + 31 * startTime.hashCode(), which agrees with equals; a null id
        // or a null startTime makes this throw a NullPointerException.
        return this.id.hashCode() + (this.startTime.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("IBGInMemorySession(startTime=");
        sb.append(this.startTime);
        sb.append(", id=");
        return e1_2.b(sb, this.id, ')');
    }
}
