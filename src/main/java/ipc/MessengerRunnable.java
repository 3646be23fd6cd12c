/*
 * Runs one of five jobs chosen by an integer kind. It can drain an IPC client's queue of pending
 * requests into Messenger messages, log a stored campaign referrer as an analytics event, cancel
 * the add-comment screen, restore view visibilities, or start a deferred action. The IPC drain
 * reads and changes ThreadMonitor's queues and state under its lock. It schedules CallbackRunnable
 * as each request's timeout.
 */
package ipc;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import analytics.tasks.AppContext;
import analytics.tasks.EventManager;
import analytics.tasks.Logger2;
import analytics.ReferrerTracker;
import analytics.tasks.ServiceRegistry;
import analytics.TaskScheduler;
import featurerequest.comment.AddCommentPresenter;
import featurerequest.comment.CommentView;
import app.audio.DeferredStartTask;

public final class MessengerRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MessengerRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        switch (i) {
            case 0:
                ThreadMonitor threadMonitor = (ThreadMonitor) this.target;
                // The loop only ends by returning or through an exception, so case 0 never falls
                // into case 1. Each pass moves one request from pendingRequests to activeRequests
                // under the monitor's lock, then sends it with the lock released.
                while (true) {
                    PendingUpdateState pendingUpdateState;
                    dequeue: {
                        synchronized (threadMonitor) {
                            // Requests are sent only in state 2, which ServiceRunnable sets after
                            // the messengers exist. In any other state the loop returns and the
                            // queue is left as is.
                            if (threadMonitor.state == 2) {
                                if (!threadMonitor.pendingRequests.isEmpty()) {
                                    pendingUpdateState = (PendingUpdateState) threadMonitor.pendingRequests.poll();
                                    threadMonitor.activeRequests.put(pendingUpdateState.requestId, pendingUpdateState);
                                    // A 30-second timeout is scheduled for each request as it
                                    // becomes active. It fails the request only if the entry is
                                    // still in activeRequests by then.
                                    threadMonitor.client.executor.schedule(new CallbackRunnable(threadMonitor, pendingUpdateState), 30L, TimeUnit.SECONDS);
                                    break dequeue;
                                }
                                // An empty queue ends the loop once unbindIfIdle has been called.
                                threadMonitor.unbindIfIdle();
                            }
                            return;
                        }
                    }
                    // Level 3 is Log.DEBUG, so the request is turned into a string only when debug
                    // logging is on for this tag.
                    if (Log.isLoggable("MessengerIpcClient", 3)) {
                        String valueOf = String.valueOf(pendingUpdateState);
                        StringBuilder sb = new StringBuilder(valueOf.length() + 8);
                        sb.append("Sending ");
                        sb.append(valueOf);
                        Log.d("MessengerIpcClient", sb.toString());
                    }
                    Context context = threadMonitor.client.context;
                    Messenger messenger = threadMonitor.replyMessenger;
                    Message obtain = Message.obtain();
                    obtain.what = pendingUpdateState.what;
                    // arg1 carries the request id, the same key the request is stored under in
                    // activeRequests.
                    obtain.arg1 = pendingUpdateState.requestId;
                    obtain.replyTo = messenger;
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean("oneWay", pendingUpdateState.isOneWay());
                    bundle2.putString("pkg", context.getPackageName());
                    bundle2.putBundle("data", pendingUpdateState.data);
                    obtain.setData(bundle2);
                    try {
                        // The direct messenger is preferred and the IpcMessenger's messenger is
                        // the fallback. If both are null, the IllegalStateException is not caught
                        // here and leaves run.
                        MessengerPair messengerPair = threadMonitor.messengers;
                        Object obj = messengerPair.messenger;
                        if (obj != null) {
                            ((Messenger) obj).send(obtain);
                        } else {
                            Object obj2 = messengerPair.ipcMessenger;
                            if (obj2 != null) {
                                Messenger messenger2 = ((IpcMessenger) obj2).messenger;
                                messenger2.getClass();
                                messenger2.send(obtain);
                            } else {
                                throw new IllegalStateException("Both messengers are null");
                            }
                        }
                    } catch (RemoteException e) {
                        // A RemoteException fails the monitor with code 2. The loop then goes on
                        // to its next pass, where the state check decides whether it continues.
                        threadMonitor.fail(2, e.getMessage());
                    }
                }
            case 1:
                ReferrerTracker referrerTracker = ((EventManager) this.target).referrerTracker;
                ServiceRegistry serviceRegistry = referrerTracker.registry;
                TaskScheduler taskScheduler = serviceRegistry.scheduler;
                ServiceRegistry.requireActive(taskScheduler);
                taskScheduler.checkOnWorkerThread();
                // When shouldLogReferrer is false nothing happens. Otherwise referrerTime is reset
                // to 0 after either path.
                if (referrerTracker.shouldLogReferrer()) {
                    boolean fromIntent = referrerTracker.isFromIntent();
                    EventManager eventManager = serviceRegistry.eventManager;
                    AppContext appContext = serviceRegistry.appContext;
                    if (fromIntent) {
                        ServiceRegistry.requireInitialized(appContext);
                        // The intent path discards any stored referrer and logs _cmpx with
                        // placeholder source and medium.
                        appContext.campaignReferrer.set(null);
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("source", "(not set)");
                        bundle3.putString("medium", "(not set)");
                        bundle3.putString("_cis", "intent");
                        bundle3.putLong("_cc", 1);
                        ServiceRegistry.requireReady(eventManager);
                        eventManager.logEvent("auto", "_cmpx", bundle3);
                    } else {
                        ServiceRegistry.requireInitialized(appContext);
                        String referrer = appContext.campaignReferrer.get();
                        if (TextUtils.isEmpty(referrer)) {
                            Logger2 logger = serviceRegistry.logger;
                            ServiceRegistry.requireActive(logger);
                            logger.info.log("Cache still valid but referrer not found");
                        } else {
                            // hours is the stored time in whole hours, rounded down, and _cc
                            // becomes one hour less, in milliseconds. For example, 9000000 gives
                            // hours 2 and _cc 3600000, and any value under 3600000 gives hours 0
                            // and _cc -3600000.
                            long hours = appContext.referrerTime.get() / 3600000;
                            Uri parse = Uri.parse(referrer);
                            Bundle bundle4 = new Bundle();
                            // Each query parameter of the referrer URI becomes a string in the
                            // event bundle. The URI's path, or "app" when it has none, becomes the
                            // event origin.
                            for (String str : parse.getQueryParameterNames()) {
                                bundle4.putString(str, parse.getQueryParameter(str));
                            }
                            bundle4.putLong("_cc", (hours + -1) * 3600000);
                            Pair pair = new Pair(parse.getPath(), bundle4);
                            Object first = pair.first;
                            String origin = first == null ? "app" : (String) first;
                            ServiceRegistry.requireReady(eventManager);
                            eventManager.logEvent(origin, "_cmp", (Bundle) pair.second);
                        }
                        // The referrer is cleared after either outcome, including the empty one.
                        appContext.campaignReferrer.set(null);
                    }
                    ServiceRegistry.requireInitialized(appContext);
                    appContext.referrerTime.set(0);
                    return;
                }
                return;
            case 2:
                AddCommentPresenter addCommentPresenter = (AddCommentPresenter) this.target;
                CommentView commentView = addCommentPresenter.view;
                // With no view attached nothing happens. Otherwise progress is hidden before
                // onCancel.
                if (commentView != null) {
                    commentView.hideProgress();
                    addCommentPresenter.view.onCancel();
                    return;
                }
                return;
            case 3:
                HashMap hashMap = (HashMap) this.target;
                // A null or empty map does nothing. Otherwise each key view is set to its mapped
                // visibility value.
                if (hashMap != null && hashMap.size() != 0) {
                    for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                        View view = (View) entry.getKey();
                        view.setVisibility((Integer) entry.getValue());
                    }
                    return;
                }
                return;
            default:
                // Every kind outside 0 to 3 starts the task's action.
                DeferredStartTask deferredStartTask = (DeferredStartTask) this.target;
                deferredStartTask.action.start();
                return;
        }
    }
}
