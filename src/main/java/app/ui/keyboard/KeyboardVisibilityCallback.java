/*
 * Receives the new keyboard visibility each time it changes.
 */
package app.ui.keyboard;

public interface KeyboardVisibilityCallback {
    void onVisibilityChanged(boolean visible);
}
