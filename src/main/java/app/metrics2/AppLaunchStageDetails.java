/*
 * Value holder for one app launch stage: a start timestamp, start and end times in microseconds,
 * and an optional screen name. Equality, hashing and toString all use these four fields, so two
 * details are equal only when every value matches.
 */
package app.metrics2;

import androidx.glance.appwidget.protobuf.p0_2;

import kotlin.jvm.internal.Intrinsics;

public final class AppLaunchStageDetails {

    public long stageStartTimeStampMicro;

    public long stageStartTimeMicro;

    public long stageEndTimeMicro;

    public final String stageScreenName;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppLaunchStageDetails)) {
            return false;
        }
        AppLaunchStageDetails appLaunchStageDetails = (AppLaunchStageDetails) other;
        return this.stageStartTimeStampMicro == appLaunchStageDetails.stageStartTimeStampMicro && this.stageStartTimeMicro == appLaunchStageDetails.stageStartTimeMicro && this.stageEndTimeMicro == appLaunchStageDetails.stageEndTimeMicro && Intrinsics.areEqual(this.stageScreenName, appLaunchStageDetails.stageScreenName);
    }

    @Override
    public int hashCode() {
        // Starts from the timestamp's long hash times 31, folds in the start time and then the end
        // time through the helper, and finally adds the screen name's hash, or 0 when the name is
        // null.
        int result = p0_2.a(this.stageEndTimeMicro, p0_2.a(this.stageStartTimeMicro, Long.hashCode(this.stageStartTimeStampMicro) * 31, 31), 31);
        String str = this.stageScreenName;
        return result + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AppLaunchStageDetails(stageStartTimeStampMicro=");
        sb.append(this.stageStartTimeStampMicro);
        sb.append(", stageStartTimeMicro=");
        sb.append(this.stageStartTimeMicro);
        sb.append(", stageEndTimeMicro=");
        sb.append(this.stageEndTimeMicro);
        sb.append(", stageScreenName=");
        sb.append(this.stageScreenName);
        sb.append(")");
        return sb.toString();
    }

    public AppLaunchStageDetails() {
        // Mask 15 has bits 1, 2, 4 and 8 set, so both times default to 0 and the screen name to
        // null.
        this(15, 0L, 0L, null);
    }

    // Bits in mask select defaults for the matching arguments.
    public AppLaunchStageDetails(int mask, long startTimeStamp, long startTime, String screenName) {
        // For example, mask 1 with times 5 and 7 gives timestamp 0 and start time 7. Bit 4 is
        // never tested, and the end time always starts at 0.
        startTimeStamp = (mask & 1) != 0 ? 0L : startTimeStamp;
        startTime = (mask & 2) != 0 ? 0L : startTime;
        screenName = (mask & 8) != 0 ? null : screenName;
        this.stageStartTimeStampMicro = startTimeStamp;
        this.stageStartTimeMicro = startTime;
        this.stageEndTimeMicro = 0L;
        this.stageScreenName = screenName;
    }
}
