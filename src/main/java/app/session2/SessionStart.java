/*
 * Marks a session start; both constructors leave flagged false, and the int argument has no effect
 * on it.
 */
package app.session2;

public final class SessionStart extends SessionEvent {
    public final boolean flagged;

    public SessionStart() {
        this(0);
    }

    public SessionStart(int i) {
        this.flagged = false;
    }
}
