/*
 * Holds one shared MonitoredThreadPool constant for each bug-report field, pairing a field name
 * such as "bug_state" with a Boolean flag. Of the eight, message and state carry FALSE and the
 * other six carry TRUE. All of them are created once, when the class loads, and every user shares
 * the same instances.
 */
package bug.report;

import common.MonitoredThreadPool;

public final class BugReportFields {
    public static final MonitoredThreadPool keyId = new MonitoredThreadPool<>("id", Boolean.TRUE);
    public static final MonitoredThreadPool keyMessage = new MonitoredThreadPool<>("message", Boolean.FALSE);
    public static final MonitoredThreadPool keyBugState = new MonitoredThreadPool<>("bug_state", Boolean.TRUE);
    public static final MonitoredThreadPool keyTemporaryServerToken = new MonitoredThreadPool<>("temporary_server_token", Boolean.TRUE);
    public static final MonitoredThreadPool keyType = new MonitoredThreadPool<>("type", Boolean.TRUE);
    public static final MonitoredThreadPool keyCategoriesList = new MonitoredThreadPool<>("categories_list", Boolean.TRUE);
    public static final MonitoredThreadPool keyViewHierarchy = new MonitoredThreadPool<>("view_hierarchy", Boolean.TRUE);
    public static final MonitoredThreadPool keyState = new MonitoredThreadPool<>("state", Boolean.FALSE);
}
