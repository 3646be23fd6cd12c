/*
 * Copies one network request into apm_network_log under a session, carries over the attributes
 * recorded for it under its earlier id, then trims stored logs to a per-session and a global
 * limit. The insert comes first because its row id keys both the attribute rows and the trimming,
 * and each later step runs only when the insert produced a usable id. Log rows and attributes go
 * through the DatabaseManager held by the NetworkTraceCursorReader, while dangling attributes are
 * read from the DatabaseManager in the SdkCallback payload. The session DAO gates the whole method
 * and receives the count of rows removed by the per-session trim.
 */
package app.network.trace;

import android.content.ContentValues;
import android.database.Cursor;

import app.control.DefaultDeviceControls;
import app.control.DeviceControls;
import app.database.DatabaseManager;
import app.database.SqlDatabase;
import app.logging.TimeSource;
import app.metrics2.ApmNetworkLog;
import app.services.DatabaseHolder;
import app.session.SessionData;
import app.session.store.SessionDao;

import lorrarel.CrashReporting;

import ipc.SdkCallback;

import prefs.KeyValueStore;

import java.util.Iterator;
import java.util.Map;

public final class NetworkLogMigrator {


    /**
     * Supplies the DatabaseManager used for every write here, and the logger used for attribute
     * read failures.
     */
    public final NetworkTraceCursorReader traceReader;
    /**
     * Its payload is cast to DatabaseManager to read dangling attributes, and its logger is cast
     * to TimeSource to record failures there.
     */
    public final SdkCallback databaseContext;
    /**
     * Provides the per-session and overall log limits used when trimming.
     */
    public final DeviceControls retentionPolicy;
    /**
     * Fetched from DatabaseHolder at construction rather than passed in, and used for the debug
     * line written after each migration.
     */
    public final TimeSource logger;
    public final SessionDao sessionManager;

    public NetworkLogMigrator(NetworkTraceCursorReader traceReader,
                              SdkCallback databaseContext,
                              DefaultDeviceControls retentionPolicy,
                              SessionDao sessionManager) {
        super();
        this.traceReader = traceReader;
        this.databaseContext = databaseContext;
        this.retentionPolicy = retentionPolicy;
        this.logger = DatabaseHolder.getLogger();
        this.sessionManager = sessionManager;
    }


