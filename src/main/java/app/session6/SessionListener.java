/*
 * Single-method callback that receives a Session.
 */
package app.session6;

public interface SessionListener {
    void onSession(Session session);
}
