/*
 * When called, checks that the analytics core is ready and its database is present, then returns
 * the result of querying that database with the stored app id, origin and name.
 */
package analytics.tasks;

import java.util.concurrent.Callable;

public final class QueryCallable2 implements Callable {
    public final String appId;
    public final String origin;
    public final String name;
    public final ConfigManager owner;

    public QueryCallable2(ConfigManager configManager, String appId, String origin, String name) {
        this.owner = configManager;
        this.appId = appId;
        this.origin = origin;
        this.name = name;
    }

    @Override
    public final Object call() {
        ConfigManager configManager = owner;
        AnalyticsCore analyticsCore = configManager.analytics;
        analyticsCore.verifyReady();
        MeasurementDatabase measurementDb = configManager.analytics.database;
        AnalyticsCore.checkDatabase(measurementDb);
        String name = this.name;
        // The query result is returned unchanged as the call's value; it is typed Object because
        // Callable is used raw.
        return measurementDb.query(appId, origin, name);
    }
}