    /**
     * Does nothing when no session DAO was given; otherwise the session must be non-null because
     * its id is read at once.
     */
    public final void migrateRequest(ApmNetworkLog request, SessionData session) {
        if (this.sessionManager != null) {
            String sessionId = session.getId();
            long rowId;
            DatabaseManager db = this.traceReader.database;

            // Without a database the row id becomes -1, which the later checks treat as no row, so
            // both the attribute step and the trimming are skipped.
            if (db != null) {
                SqlDatabase dbContext = db.getDatabase();
                // Nullable fields are put only when present, so absent values are not written at
                // all; the numeric fields and flags are always written.
                ContentValues values = new ContentValues();
                Long startTime = request.startTime;
                if (startTime != null) {
                    values.put("start_time", startTime);
                }
                String url = request.url;
                if (url != null) {
                    values.put("url", url);
                }
                String method = request.method;
                if (method != null) {
                    values.put("method", method);
                }
                String requestContentType = request.requestContentType;
                if (requestContentType != null) {
                    values.put("request_content_type", requestContentType);
                }
                String responseContentType = request.responseContentType;
                if (responseContentType != null) {
                    values.put("response_content_type", responseContentType);
                }
                String message = request.errorMessage;
                if (message != null) {
                    values.put("error_message", message);
                }
                String radio = request.radio;
                if (radio != null) {
                    values.put("radio", radio);
                }
                String carrier = request.carrier;
                if (carrier != null) {
                    values.put("carrier", carrier);
                }
                String queryName = request.graphQlQueryName;
                if (queryName != null) {
                    values.put("graph_ql_query_name", queryName);
                }
                String methodName = request.grpcMethodName;
                if (methodName != null) {
                    values.put("grpc_method_name", methodName);
                }
                String serverSideErrorMessage = request.serverSideErrorMessage;
                if (serverSideErrorMessage != null) {
                    values.put("server_side_error_message", serverSideErrorMessage);
                }

                values.put("duration", Long.valueOf(request.duration));
                values.put("response_code", Integer.valueOf(request.responseCode));
                values.put("client_side_error_code", Integer.valueOf(request.clientSideErrorCode));
                values.put("request_body_size", Long.valueOf(request.requestBodySize));
                values.put("response_body_size", Long.valueOf(request.responseBodySize));
                String errorMsg = request.errorMessage;
                if (errorMsg != null) {
                    values.put("error_message", errorMsg);
                }
                String radioAgain = request.radio;
                if (radioAgain != null) {
                    values.put("radio", radioAgain);
                }
                String carrierAgain = request.carrier;
                if (carrierAgain != null) {
                    values.put("carrier", carrierAgain);
                }
                // Stored as 1 or 0, which matches readTrace, where only 1 reads back as true.
                values.put("executed_on_background", Integer.valueOf(request.executedOnBackground ? 1 : 0));
                values.put("user_modified", Boolean.valueOf(request.userModified));
                // Ties the row to the session; the per-session trim below selects rows by this
                // column.
                values.put("session_id", sessionId);
                // The returned id becomes the trace_id of the attribute rows and decides whether
                // the remaining steps run.
                rowId = dbContext.insert("apm_network_log", values);
                // waits until no other thread holds the database lock
                synchronized (dbContext) {}
            } else {
                rowId = -1L;
            }

            if (rowId != -1L) {
                // Used only in the warning shown when the attribute limit is hit; for example,
                // method GET and url /a give "[GET] /a".
                String traceName = "[" + request.method + "] " + request.url;
                NetworkTraceCursorReader traceReader1 = this.traceReader;
                SdkCallback context = this.databaseContext;
                // The id the attributes were stored under before this row existed; dangling rows
                // keyed by it are read here and copied onto rowId.
                long danglingTraceId = request.id;
                DatabaseManager danglingDb = (DatabaseManager) context.payload;
                t.a_2<String, String> attributes;

                // attributes that were recorded before the request got its row id
                if (danglingDb != null) {
                    // The map exists even if the query fails, so a failure leaves it partly filled
                    // or empty; only a missing database yields null and skips the copy.
                    attributes = new t.a_2<>();
                    String[] danglingArgs = {"" + danglingTraceId};
                    SqlDatabase danglingContext = danglingDb.getDatabase();
                    Cursor danglingCursor = null;
                    // Any RuntimeException from the query or the cursor is logged and reported as
                    // non-fatal rather than thrown, and entries read before the failure are still
                    // migrated.
                    try {
                        danglingCursor = danglingContext.query("dangling_apm_network_traces_attributes", null,
                                "trace_id = ?", danglingArgs, null);
                        if (danglingCursor != null) {
                            while (danglingCursor.moveToNext()) {
                                // A repeated key overwrites the earlier entry in the map, so each
                                // key is applied once below.
                                attributes.put(danglingCursor.getString(danglingCursor.getColumnIndex("attribute_key")),
                                        danglingCursor.getString(danglingCursor.getColumnIndex("attribute_value")));
                            }
                            danglingCursor.close();
                        }
                    } catch (RuntimeException e) {
                        ((TimeSource) context.logger).error("Failed to get attributes: " + e.getMessage(), e);
                        CrashReporting.reportNonFatal(0, "Failed to get attributes due to: " + e.getMessage(), e);
                    } finally {
                        if (danglingCursor != null) {
                            danglingCursor.close();
                        }
                    }
                } else {
                    attributes = null;
                }

                if (attributes != null) {
                    // For each carried-over attribute, a null value deletes that key from the new
                    // trace; any other value is either inserted under the limit or updated in
                    // place.
                    Iterator iterator = attributes.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry element = (Map.Entry) iterator.next();
                        String key = (String) element.getKey();
                        String value = (String) element.getValue();
                        DatabaseManager attributeDb = traceReader1.database;
                        // A null value means removal: the row for this key under rowId is deleted,
                        // and nothing else happens for the key.
                        if (value == null) {
                            if (attributeDb != null) {
                                attributeDb.getDatabase().delete("apm_network_traces_attributes",
                                        "trace_id = ? AND attribute_key = ?", new String[]{"" + rowId, key});
                            }
                        } else {
                            TimeSource traceLogger = traceReader1.logger;
                            // The new trace's attributes are reloaded from the database for every
                            // key, so inserts made for earlier keys in this loop count toward the
                            // limit below.
                            t.f_2 existingAttributes = new t.a_2<>();

                            if (attributeDb != null) {
                                String[] traceArgs = {"" + rowId};
                                SqlDatabase attributeContext = attributeDb.getDatabase();
                                Cursor cursor = null;
                                try {
                                    cursor = attributeContext.query("apm_network_traces_attributes", null,
                                            "trace_id = ?", traceArgs, null);
                                    if (cursor != null) {
                                        while (cursor.moveToNext()) {
                                            String attributeKey = cursor.getString(cursor.getColumnIndex("attribute_key"));
                                            existingAttributes.put(attributeKey,
                                                    cursor.getString(cursor.getColumnIndex("attribute_value")));
                                        }
                                        cursor.close();
                                    }
                                } catch (RuntimeException e) {
                                    traceLogger.error("Failed to get attributes", e);
                                    CrashReporting.reportNonFatal(0, "DB execution a sql failed: " + e.getMessage(), e);
                                } finally {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                            }

                            // A key with no stored row, or one whose stored value is null, is
                            // treated as new and goes through the limit check; otherwise its
                            // stored value is overwritten.
                            if (existingAttributes.getOrDefault(key, null) == null) {
                                KeyValueStore preferences = DatabaseHolder.getSettings().preferences;
                                // The per-trace limit defaults to 5 and is replaced by the stored
                                // NETWORK_LOGS_ATTRIBUTES_COUNT setting when preferences exist.
                                int maxAttributes = 5;
                                if (preferences != null) {
                                    maxAttributes = preferences.getInt("NETWORK_LOGS_ATTRIBUTES_COUNT", 5);
                                }
                                // New keys are refused when existingAttributes.d equals the limit.
                                // With a limit of 5, d at 5 drops the key with a warning, while d
                                // at 4 inserts it.
                                if (existingAttributes.d == maxAttributes) {
                                    // The $s1, $s2 and $s3 placeholders are filled by plain string
                                    // replacement with the key, the trace name and the limit.
                                    traceLogger.warn("Trace attribute \"$s1\" wasn't added to \"$s2\". Max allowed trace attributes reached. Please note that you can add up to \"$s3\" attributes to the same trace."
                                            .replace("$s1", key).replace("$s2", traceName).replace("$s3", "" + maxAttributes));
                                } else if (attributeDb != null) {
                                    ContentValues attributeValues = new ContentValues();
                                    attributeValues.put("trace_id", Long.valueOf(rowId));
                                    attributeValues.put("attribute_key", key);
                                    attributeValues.put("attribute_value", value);
                                    attributeDb.getDatabase().insert("apm_network_traces_attributes", attributeValues);
                                }
                            } else if (attributeDb != null) {
                                SqlDatabase dbServer = attributeDb.getDatabase();
                                ContentValues valueInfo = new ContentValues();
                                valueInfo.put("attribute_value", value);
                                dbServer.update(
                                        "apm_network_traces_attributes",
                                        valueInfo,
                                        "trace_id = ? AND attribute_key= ?",
                                        new String[]{"" + rowId, key});
                            }
                        }
                    }
                }
            }

            // Logged whether or not the insert succeeded.
            this.logger.debug("Migrated network request: " + request.url);

            // Trimming needs a positive row id, so a failed insert or a missing database leaves
            // stored logs untouched.
            if (rowId > 0L) {
                this.sessionManager.exists(session.getId());
                NetworkTraceCursorReader sessionReader = this.traceReader;
                String currentSessionId = session.getId();
                long sessionLimit = this.retentionPolicy.getSessionNetworkLogsLimit();
                int trimmedCount;
                if (sessionReader.database != null) {
                    // The session id fills both the outer filter and the subquery, so only this
                    // session's rows can go. Example: with limit 3 and log ids 1 to 5 in the
                    // session, rows 3, 4 and 5 stay, 1 and 2 are deleted, and trimmedCount is 2.
                    String[] trimArgs = new String[]{
                            currentSessionId,
                            currentSessionId,
                            String.valueOf(sessionLimit) };

                    SqlDatabase trimContext = sessionReader.database.getDatabase();
                    trimmedCount = trimContext.delete(
                            "apm_network_log",
                            "session_id = ? AND log_id NOT IN (SELECT log_id FROM apm_network_log where session_id = ? ORDER BY log_id DESC LIMIT ?)",
                            trimArgs
                    );
                    // waits until no other thread holds the database lock
                    synchronized (trimContext) {}
                } else {
                    // -1 stands for no database, so the DAO below is not updated.
                    trimmedCount = -1;
                }

                // The DAO is told only about a positive number of removed rows, and only the
                // per-session trim's count is reported, never the global one.
                if (trimmedCount > 0) {
                    this.sessionManager.updateSyncStatus(trimmedCount, session.getId());
                }

                NetworkTraceCursorReader limitReader = this.traceReader;
                // The global trim spans all sessions and keeps the newest totalLimit rows by
                // log_id; because the limit is a long, concatenating it puts only a number into
                // the SQL.
                long totalLimit = this.retentionPolicy.getNetworkLogsLimit();
                if (limitReader.database != null) {
                    String query = "delete from apm_network_log where log_id not in ( select log_id from apm_network_log order by log_id desc limit "
                            + totalLimit + " )";
                    SqlDatabase limitContext = limitReader.database.getDatabase();
                    limitContext.execSQL(query);
                    // waits until no other thread holds the database lock
                    synchronized (limitContext) {}
                }
            }
        }
    }
}
