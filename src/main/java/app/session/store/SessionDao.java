/*
 * Declares the session store operations. Only findBySessionId returns a value; every other method
 * returns void and takes ids, codes or column names as given.
 */
package app.session.store;

import model.SessionSummary;

public interface SessionDao {
    /**
     * Looks up by the local session id, which is the text form of a row id, not by the core
     * session id.
     */
    SessionSummary findBySessionId(String localSessionId);
    void findLatest(String coreSessionId);
    void exists(String coreSessionId);
    void deleteBefore(String coreSessionId);
    void clearSessions();
    void markSynced(String coreSessionId);
    void updateSyncStatus(int status, String columnName);
    void updateOs(int os, String columnName);
    void updateVersion(int version, String s);
    void updateStatus(int status, String columnName);
    void updateTerminationCode(int terminationCode, String coreSessionId);
    void deleteSession(String coreSessionId);
    void open();
    void close();
    void beginTransaction();
    void reset();
    void flush();
}
