/*
 * A remote task that asks an update service for update info about one package. The answer is
 * delivered later through an InstallCallback built around the same store and completion source. If
 * the remote call itself throws, the task is failed immediately instead.
 */
package app.media;

import android.os.RemoteException;
import android.util.Log;

import app.core.RemoteTask;
import app.core.ServiceLogger;
import app.core.UpdateService;

public final class ElteTiaScreen extends RemoteTask
{
    public final KeyValueStore updateManager;
    public final String packageName;
    public final app.tasks2.TaskCompletionSource callback;

    public ElteTiaScreen(KeyValueStore store, app.tasks2.TaskCompletionSource taskcompletionsource, String s, app.tasks2.TaskCompletionSource taskcompletionsource1)
    {
        // The first completion source goes to the RemoteTask base. The second is the one this task
        // passes to InstallCallback or fails on error.
        super(taskcompletionsource);
        this.updateManager = store;
        packageName = s;
        callback = taskcompletionsource1;
    }

    @Override
    public final void requestInfo()
    {
        KeyValueStore store = updateManager;
        String s = packageName;
        app.tasks2.TaskCompletionSource taskcompletionsource = callback;
        try {
            ((UpdateService) store.manager.service).requestUpdateInfo(store.combinedApk, KeyValueStore.buildRequestArgs(store, s), new InstallCallback(store, taskcompletionsource, s));
            return;
        }
        catch(RemoteException remoteexception)
        {
            ServiceLogger logger = KeyValueStore.logger;
            // Logging happens only when error level (Log.ERROR, 6) is enabled for the tag. The
            // task is failed either way, with the RemoteException wrapped in a RuntimeException.
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", ServiceLogger.format(logger.tag, "requestUpdateInfo(%s)", new Object[] {
                    s
                }), remoteexception);
            }
            taskcompletionsource.trySetException(new RuntimeException(remoteexception));
            return;
        }
    }
}
