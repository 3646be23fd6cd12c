/*
 * Runs one of two jobs, chosen by kind, which is set by the constructor used. Kind 0 asks the
 * connected service for conditional properties matching key and name. It stores the resulting list
 * in the shared AtomicReference, or an empty list when there is no connection or a remote failure,
 * and then notifies any thread waiting on that reference. Any other kind is skipped while special
 * mode is active; otherwise it builds a timestamped UserStep describing a fragment or dialog event
 * and appends it to the callback's step list.
 */
package analytics.tasks;

import android.os.RemoteException;
import android.text.TextUtils;

import androidx.compose.material3.b_2;

import checks.Preconditions;
import logging.ErrorReporter;
import model.UserStep;
import app.instabug.core.SdkHelper;
import app.fragment.TaskCallback;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalPropsTask implements Runnable {
    // 0: loads conditional properties, 1: records a fragment step
    public final int kind;
    /**
     * Holds the EventStore for kind 0 or the TaskCallback for kind 1, and run() casts it according
     * to kind.
     */
    public final Object owner;
    /**
     * For kind 0 this is the AtomicReference that receives the result and also serves as the lock.
     * For kind 1 it is the constructor's containerName argument, which run() reads as the activity
     * name.
     */
    public final Serializable payload;
    /**
     * Holds the app metadata for kind 0 and is always null for kind 1.
     */
    public final Object extra;
    /**
     * Kind 0 passes it to the service query; kind 1 uses it as the event type that selects the
     * message.
     */
    public final String key;
    public final String name;

    public ConditionalPropsTask(EventStore store, AtomicReference atomicRef, String stringValue, String userProperty, AppMetadata metadata) {
        this.kind = 0;
        this.owner = store;
        this.payload = atomicRef;
        this.key = stringValue;
        this.name = userProperty;
        this.extra = metadata;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AtomicReference atomicReference = (AtomicReference) this.payload;
                // The whole lookup runs while holding the reference's monitor, so the notify() in
                // finally is legal and a waiter that wakes already sees the stored value.
                synchronized (atomicReference) {
                    try {
                        PhoneNumberState service = ((EventStore) this.owner).service;
                        // With no service connection the result is still set, to an empty list,
                        // and the failure is logged with key and name.
                        if (service == null) {
                            Logger2 logger = ((EventStore) this.owner).registry.logger;
                            ServiceRegistry.checkComponent(logger);
                            logger.error.log("(legacy) Failed to get conditional properties; not connected to service", null, this.key, this.name);
                            ((AtomicReference) this.payload).set(Collections.emptyList());
                        } else {
                            String appId = null;
                            if (TextUtils.isEmpty(appId)) {
                                Preconditions.checkNotNull((AppMetadata) this.extra);
                                ((AtomicReference) this.payload).set(service.getConditionalProperties(this.key, this.name, (AppMetadata) this.extra));
                            } else {
                                ((AtomicReference) this.payload).set(service.getConditionalPropertiesForApp(appId, this.key, this.name));
                            }
                            ((EventStore) this.owner).markServiceUsed();
                        }
                    } catch (RemoteException e) {
                        // A RemoteException is handled like a missing connection: it logs with the
                        // key and the exception and stores an empty list.
                        Logger2 logger = ((EventStore) this.owner).registry.logger;
                        ServiceRegistry.checkComponent(logger);
                        logger.error.log("(legacy) Failed to get conditional properties; remote exception", null, this.key, e);
                        ((AtomicReference) this.payload).set(Collections.emptyList());
                    } finally {
                        ((AtomicReference) this.payload).notify();
                    }
                }
                return;
            }
            default:
                // Any kind other than 0 reaches this branch, and nothing is recorded while special
                // mode is active.
                if (!SdkHelper.isSpecialModeActive()) {
                    TaskCallback callback = (TaskCallback) this.owner;
                    String eventKey = this.key;
                    // The getClass() call has no effect except forcing a NullPointerException when
                    // owner is null.
                    callback.getClass();
                    UserStep userStep = new UserStep();
                    userStep.timestamp = System.currentTimeMillis();
                    userStep.type = eventKey;
                    // The activity text comes from payload, that is, the constructor's
                    // containerName argument, and the fragment name comes from name.
                    String fragmentName = (String) this.payload;
                    String containerName = (String) this.extra;
                    StringBuilder result = new StringBuilder();
                    // A null key throws NullPointerException at this switch. A key outside the
                    // listed cases leaves the message empty, and the step is still added.
                    switch (eventKey) {
                        case "OPEN_DIALOG":
                            b_2.i(result, "In container ", this.name, ": dialog ", this.name);
                            result.append(" was displayed.");
                            break;
                        case "FRAGMENT_VIEW_CREATED":
                            b_2.i(result, "In activity ", fragmentName, ": fragment ", this.name);
                            result.append(" was created.");
                            break;
                        case "FRAGMENT_ATTACHED":
                            b_2.i(result, "In activity ", fragmentName, ": fragment ", this.name);
                            result.append(" was attached.");
                            break;
                        case "FRAGMENT_RESUMED":
                            b_2.i(result, "In activity ", fragmentName, ": fragment ", this.name);
                            result.append(" was resumed.");
                            break;
                        case "FRAGMENT_PAUSED":
                            b_2.i(result, "In activity ", fragmentName, ": fragment ", this.name);
                            result.append(" was paused.");
                            break;
                        case "FRAGMENT_VISIBILITY_CHANGED":
                            b_2.i(result, "In activity ", fragmentName, ": visibility of fragment ", this.name);
                            result.append(" changed, ");
                            result.append(containerName);
                            result.append(".");
                            break;
                        case "FRAGMENT_STOPPED":
                            b_2.i(result, "In activity ", fragmentName, ": fragment ", this.name);
                            result.append(" was stopped.");
                            break;
                        case "FRAGMENT_STARTED":
                            b_2.i(result, "In activity ", fragmentName, ": fragment ", this.name);
                            result.append(" was started.");
                            break;
                        case "FRAGMENT_DETACHED":
                            b_2.i(result, "In activity ", fragmentName, ": fragment ", this.name);
                            result.append(" was detached.");
                            break;
                    }
                    userStep.message = result.toString();
                    userStep.viewName = this.name;
                    userStep.tag = null;
                    userStep.metadata = null;
                    // prepareSteps() runs before the list is touched. If the add throws, the
                    // failure is reported as non-fatal and the step is dropped.
                    callback.prepareSteps();
                    try {
                        ((List) ((TaskCallback) this.owner).steps).add(userStep);
                    } catch (Exception e2) {
                        ErrorReporter.reportNonFatal("Error while adding step to userTracking steps", "IBG-Core", e2);
                    }
                }
                return;
        }
    }

    /**
     * Builds a kind 1 task: fragmentName is stored as name, containerName as payload, and extra
     * stays null.
     */
    public ConditionalPropsTask(TaskCallback owner, String eventKey, String fragmentName, String containerName) {
        this.kind = 1;
        this.owner = owner;
        this.key = eventKey;
        this.name = fragmentName;
        this.payload = containerName;
        this.extra = null;
    }
}
