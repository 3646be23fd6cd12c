/*
 * Value type holding a session's start nano time and its background and foreground micro start
 * times; two instances are equal only when all three longs match.
 */
package app.session2;

import androidx.glance.appwidget.protobuf.p0_2;
import appenders.LongValueAppender;

public final class StartTime {
    public final long backgroundMicroStartTime;
    public final long foregroundMicroStartTime;
    public final long startNanoTime;

    /**
     * Arguments come in the order nano start, background start, foreground start, which differs
     * from the field declaration order.
     */
    public StartTime(long j, long j2, long j3) {
        this.startNanoTime = j;
        this.backgroundMicroStartTime = j2;
        this.foregroundMicroStartTime = j3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartTime)) {
            return false;
        }
        StartTime startTime = (StartTime) obj;
        return this.startNanoTime == startTime.startNanoTime && this.backgroundMicroStartTime == startTime.backgroundMicroStartTime && this.foregroundMicroStartTime == startTime.foregroundMicroStartTime;
    }

    @Override
    public final int hashCode() {
        // Starts from Long.hashCode(startNanoTime) * 31 and passes that, backgroundMicroStartTime
        // and 31 to p0_2.a. It then adds Long.hashCode(foregroundMicroStartTime), which is (int)(v
        // ^ (v >>> 32)); for example, a foreground time of 5 adds 5.
        return Long.hashCode(this.foregroundMicroStartTime) + p0_2.a(this.backgroundMicroStartTime, Long.hashCode(this.startNanoTime) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StartTime(startNanoTime=");
        sb.append(this.startNanoTime);
        sb.append(", backgroundMicroStartTime=");
        sb.append(this.backgroundMicroStartTime);
        sb.append(", foregroundMicroStartTime=");
        return LongValueAppender.appendValueEnd(sb, this.foregroundMicroStartTime, ')');
    }
}
