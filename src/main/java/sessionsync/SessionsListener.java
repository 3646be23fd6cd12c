/*
 * Callback fired when sessions can be processed, handing over their SessionsSource;
 * ReadySyncMarker implements it.
 */
package sessionsync;

public interface SessionsListener {

    void onSessionsAvailable(SessionsSource sessionsSource);
}
