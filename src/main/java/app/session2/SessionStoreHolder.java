/*
 * Subclass of BugUtilsKt, built with argument 0, that keeps the given SessionStorage in storage,
 * typed as SessionData.
 */
package app.session2;

import app.bugs.BugUtilsKt;
import sessiondata.SessionData;
import sessionstorage.SessionStorage;

public final class SessionStoreHolder extends BugUtilsKt {
    public final SessionData storage;

    public SessionStoreHolder(SessionStorage sessionStorage) {
        super(0);
        this.storage = sessionStorage;
    }
}
