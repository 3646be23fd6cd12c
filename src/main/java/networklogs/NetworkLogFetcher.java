/*
 * Reads the newest network log rows from the local database, turns each into a JSON object and
 * hands the whole list back as one JSON array string in output[0]. The caller passes a String
 * array with at least one slot to the constructor, calls execute, then reads slot 0. onOutOfMemory
 * only logs a warning and leaves the slot as it was. The reading runs while holding the TraceUtils
 * class lock, so it never overlaps other code that locks the same class.
 */
package networklogs;

import android.database.Cursor;

import org.json.JSONArray;

import lorrarel.CrashReporting;
import com.instabug.library.util.InstabugSDKLogger;
import app.database.SqlDatabase;
import app.memory.MemoryAwareTask;
import app.model.NetworkLogEntry;
import app.services.ServiceLocator;
import kotlin.text.Charsets;

public final class NetworkLogFetcher implements MemoryAwareTask {

    public final String[] output;

    /**
     * Share of the 100-row cap to read; the constructor always sets 1, so execute asks for 100
     * rows.
     */
    public final float fraction;


    public NetworkLogFetcher(String[] output) {
        this.output = output;
        this.fraction = 1f;
    }

    @Override
    public final void onOutOfMemory() {
        InstabugSDKLogger.w("IBG-Core", "Not enough memory for retrieving network logs");
    }

    @Override
    public final void execute() {
        String[] output = this.output;
        float fraction = this.fraction;
        String logsJson;
        synchronized (TraceUtils.class) {
            InstabugSDKLogger.d("IBG-Core", "retrieveNetworkLogs");
            SqlDatabase database = ServiceLocator.getDatabase();
            // Row cap as text for the query: 1.0 × 100 = 100 gives "100", and a fraction of 0.25
            // would give "25".
            String limit = String.valueOf(Math.round(fraction * 100.0F));
            JSONArray logs = new JSONArray();
            // With no database the result is the empty array "[]", not null.
            if (database == null) {
                logsJson = logs.toString();
            } else {
                Cursor cursor = null;
                try {
                    // All columns, newest rows first by _id, at most limit rows.
                    cursor = database.query("network_logs", null, null, null, "_id DESC", limit);
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            NetworkLogEntry entry = new NetworkLogEntry();
                            int requestIndex = cursor.getColumnIndex("request");
                            // A SQL NULL column yields a null blob, so the field keeps its default
                            // and the string read is skipped.
                            if (cursor.getBlob(requestIndex) != null) {
                                String request = cursor.getString(requestIndex);
                                if (request != null) {
                                    byte[] bytes = request.getBytes(Charsets.UTF_8);
                                    // The cap counts UTF-8 bytes, not characters: 600,000 two-byte
                                    // characters make 1,200,000 bytes and are replaced, while a
                                    // body of exactly 1,048,576 bytes is kept.
                                    if (bytes.length > 1048576L) {
                                        request = "body omitted due to its large size > 1MB";
                                    }
                                    entry.request = request;
                                } else {
                                    entry.request = null;
                                }
                            }
                            int responseIndex = cursor.getColumnIndex("response");
                            if (cursor.getBlob(responseIndex) != null) {
                                String response = cursor.getString(responseIndex);
                                if (response != null) {
                                    byte[] bytes = response.getBytes(Charsets.UTF_8);
                                    if (bytes.length > 1048576L) {
                                        response = "body omitted due to its large size > 1MB";
                                    }
                                    entry.response = response;
                                } else {
                                    entry.response = null;
                                }
                            }
                            entry.method = cursor.getString(cursor.getColumnIndex("method"));
                            entry.url = cursor.getString(cursor.getColumnIndex("url"));
                            entry.status = cursor.getInt(cursor.getColumnIndex("status"));
                            entry.date = cursor.getString(cursor.getColumnIndex("date"));
                            entry.headers = cursor.getString(cursor.getColumnIndex("headers"));
                            entry.responseHeaders = cursor.getString(cursor.getColumnIndex("response_headers"));
                            entry.responseTime = cursor.getInt(cursor.getColumnIndex("response_time"));
                            // Only the stored value 1 counts as true; 0, 2 or any other number
                            // reads as false.
                            entry.userModified = cursor.getInt(cursor.getColumnIndex("user_modified")) == 1;
                            // A row that fails to convert is left out and the loop goes on; it is
                            // logged only when the exception carries a message.
                            try {
                                logs.put(entry.toJson());
                            } catch (Exception e) {
                                if (e.getMessage() != null) {
                                    InstabugSDKLogger.e("IBG-Core", "Error while retireving network logs", e);
                                }
                            }
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    // A failure in the query or the cursor walk stops reading but keeps the rows
                    // gathered so far, which are still serialized below.
                    InstabugSDKLogger.e("IBG-Core",
                            "Failed to get NetworkLogs type due to: " + e.getMessage(), e);
                    CrashReporting.reportNonFatal(0, "Failed to get NetworkLogs type due to: " + e.getMessage(), e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    // acquires and releases the database monitor before continuing
                    synchronized (database) {}
                }
                logsJson = logs.toString();
            }
        }
        // Written after the class lock is released; both the null-database path and the query path
        // end here.
        output[0] = logsJson;
    }
}
