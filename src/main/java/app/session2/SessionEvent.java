/*
 * Base for session start, stop and end markers. Each instance records wall-clock microseconds and
 * a nano time when it is constructed, and toString names the concrete kind.
 */
package app.session2;

import com.instabug.library.util.TimeUtils;
import kotlin.NoWhenBranchMatchedException;

public abstract class SessionEvent {
    public final long nanoTime;
    public final long timestampMicros;

    public SessionEvent() {
        long currentTimeStampMicroSeconds = TimeUtils.currentTimeStampMicroSeconds();
        long nanoTime = TimeUtils.nanoTime();
        this.timestampMicros = currentTimeStampMicroSeconds;
        this.nanoTime = nanoTime;
    }

    @Override
    public final String toString() {
        boolean z = this instanceof SessionEnd;
        if (z) {
            return "End";
        }
        if (this instanceof SessionStart) {
            return "Start";
        }
        if (this instanceof SessionStop) {
            return "Stop";
        }
        // A subclass other than SessionEnd, SessionStart or SessionStop makes toString throw
        // instead of returning a label.
        throw new NoWhenBranchMatchedException();
    }
}
