/*
 * Runs one of five jobs selected by an integer kind: completing an IPC service connection,
 * processing analytics app metadata, reporting an enabled flag through a callback, chaining a task
 * continuation, or toggling an asset's selection. The connection branch is what makes a bound
 * ThreadMonitor ready. It builds the messengers from the binder, sets state 2 and queues a
 * MessengerRunnable to send the waiting requests.
 */
package ipc;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzdl;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.RuntimeExecutionException;

import analytics.tasks.AppMetadata;
import analytics.tasks.ConfigManager;
import analytics.tasks.ParamValidator;
import analytics.tasks.ServiceRegistry;
import assets.AssetEntity;
import assetui.AssetClickHandler;
import tasks.DirectExecutor;
import app.tasks2.SuccessFailureForwarder;
import app.tasks2.Task;
import app.tasks2.TaskExecutors;

public final class ServiceRunnable implements Runnable {
    public final Object extra;
    public final int kind;
    public final Object target;

    /**
     * Stores the monitor in target and the binder in extra, matching the kind 0 branch. Other
     * kinds use the general constructor.
     */
    public ServiceRunnable(ThreadMonitor threadMonitor, IBinder iBinder) {
        this.kind = 0;
        this.target = threadMonitor;
        this.extra = iBinder;
    }

    @Override
    public final void run() {
        int i = this.kind;
        boolean enabled = true;
        switch (i) {
            case 0:
                {
                    ThreadMonitor threadMonitor = (ThreadMonitor) this.target;
                    IBinder iBinder = (IBinder) this.extra;
                    // All changes happen under the monitor's lock, the same lock TimerRunnable
                    // holds when it checks whether binding is still pending in state 1.
                    synchronized (threadMonitor) {
                        if (iBinder == null) {
                            threadMonitor.fail(0, "Null service connection");
                        } else {
                            try {
                                threadMonitor.messengers = new MessengerPair(iBinder);
                            } catch (RemoteException e) {
                                threadMonitor.fail(0, e.getMessage());
                                return;
                            }
                            threadMonitor.state = 2;
                            // The drain is handed to the client's executor rather than run inline
                            // in this call.
                            threadMonitor.client.executor.execute(new MessengerRunnable(0, threadMonitor));
                        }
                    }
                    return;
                }
            case 1:
                {
                    ConfigManager configManager = (ConfigManager) this.extra;
                    configManager.core.checkStarted();
                    configManager.core.processAppMetadata((AppMetadata) this.target);
                    return;
                }
            case 2:
                {
                    AppMeasurementDynamiteService appMeasurementDynamiteService = (AppMeasurementDynamiteService) this.extra;
                    ParamValidator paramValidator = appMeasurementDynamiteService.d.paramValidator;
                    ServiceRegistry.requireInitialized(paramValidator);
                    zzdl callback = (zzdl) this.target;
                    ServiceRegistry serviceRegistry = appMeasurementDynamiteService.d;
                    // The callback receives true only when enabledFlag is non-null and true. A
                    // null flag reports false.
                    paramValidator.returnBoolean(callback,
                            serviceRegistry.enabledFlag == null || !serviceRegistry.enabledFlag.booleanValue() ? false : enabled);
                    return;
                }
            case 3:
                {
                    SuccessFailureForwarder successFailureForwarder = (SuccessFailureForwarder) this.extra;
                    Task task;
                    try {
                        // A RuntimeExecutionException whose cause is an Exception is unwrapped, so
                        // the completion source gets the cause. A non-Exception cause leaves the
                        // wrapper itself as the error, and any other Exception is set directly.
                        task = (Task) successFailureForwarder.continuation.then((Task) this.target);
                    } catch (RuntimeExecutionException e2) {
                        if (e2.getCause() instanceof Exception) {
                            successFailureForwarder.completionSource.setException((Exception) e2.getCause());
                            return;
                        }
                        successFailureForwarder.completionSource.setException(e2);
                        return;
                    } catch (Exception e3) {
                        successFailureForwarder.completionSource.setException(e3);
                        return;
                    }
                    // A null continuation result is passed to onFailure as a NullPointerException.
                    // Otherwise the forwarder is registered for success, failure and cancellation,
                    // so it hears whichever outcome the returned task reaches.
                    if (task == null) {
                        successFailureForwarder.onFailure(new NullPointerException("Continuation returned null"));
                    } else {
                        DirectExecutor executor = TaskExecutors.directExecutor;
                        task.addOnSuccessListener(executor, successFailureForwarder);
                        task.addOnFailureListener(executor, successFailureForwarder);
                        task.addOnCanceledListener(executor, successFailureForwarder);
                    }
                    return;
                }
            default:
                {
                    // For any kind above 3 or below 0, flips the asset's selected flag and asks
                    // the click handler's view to refresh.
                    AssetEntity asset = (AssetEntity) this.target;
                    asset.selected = !asset.selected;
                    ((AssetClickHandler) this.extra).view.refresh();
                    return;
                }
        }
    }

    public ServiceRunnable(Object obj, int i, Object obj2) {
        this.kind = i;
        this.extra = obj;
        this.target = obj2;
    }
}
