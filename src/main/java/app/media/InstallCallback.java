/*
 * A service callback that carries a KeyValueStore, a completion source to report to, and its own
 * logger tagged OnRequestInstallCallback. The package-name argument is accepted but not stored.
 */
package app.media;

import app.core.ServiceCallback;
import app.core.ServiceLogger;

public final class InstallCallback extends ServiceCallback
{
    public final KeyValueStore outerManager;
    public final KeyValueStore manager;
    public final ServiceLogger logger;
    public final app.tasks2.TaskCompletionSource listener;

    public InstallCallback(KeyValueStore manager, app.tasks2.TaskCompletionSource listener, String packageName)
    {
        super();
        // outerManager and manager always refer to the same store passed in.
        outerManager = manager;
        ServiceLogger logger = new ServiceLogger("OnRequestInstallCallback");
        this.manager = manager;
        this.logger = logger;
        this.listener = listener;
    }
}
