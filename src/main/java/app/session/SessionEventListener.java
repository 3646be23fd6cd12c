/*
 * Callback contract with three notifications: an int count, an enabled flag and a long duration.
 */
package app.session;

public interface SessionEventListener {

    void onCountChanged(int count);

    void onEnabledChanged(boolean enabled);

    void onDurationChanged(long duration);
}
