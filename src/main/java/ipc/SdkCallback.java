/*
 * Multi-purpose callback whose behaviour depends on an integer type. Two untyped slots, state and
 * payload, hold whatever that type needs. Type 0 chains an IPC send after a task whose result has
 * a messenger entry. Type 1 clears and resets the dangling network log table, and type 2 trims and
 * decrements sdk_events rows. In runTask, type 3 and every other type not handled there submit a
 * sync task. Other callers use the generic constructor to save a bitmap as PNG or to rebuild
 * session records.
 */
package ipc;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.biometric.a0_2;

import instabug.analytics.SdkEvent;

import apm.NetworkLog;

import callbacks.ResponseContinuation;

import collections.CollectionUtils;

import com.instabug.library.util.BitmapUtils;
import com.instabug.library.util.c_2;

import common.ColumnDefinition;
import com.instabug.library.util.InstabugSDKLogger;

import config.EventsConfig;

import database.DatabaseManager;
import database.SqlDatabase;

import com.instabug.library.internal.storage.cache.dbv2.IBGWhereArg;

import app.eventstore.EventDeleteStatement;
import app.eventstore.SpecialEventFilter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import model.SessionRecord;

import network.BugRequest;

import app.reporting.ReportResponseHandler;

import runtime.Intrinsics;

import scheduler.TaskRunner;

import sequences.FilteringSequence;
import sequences.SequenceUtils;

import services.DatabaseHolder;

import analytics.tasks.SessionManager;

import diagnostics.db.CompileStatementOperation;
import storage.DatabaseWrapper;
import diagnostics.db.ZennoNorTable;

import sync.SyncManager;
import sync.SyncTask;

import app.tasks2.Continuation;
import app.tasks2.Task;

public final class SdkCallback implements Continuation, BugRequest.ResponseCallback, BitmapUtils.OnBitmapReady {

    /**
     * Picks the branch taken by runTask, onEventsSynced and cleanUp, so it must match what state
     * and payload hold.
     */
    public final int type;

    /**
     * Not final, because the default branch of runTask overwrites it with the handle of the
     * submitted sync task.
     */
    public Object state;
    public final Object payload;

    /**
     * Lets a caller set any type, but the bitmap and session-record paths cast state and payload,
     * so the objects passed must match those casts.
     */
    public SdkCallback(Object state, int type, Object payload) {
        this.type = type;
        this.state = state;
        this.payload = payload;
    }

    public SdkCallback(IpcConnection ipcConnection, Bundle bundle) {
        type = 0;
        payload = ipcConnection;
        state = bundle;
    }

    public SdkCallback(DatabaseManager databaseManager) {
        type = 1;
        // The database holder instance goes into state, while runTask and cleanUp read the manager
        // from payload.
        state = DatabaseHolder.getInstance();
        payload = databaseManager;
    }

    public SdkCallback(EventsConfig eventsConfig, DatabaseWrapper database) {
        type = 2;
        payload = eventsConfig;
        state = database;
    }

    /**
     * State stays null until runTask submits the sync task.
     */
    public SdkCallback(SyncManager syncManager) {
        type = 3;
        payload = syncManager;
    }

