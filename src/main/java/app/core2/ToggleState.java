/*
 * An on/off switch; SdkBuildTask treats any value but ENABLED as disabled.
 */
package app.core2;

public enum ToggleState {
    ENABLED, DISABLED;

    private ToggleState() {
    }
}
