/*
 * Reads the stored SDK event counters from the sdk_events table and returns them as a JSON array
 * of key/count objects wrapped in an Outcome. fetch holds a lock on the interned "sdk_events"
 * string and delegates to queryAllEvents. That method returns null when storage is disabled, no
 * store or database is available, the query or parse fails, or the table is empty. Query and parse
 * failures are captured as a failure value, reported to crash reporting and logged, rather than
 * thrown.
 */
package app.events4;

import com.instabug.library.internal.storage.cache.dbv2.IBGCursor;

import util.SdkLog;
import util.Outcome;
import util.Results;

import parsing.EventParser;

import cleanup.ResourceUtils;

import diagnostics.db.DatabaseHelper;

import helpers.AppHelper;

import io.EventProvider;

import lorrarel.CrashReporting;

import failures.FailureFactory;

import app.eventstore.SdkEventStore;

import instabug.analytics.SdkEvent;

import data.DataSources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import text.StringHelper;

import model.KeyedValue;

// Провайдер счётчиков событий SDK.
public final class SdkEventReader implements EventProvider {

    @Override
    public final Outcome fetch() {
        // The lock is an interned string literal, so it is shared with any other code that
        // synchronizes on the same literal.
        synchronized ("sdk_events") {
            JSONArray events = queryAllEvents();
            KeyedValue entry = new KeyedValue<>("sdk_events", events != null ? events : new JSONArray());
            // A null query result becomes an empty array under the sdk_events key, and the second
            // Outcome argument is true only in that case.
            return new Outcome<>(entry, events == null);
        }
    }

    public static JSONArray queryAllEvents() {
        try {
            AppHelper helper = AppHelper.primary;
            SdkEventStore store = helper.getApiClient();
            boolean enabled = helper.getStorage().isEnabled();
            JSONArray events = null;
            // When storage is disabled the store is dropped, so the method returns null without
            // touching the database.
            if (!enabled) {
                store = null;
            }

            if (store != null) {
                DataSources sources = store.sources;
                DatabaseHelper database = (DatabaseHelper) sources.database;
                List list;
                if (database == null) {
                    list = null;
                } else {
                    Object result;
                    try {
                        IBGCursor cursor = DatabaseHelper.query(database, "sdk_events", null, null, null, 254);
                        if (cursor == null) {
                            result = null;
                        } else {
                            // Курсор закрывается и при ошибке разбора.
                            try {
                                result = EventParser.parseEvents(cursor);
                            } catch (Throwable e) {
                                ResourceUtils.closeFinally(cursor, e);
                                throw e;
                            }
                            ResourceUtils.closeFinally(cursor, null);
                        }
                    } catch (Throwable e) {
                        // Any throwable from the query, parse or close becomes a failure value
                        // here, so the code below sees either a list or a Results.Failure.
                        result = FailureFactory.create(e);
                    }

                    Throwable error = Results.failureOf(result);
                    if (error != null) {
                        String message = error.getMessage();
                        CrashReporting.reportNonFatal(0, StringHelper.concat("", message == null ? "" : message), error);
                    }
                    Throwable loggedError = Results.failureOf(result);
                    if (loggedError != null) {
                        String message = loggedError.getMessage();
                        SdkLog.error("IBG-Core", StringHelper.concat("", message == null ? "" : message), loggedError);
                    }
                    // A failure value becomes null, which the code below treats the same as a
                    // missing database.
                    list = (List) (result instanceof Results.Failure ? null : result);
                }

                SdkLog.debug("IBG-Core", null!=list && !list.isEmpty() ? StringHelper.concat("queryAllEvents ", list) : StringHelper.concat("queryAllEvents ", list));
                if (list != null) {
                    // An empty table also yields null, while a table whose counts are all zero
                    // yields an empty array, because filtering happens after this check.
                    if (list.isEmpty()) {
                        list = null;
                    }

                    if (list != null) {
                        ArrayList<SdkEvent> positiveEvents = new ArrayList<>();
                        Iterator iterator = list.iterator();

                        while(iterator.hasNext()) {
                            Object item = iterator.next();
                            // Only events with a positive count are exported; for example, counts
                            // A=3 and B=0 give [{"key":"A","count":3}].
                            if (((SdkEvent) item).count > 0) {
                                positiveEvents.add((SdkEvent) item);
                            }
                        }

                        events = new JSONArray();
                        for (SdkEvent event : positiveEvents) {
                            JSONObject object = new JSONObject();
                            object.put("key", event.name);
                            object.put("count", event.count);
                            events.put(object);
                        }
                    }
                }
            }

            return events;
        } catch (Throwable thrown) {
            // Any throwable, such as a JSONException from put, is rethrown unchecked, so the
            // method needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Пробрасывает проверяемое исключение без его объявления.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
