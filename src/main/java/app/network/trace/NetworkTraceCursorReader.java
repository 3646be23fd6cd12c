/*
 * Turns one row of the network log table into a NetworkTraceEntity, then looks up that row's
 * attributes in the attributes table by its log id and attaches them. Columns are read by name, so
 * the cursor must contain every listed column. Flags are stored as integers, and only exactly 1
 * means true.
 */
package app.network.trace;

import android.database.Cursor;

import app.database.DatabaseManager;
import app.logging.TimeSource;
import app.network.model.NetworkTraceEntity;
import app.services.DatabaseHolder;

import lorrarel.CrashReporting;

public final class NetworkTraceCursorReader
{
    /**
     * Both are fetched once from DatabaseHolder when the reader is created. A null database turns
     * off the attribute lookup here and every database step in NetworkLogMigrator.
     */
    public final DatabaseManager database = DatabaseHolder.getDatabaseManager();
    public final TimeSource logger = DatabaseHolder.getLogger();

    public final NetworkTraceEntity readTrace(Cursor cursor)
    {
        NetworkTraceEntity trace = new NetworkTraceEntity();
        trace.logId = cursor.getInt(cursor.getColumnIndex("log_id"));
        trace.method = cursor.getString(cursor.getColumnIndex("method"));
        trace.carrier = cursor.getString(cursor.getColumnIndex("carrier"));
        trace.errorMessage = cursor.getString(cursor.getColumnIndex("error_message"));
        trace.radio = cursor.getString(cursor.getColumnIndex("radio"));
        trace.requestBodySize = cursor.getInt(cursor.getColumnIndex("request_body_size"));
        trace.requestContentType = cursor.getString(cursor.getColumnIndex("request_content_type"));
        trace.requestHeaders = cursor.getString(cursor.getColumnIndex("request_headers"));
        trace.responseBodySize = cursor.getInt(cursor.getColumnIndex("response_body_size"));
        trace.responseCode = cursor.getInt(cursor.getColumnIndex("response_code"));
        trace.clientSideErrorCode = cursor.getInt(cursor.getColumnIndex("client_side_error_code"));
        trace.responseContentType = cursor.getString(cursor.getColumnIndex("response_content_type"));
        trace.responseHeaders = cursor.getString(cursor.getColumnIndex("response_headers"));
        trace.startTime = cursor.getLong(cursor.getColumnIndex("start_time"));
        trace.duration = cursor.getInt(cursor.getColumnIndex("duration"));
        trace.url = cursor.getString(cursor.getColumnIndex("url"));
        trace.executedOnBackground = cursor.getInt(cursor.getColumnIndex("executed_on_background")) == 1;
        trace.userModified = cursor.getInt(cursor.getColumnIndex("user_modified")) == 1;
        trace.graphQlQueryName = cursor.getString(cursor.getColumnIndex("graph_ql_query_name"));
        trace.grpcMethodName = cursor.getString(cursor.getColumnIndex("grpc_method_name"));
        trace.serverSideErrorMessage = cursor.getString(cursor.getColumnIndex("server_side_error_message"));

        // logId comes from getInt above, so only an integer is concatenated into the query text.
        String sql = "select* from apm_network_traces_attributes where trace_id = " + trace.logId;

        // Without a database the trace is returned with only its row fields and no attributes set.
        if (database == null)
            return trace;

        Cursor cursor2 = null;
        t.a_2<String, String> localMap = null;

        try {
            cursor2 = database.getDatabase().rawQuery(sql);

            // localMap is created only when a row appears, so a trace with no attribute rows gets
            // null attributes rather than an empty map.
            if (cursor2 != null) {
                while (cursor2.moveToNext()) {
                    if (localMap == null) {
                        localMap = new t.a_2<>();
                    }

                    String key = cursor2.getString(cursor2.getColumnIndex("attribute_key"));
                    String value = cursor2.getString(cursor2.getColumnIndex("attribute_value"));
                    localMap.put(key, value);
                }
                trace.attributes = localMap;
            }
        } catch (Throwable ex) {
            // Any failure, including a missing column, is logged and reported as non-fatal. The
            // trace is still returned with the row fields already read, and the cursor is closed
            // on every path.
            logger.error("Failed to read attributes of a trace", ex);
            CrashReporting.reportNonFatal(0, "DB execution a sql failed: " + ex.getMessage(), ex);
        } finally {
            if (cursor2 != null)
                cursor2.close();
        }

        return trace;
    }
}
