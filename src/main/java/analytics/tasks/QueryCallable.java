/*
 * Runs a database query with three string arguments through the config manager's core and returns
 * its result. As a Callable, it passes back either the query result or whatever the query throws
 * to the code that runs it.
 */
package analytics.tasks;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    public final ConfigManager manager;
    public final String first;
    public final String second;
    public final String third;

    public QueryCallable(ConfigManager manager, String first, String second, String third) {
        this.manager = manager;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object call() {
        ConfigManager manager = this.manager;
        // Must run on the worker thread, and the database has to be initialized before the query
        // is made.
        manager.core.checkOnWorkerThread();
        Database database = manager.core.database;
        AnalyticsCore.checkInitialized(database);
        String third = this.third;
        return database.query(this.first, this.second, third);
    }
}
