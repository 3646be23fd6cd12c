/*
 * Holds one of three jobs, chosen by which interface method is called, and each job casts owner
 * and extra to its own types. As a track candidate factory it tags every track of a group with a
 * group id. As a consumer it stores a new attachment list on a request and replaces the listener's
 * attachments. As a task continuation it completes a real-time Firebase Remote Config connection
 * attempt: it reads the HTTP status, handles a 200 response, releases the connection, and then
 * schedules a retry, reports a server error or rethrows an unexpected failure. invoke only casts
 * its target to PlaybackListener.
 */
package app.shared;

import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;

import app.collect.BaseList;
import app.collect.FixedList;
import app.collect.Ranking;
import app.core.functional.Consumer;
import app.playback.ListenerRegistry;
import app.selection.TrackChooser;
import app.tasks2.Task;
import app.tasks2.TaskContinuation;
import app.tasks2.TaskResults;
import attachments.AttachmentListener;
import attachments.AttachmentRequest;

public final class RealtimeRetryContinuation implements ListenerRegistry.Notification, TrackChooser.Candidate.Factory, TaskContinuation, Consumer {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public RealtimeRetryContinuation(Object owner, int kind, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final BaseList create(int groupIndex, androidx.media3.common.u_2 group, int[] trackStates) {
        // When used as a factory, owner must be the TrackChooser.Options and extra the group id
        // string.
        TrackChooser.Options config = (TrackChooser.Options) owner;
        String groupId = (String) extra;
        Ranking<Integer> integerKey = TrackChooser.INT_RANKING;
        FixedList.Cursor emptyCursor = FixedList.EMPTY_CURSOR;
        FixedList.Builder builder = new FixedList.Builder<>();
        // Every track index gets a TaggedCandidate with its own support state from trackStates.
        for (int i = 0; i < group.b; i++) {
            builder.add(new TrackChooser.TaggedCandidate(groupIndex, group, i, config, trackStates[i], groupId));
        }
        return builder.build();
    }

    @Override
    public final void accept(Object value) {
        AttachmentRequest request = (AttachmentRequest) owner;
        AttachmentListener handler = (AttachmentListener) extra;
        // The list is stored on the request first, then the handler is cleared before the same
        // list is passed to it.
        ArrayList list = request.attachments = (ArrayList) value;
        handler.clear();
        handler.setAttachments(list);
    }

    @Override
    public final Object continueWith(Task task) {
        // owner is the real-time client and extra the task that opened the connection. The labeled
        // blocks route the outcomes: an IOException goes to the logging path after l3, any other
        // Throwable goes to the cleanup and rethrow after l1, and a normal exchange goes to the
        // status handling.
        com.google.firebase.remoteconfig.internal.d_2 client = (com.google.firebase.remoteconfig.internal.d_2) owner;
        Task fetchTask = (Task) extra;
        HttpURLConnection connection = null;
        Integer responseCode = null;
        Throwable failure;
        l1:
        {
            l2:
            {
                IOException ex;
                FirebaseRemoteConfigServerException serverException;
                l3:
                {
                    try {
                        // A failed fetch task becomes an IOException that wraps its cause, so it
                        // takes the retry path with no response code.
                        if (!fetchTask.o()) {
                            Exception cause = fetchTask.j();
                            throw new IOException(cause);
                        }
                        // client.b is set true under the client's lock once the fetch has
                        // succeeded; every exit path below sets it back to false under the same
                        // lock.
                        synchronized (client) {
                            client.b = true;
                        }
                        connection = (HttpURLConnection) fetchTask.k();
                    } catch (IOException e) {
                        ex = e;
                        break l3;
                    } catch (Throwable t) {
                        failure = t;
                        break l1;
                    }
                    try {
                        // A failure here leaves responseCode null, which the later checks treat as
                        // retryable.
                        responseCode = connection.getResponseCode();
                    } catch (IOException e) {
                        ex = e;
                        break l3;
                    } catch (Throwable t) {
                        failure = t;
                        break l1;
                    }
                    try {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            // Only a 200 response sets client.c, calls client.o.d and calls c() on
                            // client.i(connection); any other code goes straight to the status
                            // handling.
                            if (responseCode == 200) {
                                synchronized (client) {
                                    client.c = 8;
                                }
                                client.o.d(0, com.google.firebase.remoteconfig.internal.c_2.f);
                                client.i(connection).c();
                            }
                        } catch (IOException e) {
                            ex = e;
                            break l3;
                        }
                    } catch (Throwable t) {
                        failure = t;
                        break l2;
                    }
                    // After a normal exchange, the connection is passed to d_2.b and the flag is
                    // cleared before the status is judged.
                    com.google.firebase.remoteconfig.internal.d_2.b(connection);
                    synchronized (client) {
                        client.b = false;
                    }
                    // A retryable status passes the current time to client.j. A status that is
                    // neither retryable nor 200 becomes a FirebaseRemoteConfigServerException
                    // passed to client.f; otherwise client.g is called. Both branches return a
                    // completed task holding null.
                    boolean retryable = com.google.firebase.remoteconfig.internal.d_2.c(responseCode);
                    if (retryable) {
                        client.n.getClass();
                        long currentTimeMillis = System.currentTimeMillis();
                        client.j(new Date(currentTimeMillis));
                    }
                    if (!retryable && responseCode != 200) {
                        String msg =
                                String.format(
                                        "Unable to connect to the server. Try again in a few minutes."
                                                + " HTTP status code: %d",
                                        responseCode);
                        // For a 403 status, the message is replaced by what d_2.e returns for the
                        // connection's error stream.
                        if (responseCode == 403) {
                            msg =
                                    com.google.firebase.remoteconfig.internal.d_2.e(
                                            connection.getErrorStream());
                        }
                        serverException =
                                new FirebaseRemoteConfigServerException(responseCode, msg, 0);
                        client.f(serverException);
                        return TaskResults.completed(null);
                    }
                    client.g();
                    return TaskResults.completed(null);
                }
                try {
                    // On the IOException path, the exception is logged at debug level, then the
                    // same release and status handling runs.
                    Log.d(
                            "FirebaseRemoteConfig",
                            "Exception connecting to real-time RC backend. Retrying the connection...",
                            ex);
                } catch (Throwable t) {
                    failure = t;
                    break l2;
                }
                com.google.firebase.remoteconfig.internal.d_2.b(connection);
                synchronized (client) {
                    client.b = false;
                }
                // A null responseCode counts as retryable, and the short-circuit then keeps the
                // comparisons below from unboxing null. Example: a failed fetch task leaves no
                // code, so client.j gets the current time and client.g runs.
                boolean retryable = responseCode == null || com.google.firebase.remoteconfig.internal.d_2.c(responseCode);
                if (retryable) {
                    client.n.getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    client.j(new Date(currentTimeMillis));
                }
                if (!retryable && responseCode != 200) {
                    String msg =
                            String.format(
                                    "Unable to connect to the server. Try again in a few minutes."
                                            + " HTTP status code: %d",
                                    responseCode);
                    if (responseCode == 403) {
                        msg =
                                com.google.firebase.remoteconfig.internal.d_2.e(
                                        connection.getErrorStream());
                    }
                    serverException =
                            new FirebaseRemoteConfigServerException(responseCode, msg, 0);
                    client.f(serverException);
                    return TaskResults.completed(null);
                }
                client.g();
                return TaskResults.completed(null);
            }
        }
        // Unexpected-failure path: the connection is released and the status judged as above, then
        // the original Throwable is rethrown instead of a task being returned.
        com.google.firebase.remoteconfig.internal.d_2.b(connection);
        synchronized (client) {
            client.b = false;
        }
        boolean retryable = responseCode == null || com.google.firebase.remoteconfig.internal.d_2.c(responseCode);
        if (retryable) {
            client.n.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            client.j(new Date(currentTimeMillis));
        }
        if (!retryable && responseCode != 200) {
            String msg =
                    String.format(
                            "Unable to connect to the server. Try again in a few minutes."
                                    + " HTTP status code: %d",
                            responseCode);
            if (responseCode == 403) {
                msg = com.google.firebase.remoteconfig.internal.d_2.e(connection.getErrorStream());
            }
            FirebaseRemoteConfigServerException serverException =
                    new FirebaseRemoteConfigServerException(responseCode, msg, 0);
            client.f(serverException);
        } else {
            client.g();
        }
        // sneakyThrow lets a checked Throwable leave continueWith without a throws clause.
        throw sneakyThrow(failure);
    }

    @Override
    public final void invoke(Object targetObject) {
        switch (kind) {
            case 0:
                ((PlaybackListener) targetObject).getClass();
                return;
            default:
                ((PlaybackListener) targetObject).getClass();
                return;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
