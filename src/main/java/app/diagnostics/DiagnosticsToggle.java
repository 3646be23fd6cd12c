/*
 * Contract for reading and writing one boolean diagnostics switch.
 */
package app.diagnostics;

public interface DiagnosticsToggle {
    boolean isEnabled();

    void setEnabled(boolean z);
}
