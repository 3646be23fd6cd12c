/*
 * Marks the end of a session; its toString, inherited from SessionEvent, returns End.
 */
package app.session2;

public final class SessionEnd extends SessionEvent {
}