    public static NetworkLog fromCursor(Cursor cursor) {
        NetworkLog networkLog = new NetworkLog();
        // Columns are looked up by name, so the cursor must be on a row and expose every column
        // listed here.
        networkLog.id = cursor.getInt(cursor.getColumnIndex("log_id"));
        networkLog.method = cursor.getString(cursor.getColumnIndex("method"));
        networkLog.carrier = cursor.getString(cursor.getColumnIndex("carrier"));
        networkLog.errorMessage = cursor.getString(cursor.getColumnIndex("error_message"));
        networkLog.radio = cursor.getString(cursor.getColumnIndex("radio"));
        networkLog.requestBodySize = cursor.getInt(cursor.getColumnIndex("request_body_size"));
        networkLog.requestContentType = cursor.getString(cursor.getColumnIndex("request_content_type"));
        networkLog.requestHeaders = cursor.getString(cursor.getColumnIndex("request_headers"));
        networkLog.responseBodySize = cursor.getInt(cursor.getColumnIndex("response_body_size"));
        networkLog.responseCode = cursor.getInt(cursor.getColumnIndex("response_code"));
        networkLog.clientSideErrorCode = cursor.getInt(cursor.getColumnIndex("client_side_error_code"));
        networkLog.responseContentType = cursor.getString(cursor.getColumnIndex("response_content_type"));
        networkLog.responseHeaders = cursor.getString(cursor.getColumnIndex("response_headers"));
        networkLog.startTime = cursor.getLong(cursor.getColumnIndex("start_time"));
        networkLog.duration = cursor.getInt(cursor.getColumnIndex("duration"));
        networkLog.url = cursor.getString(cursor.getColumnIndex("url"));
        // The two flag columns are stored as integers, and only the value 1 maps to true; any
        // other number reads as false.
        networkLog.executedInBackground = cursor.getInt(cursor.getColumnIndex("executed_on_background")) == 1;
        networkLog.userModified = cursor.getInt(cursor.getColumnIndex("user_modified")) == 1;
        networkLog.graphQlQueryName = cursor.getString(cursor.getColumnIndex("graph_ql_query_name"));
        networkLog.grpcMethodName = cursor.getString(cursor.getColumnIndex("grpc_method_name"));
        networkLog.serverSideErrorMessage = cursor.getString(cursor.getColumnIndex("server_side_error_message"));
        return networkLog;
    }

    @Override
    public final Object continueWith(Task task) {
        IpcConnection ipcConnection = (IpcConnection) payload;
        Bundle bundle = (Bundle) state;
        // If the first task failed or its result has no "google.messenger" entry, that task is
        // returned unchanged. Otherwise the stored bundle is sent over the connection, and the
        // reply is passed through ResponseContinuation on the thread that completes it.
        if (task.isSuccessful()) {
            Bundle result = (Bundle) task.getResult();
            if (result != null && result.containsKey("google.messenger")) {
                task = ipcConnection.sendMessage(bundle).continueWithTask(DirectExecutor.INSTANCE, ResponseContinuation.INSTANCE);
            }
        }
        return task;
    }

    @Override
    public final void onError(Object obj) {
        Throwable th = (Throwable) obj;
        // The failure is logged with its message and stack trace, and nothing is retried.
        InstabugSDKLogger.e("IBG-Core", "Syncing user attributes got error: " + th.getMessage(), th);
    }

    public final void runTask() {
        switch (type) {
            case 1: {
                DatabaseManager databaseManager = (DatabaseManager) payload;
                // A null manager makes this a no-op.
                if (databaseManager == null) {
                    return;
                }
                SqlDatabase database = databaseManager.getDatabase();
                // Deletes every row of the dangling network log table.
                database.execSQL("delete from dangling_apm_network_log");
                synchronized (database) {
                }
                return;
            }
            case 2: {
                if (((DatabaseWrapper) state) == null) {
                    return;
                }
                DatabaseWrapper database = (DatabaseWrapper) state;
                ColumnDefinition countColumn = ZennoNorTable.COUNT_COLUMN;
                // Removes sdk_events rows whose count is 0. The argument's encryption flag comes
                // from the count column definition.
                database.delete("sdk_events", Intrinsics.stringPlus("count", "=? "), a0_2.G(new IBGWhereArg("0", (Boolean) countColumn.encrypted)));
                return;
            }
            default:
                // Every type other than 1 and 2 lands here, and the returned handle replaces
                // whatever state held.
                state = TaskRunner.submit(new SyncTask(this));
                return;
        }
    }

