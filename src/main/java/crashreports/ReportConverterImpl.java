/*
 * Converts ANR reports and crash records into ReportData. It pulls an error message and name out
 * of each record's JSON text, maps the error type to a display label, and flattens the attached
 * State's JSON into a string-valued metadata map. ANR conversion rethrows JSON parse errors
 * unchecked, while crash conversion declares them.
 */
package crashreports;

import com.instabug.library.model.State;

import anr.CrashReport;
import checks.NullChecks;
import crashdata.CrashData;
import crashdata.ReportData;
import errors.ErrorTypes.ErrorType;
import app.crash2.CommonUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import text.Strings;

public final class ReportConverterImpl implements ReportConverter {
    /**
     * Returns null when the state carries no JSON; otherwise each top-level key maps to its
     * value's string form, so {"a":1,"b":true} gives a→"1" and b→"true".
     */
    public static LinkedHashMap parseMetaData(State state) throws JSONException {
        final String json = state.J;
        LinkedHashMap metaData = null;
        if (json != null) {
            JSONObject jsonObject = new JSONObject(json);
            LinkedHashMap values = new LinkedHashMap();
            Iterator<String> keys = jsonObject.keys();
            NullChecks.checkNotNullValue("this.keys()", keys);
            while (keys.hasNext()) {
                String next = keys.next();
                NullChecks.checkNotNullValue("key", next);
                values.put(next, jsonObject.get(next));
            }
            LinkedHashMap nonNullValues = new LinkedHashMap();

            for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                // JSON null is held as the non-null JSONObject.NULL sentinel, so it passes this
                // check and ends up as the string "null".
                if (entry.getValue() != null) {
                    nonNullValues.put(entry.getKey(), entry.getValue());
                }
            }

            metaData = new LinkedHashMap(CommonUtils.growCapacity(nonNullValues.size()));
            for (Map.Entry entry2 : (Set<Map.Entry>) nonNullValues.entrySet()) {
                metaData.put(entry2.getKey(), String.valueOf(entry2.getValue()));
            }
        }
        return metaData;
    }

    @Override
    public final ReportData fromAnr(final CrashReport crashReport) {
        // JSON parse errors are caught below and rethrown unchecked because fromAnr does not
        // declare JSONException.
        try {
            NullChecks.checkNotNullParameter("anr", crashReport);
            String message = null;
            String exception = null;

            final String json = crashReport.json;
            if (json != null) {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject error = jsonObject.optJSONObject("error");
                if (error != null) {
                    // optString yields an empty string for a missing key, which the blank check
                    // below turns into the default message.
                    exception = error.optString("exception");
                } else {
                    exception = null;
                }
            }

            if (exception != null && !Strings.isBlank(exception)) {
                message = exception;
            }
            if (message == null) {
                // Reached when the JSON, its error object or its exception text is absent or
                // blank; for example, {"error":{}} lands here.
                message = "Application Not Responding for at least 5000 ms.";
            }

            final String temporaryServerToken = crashReport.temporaryServerToken;
            // Throws if the token is null; it fills the same ReportData slot that fromCrash fills
            // with the crash id.
            NullChecks.checkNotNullValue("temporaryServerToken", temporaryServerToken);
            String typeName = null;
            // Only NON_FATAL and CRASH get custom labels; any other type uses its enum constant
            // name.
            switch (crashReport.type) {
                case NON_FATAL:
                    typeName = "Non-Fatal";
                    break;
                case CRASH:
                    typeName = "Crash";
                    break;
                default:
                {
                    typeName = crashReport.type.name();
                    break;
                }
            }
            LinkedHashMap metaData = null;
            State state = crashReport.state;
            if (state != null) {
                metaData = parseMetaData(state);
            }
            // The name is always "ANRError" here, whereas fromCrash reads it from the JSON.
            return new ReportData(temporaryServerToken, "ANRError", typeName, message, metaData);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final ReportData fromCrash(final CrashData crashData) throws JSONException {
        NullChecks.checkNotNullParameter("crash", crashData);

        final String id = String.valueOf(crashData.id);
        String name = null;
        String message = null;
        String json = crashData.json;
        if (json != null) {
            JSONObject error = new JSONObject(json).optJSONObject("error");
            if (error != null) {
                // When an error object exists, missing keys give empty strings; message stays null
                // only when there is no JSON or no error object.
                message = error.optString("message");
            }
            if (error != null) {
                name = error.optString("name");
            }
        }
        // The name in the result is never null and defaults to an empty string.
        if (name == null) {
            name = "";
        }

        final ErrorType type = crashData.getType();
        String typeName = null;
        switch (type) {
            case NON_FATAL:
                typeName = "Non-Fatal";
                break;
            case CRASH:
                typeName = "Crash";
                break;
            default:
            {
                typeName = type.name();
                break;
            }
        }
        State state = crashData.state;
        LinkedHashMap<String, String> metaData = state == null ? null : parseMetaData(state);
        return new ReportData(id, name, typeName, message, metaData);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original checked exception propagates
        // unchanged; the RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
