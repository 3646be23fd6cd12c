/*
 * Immutable value holding the custom-trace switches and the trace count limit, with value-based
 * equality, hashing and text form.
 */
package app.tracing;

public final class CustomTracesSettings {
    public final boolean enabled;
    public final int maxCount;
    public final boolean recordLaunchTrace;
    public final boolean recordFeatureTrace;

    /**
     * Defaults are everything off and a limit of 15, the same count CustomTracesManager falls back
     * to when reading preferences.
     */
    public CustomTracesSettings() {
        this(false, 15, false, false);
    }

    public CustomTracesSettings(boolean enabled, int maxCount, boolean recordLaunchTrace, boolean recordFeatureTrace) {
        this.enabled = enabled;
        this.maxCount = maxCount;
        this.recordLaunchTrace = recordLaunchTrace;
        this.recordFeatureTrace = recordFeatureTrace;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CustomTracesSettings)) return false;

        CustomTracesSettings that = (CustomTracesSettings) other;
        
        // All four fields are compared, the same ones hashCode mixes, so equal objects hash
        // equally.
        if (this.enabled != that.enabled) return false;
        if (this.maxCount != that.maxCount) return false;
        if (this.recordLaunchTrace != that.recordLaunchTrace) return false;
        return this.recordFeatureTrace == that.recordFeatureTrace;
    }

    @Override
    public int hashCode() {
        // Mixes the fields in order with factor 31: enabled=true, maxCount=15, launch=false,
        // feature=true gives 31, then 1426, then 44206, and finally 44207.
        int result = (this.enabled ? 1 : 0) * 31;
        result = (result + maxCount) * 31;
        result = (result + (this.recordLaunchTrace ? 1 : 0)) * 31;
        return result + (this.recordFeatureTrace ? 1 : 0);
    }

    @Override
    public String toString() {
        return "CustomTracesSettings(" +
                "enabled=" + enabled +
                ", maxCount=" + maxCount +
                ", recordLaunchTrace=" + recordLaunchTrace +
                ", recordFeatureTrace=" + recordFeatureTrace +
                ')';
    }
}
