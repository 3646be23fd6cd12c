/*
 * Contract for the persisted background ANR flag and the overall check on whether the feature is
 * enabled.
 */
package anr.bgcheck;

public interface BgAnrConfiguration {
    boolean isAvailable2();

    boolean isEnabled();

    void setAvailable(boolean z);
}
