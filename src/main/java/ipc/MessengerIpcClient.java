/*
 * Process-wide client that queues IPC requests onto its current RequestQueue and returns each
 * request's task. The singleton is created lazily and owns a one-thread scheduled executor,
 * wrapped so that callers cannot reconfigure it. sendRequest is synchronized, so swapping queues
 * and enqueueing never interleave between threads.
 */
package ipc;

import android.content.Context;
import android.util.Log;

import concurrent.NamedThreadFactory;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import tasks.TaskImpl;

public final class MessengerIpcClient {
    public static MessengerIpcClient instance;
    public final Context appContext;
    public RequestQueue requestQueue;
    public int nextRequestId;
    public final ScheduledExecutorService scheduledExecutor;

    public MessengerIpcClient(Context context, ScheduledExecutorService scheduledExecutorService) {
        this.requestQueue = new RequestQueue(this);
        this.nextRequestId = 1;
        this.scheduledExecutor = scheduledExecutorService;
        // Only the application context is kept, so the long-lived singleton never holds on to a
        // shorter-lived context.
        this.appContext = context.getApplicationContext();
    }

    public static synchronized MessengerIpcClient getInstance(Context context) {
        MessengerIpcClient messengerIpcClient;
        synchronized (MessengerIpcClient.class) {
            // The first caller's context creates the instance, and later calls return it whatever
            // context they pass.
            if (instance == null) {
                instance = new MessengerIpcClient(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new NamedThreadFactory("MessengerIpcClient"))));
            }
            messengerIpcClient = instance;
        }
        return messengerIpcClient;
    }

    public final synchronized TaskImpl sendRequest(Request request) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            String valueOf = String.valueOf(request);
            // The extra capacity of 9 is the length of the "Queueing " prefix.
            StringBuilder sb = new StringBuilder(valueOf.length() + 9);
            sb.append("Queueing ");
            sb.append(valueOf);
            Log.d("MessengerIpcClient", sb.toString());
        }
        // If the current queue refuses the request, a fresh queue replaces it and takes the
        // request; the refused queue is no longer referenced by this client.
        if (!this.requestQueue.enqueue(request)) {
            RequestQueue newQueue = new RequestQueue(this);
            this.requestQueue = newQueue;
            newQueue.enqueue(request);
        }
        return request.taskCompletionSource.task;
    }
}