    @Override
    public final void onBitmapFailedToLoad() {
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        File file = (File) payload;
        // A null bitmap returns early, so nothing is reported through state.
        if (bitmap == null) {
            return;
        }
        OutputStream stream = null;
        boolean compressed;
        try {
            // compressed stays false if opening the file or compressing throws an IOException, and
            // the finally block closes the stream either way.
            stream = new BufferedOutputStream(new FileOutputStream(file));
            compressed = BitmapUtils.a(bitmap, Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            InstabugSDKLogger.e("IBG-Core", "can't compress bitmap");
            compressed = false;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    InstabugSDKLogger.e("IBG-Core", "can't close BufferedOutputStream");
                }
            }
        }
        // Success is reported with the file URI only when compression returned true; otherwise a
        // Throwable goes to the failure path.
        Uri fromFile = Uri.fromFile(file);
        if (compressed && fromFile != null) {
            ((c_2) state).d.d(fromFile);
        } else {
            ((c_2) state).d.b(new Throwable("Uri equal null"));
        }
    }

    public final void onEventsSynced(List list) {
        switch (type) {
            case 2:
                Intrinsics.checkNotNull(list, "syncedEvents");
                // Only events that pass SpecialEventFilter are updated. The CASE expression floors
                // each new count at 0, so a count of 5 lowered by a bound amount of 7 ends at 0
                // rather than -2.
                if (!list.isEmpty()) {
                    ColumnDefinition countColumn = ZennoNorTable.COUNT_COLUMN;
                    FilteringSequence zennoNorResult = SequenceUtils.filter(CollectionUtils.asSequence(list), SpecialEventFilter.instance);
                    FilteringSequence.FilterIterator it = new FilteringSequence.FilterIterator(zennoNorResult);
                    while (it.hasNext()) {
                        SdkEvent event = (SdkEvent) it.next();
                        // A null database gives null, which is logged as a failed update, the same
                        // as zero updated rows.
                        Integer updatedRows = ((DatabaseWrapper) state) == null ? null : (Integer) ((DatabaseWrapper) state).execute("DB execution a sql failed", new CompileStatementOperation("UPDATE sdk_events SET count= CASE WHEN count-?>0 THEN (count-?) ELSE 0 END WHERE key=?", new EventDeleteStatement(event)));
                        InstabugSDKLogger.d("IBG-Core", updatedRows != null && updatedRows.intValue() > 0 ? "Succeeded updateSyncedRecords" : "Failed updateSyncedRecords");
                    }
                }
                return;
            default:
                // A null list does nothing. Otherwise each record is copied with its id and key
                // plus the payload text, and the copies are removed from the session manager after
                // its sync state is reset.
                if (list != null) {
                    ReportResponseHandler reportResponseHandler = (ReportResponseHandler) state;
                    String payloadText = (String) payload;
                    // getClass() throws a NullPointerException here when state is null, before any
                    // record is built.
                    reportResponseHandler.getClass();
                    ArrayList arrayList = new ArrayList();
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        SessionRecord record = (SessionRecord) iterator.next();
                        String id = record.id;
                        String key = record.key;
                        arrayList.add(new SessionRecord(id, key, payloadText, false, 1));
                    }
                    ((SessionManager) ((ReportResponseHandler) this.state).secondary).resetSyncState();
                    ((SessionManager) ((ReportResponseHandler) this.state).secondary).removeSessions(arrayList);
                    return;
                }
                return;
        }
    }

    public final void cleanUp() {
        switch (type) {
            case 1: {
                DatabaseManager databaseManager = (DatabaseManager) payload;
                if (databaseManager == null) {
                    return;
                }
                SqlDatabase database = databaseManager.getDatabase();
                if (database == null) {
                    return;
                }
                // Clears the GraphQL query name and the server-side error message on rows that
                // have a query name.
                database.execSQL("UPDATE dangling_apm_network_log SET graph_ql_query_name = NULL,server_side_error_message = NULL WHERE graph_ql_query_name IS NOT NULL");
                synchronized (database) {
                }
                return;
            }
            default:
                // For every type other than 1, a null state skips the delete from sdk_events.
                if (state == null) {
                    return;
                }
                DatabaseWrapper.deleteDefault((DatabaseWrapper) state, "sdk_events", null, 6);
                return;
        }
    }

    @Override
    public final void onSuccess(Object t) {
        // The successful result is cast to a list and routed by type through onEventsSynced.
        onEventsSynced((List) t);
    }
}
