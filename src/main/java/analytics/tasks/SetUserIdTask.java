/*
 * Applies a user id change to the analytics core and, when a name is given, replaces the stored
 * session details as well.
 */
package analytics.tasks;

public final class SetUserIdTask implements Runnable {

    public final ConfigManager configManager;
    public final String name;
    public final String userId;
    public final String detail;
    public final long time;

    public SetUserIdTask(ConfigManager configManager, String name, String userId, String detail, long time) {
        this.configManager = configManager;
        this.name = name;
        this.userId = userId;
        this.detail = detail;
        this.time = time;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str = this.userId;
        ConfigManager configManager = this.configManager;
        // With a name, the stored id is always replaced by the new one. A fresh SessionInfo built
        // from time, detail and name is also stored.
        if (this.name != null) {
            SessionInfo sessionInfo = new SessionInfo(this.time, this.detail, this.name);
            AnalyticsCore analyticsCore2 = configManager.analytics;
            // The worker-thread assertion runs before the core's fields are read or written, in
            // both branches.
            analyticsCore2.getAssertions().assertOnWorker();
            String str2 = analyticsCore2.userId;
            if (str2 != null) {
                // Result is not used.
                str2.equals(str);
            }
            analyticsCore2.userId = str;
            analyticsCore2.sessionInfo = sessionInfo;
            return;
        }
        AnalyticsCore analyticsCore3 = configManager.analytics;
        analyticsCore3.getAssertions().assertOnWorker();
        String str3 = analyticsCore3.userId;
        // Without a name, the id is set and the session info is cleared only when no id is stored
        // yet or the stored id equals the new one. For example, stored "a" with new "b" changes
        // nothing, while stored null with new "b" sets userId to "b".
        if (str3 == null || str3.equals(str)) {
            analyticsCore3.userId = str;
            analyticsCore3.sessionInfo = null;
        }
    }
}
