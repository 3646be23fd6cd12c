/*
 * Reads a crash's stored message text from a database table keyed by crash id, returning it whole
 * when it is at most 150000 characters. Longer messages are fetched in 50000-character slices
 * through SQL substr and copied into the instance builder until the stack trace ends at a quote or
 * after more than 200 escaped tabs. The copy is then closed, and the message tail is searched for
 * dropped and terminated thread counts that finish the object. The builder, counter and flags are
 * instance fields, so calls on one instance share them.
 */
package app.crash;

import android.database.Cursor;

import b20.ElteTiaScreen;

import hj.ErrorLogger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pp.SqlDatabase;

import androidx.compose.material3.SheetState;

public final class CrashMessageReader {
    public final StringBuilder messageBuilder = new StringBuilder();

    /**
     * Counts escaped tab sequences met inside the stack trace; a count above 200 stops the chunked
     * read.
     */
    public int charCount;
    /**
     * Set once the stack trace cut-off is reached, which ends the chunk loop.
     */
    public boolean truncated;
    /**
     * Tells the next chunk that the stack trace has already begun, so that chunk is scanned from
     * its first character.
     */
    public boolean inStackTrace;

    /**
     * Selects the given columns of the row whose crash_id equals id, passing id as a bound
     * argument rather than in the SQL text.
     */
    public static Cursor queryCrash(final SqlDatabase db, final String id, final String[] projection) {
        return db.query("crashes_table", projection, "crash_id = ?", new String[]{id}, null);
    }

    public static String getPartialMessage(final SqlDatabase db, final String id,
                                           final long start, final long end) {
        final String[] projection = new String[1];
        // SQL substr is 1-based and takes a length, so start 1 and end 50000 give
        // substr(crash_message, 1, 50000), covering both ends.
        projection[0] = String.format("substr(crash_message, %d, %d) as partial_message", start, end - start + 1);

        String partialMessage = null;
        try (Cursor cursor = queryCrash(db, id, projection)) {
            if (cursor != null) {
                // A cursor with no row throws here, while a null cursor falls through to the
                // IllegalStateException below.
                if (!cursor.moveToFirst()) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                partialMessage = cursor.getString(cursor.getColumnIndexOrThrow("partial_message"));
            }
        }
        if (partialMessage == null) {
            throw new IllegalStateException("Something went wrong retrieving partial message for crash " + id);
        }
        return partialMessage;
    }

    public final String readCrashMessage(final SqlDatabase db, final String id) {
        final StringBuilder builder = this.messageBuilder;

        Long messageSize = null;
        // length() runs in SQL, so the size is known without loading the text.
        try (Cursor cursor = queryCrash(db, id, new String[]{"length(crash_message) as message_length"})) {
            if (cursor != null) {
                if (!cursor.moveToFirst()) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                messageSize = cursor.getLong(cursor.getColumnIndexOrThrow("message_length"));
            }
        }
        if (messageSize == null) {
            throw new IllegalStateException("Cursor is null while retrieving message length");
        }
        final long messageLength = messageSize;

        if (messageLength <= 150000L) {
            String partialMessage2 = null;
            try (Cursor cursor2 = queryCrash(db, id, new String[]{"crash_message"})) {
                if (cursor2 != null) {
                    if (!cursor2.moveToFirst()) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    partialMessage2 = cursor2.getString(cursor2.getColumnIndexOrThrow("crash_message"));
                }
            }
            if (partialMessage2 == null) {
                throw new IllegalStateException("Something went wrong while retrieving crash " + id + " message.");
            }
            return partialMessage2;
        }

        // Large messages are read in chunks and cut off at the end of the stack trace,
        // i.e. at its closing quote or after 200 escaped tabs.
        long offset = 0L;
        while (!this.truncated) {
            if (offset >= messageLength) break;

            final long start = offset + 1;
            // For 160000 characters the slices are 1 to 50000, 50001 to 100000, 100001 to 150000
            // and 150001 to 160000, with offset set to end after each.
            final long end = offset + Math.min(messageLength - offset, 50000L);

            final String partialMessage = getPartialMessage(db, id, start, end);

            final int markerIndex = SheetState.indexOf(partialMessage, "\"stackTrace\":\"", 0, false, 6);
            // 14 is the marker's length, so the index points at the first stack trace character;
            // with no marker, no position qualifies.
            int stackTraceStart = markerIndex < 0 ? Integer.MAX_VALUE : markerIndex + 14;
            final boolean inST = this.inStackTrace;
            if (inST) stackTraceStart = 0;
            final int length = partialMessage.length();
            int pos = 0;
            int nextPos;
            while (true) {
                if (pos >= length) {
                    offset = end;
                    break;
                }
                char charAt = partialMessage.charAt(pos);
                nextPos = pos + 1;
                // Only the backslash of a \t pair is tested; the t is appended on the next pass as
                // an ordinary character.
                boolean tab = charAt == '\\' && nextPos < length && partialMessage.charAt(nextPos) == 't';
                if (pos >= stackTraceStart && (tab || charAt == '\"')) {
                    charCount++;
                    // A quote ends the trace at once, otherwise the 201st escaped tab does;
                    // neither the quote nor that backslash is appended.
                    if (charAt == '\"' || charCount > 200) {
                        this.truncated = true;
                        this.inStackTrace = false;
                        offset = end;
                        break;
                    } else {
                        this.inStackTrace = true;
                        builder.append(charAt);
                    }
                } else {
                    builder.append(charAt);
                }
                pos = nextPos;
            }
        }
        // Closes the cut stack trace string and its enclosing object.
        builder.append("\"},");

        // The thread counts at the end of the message close the JSON object.
        final long lastMessageRead = messageLength - 10000L;
        Object readLast;
        try {
            final String lastPart = getPartialMessage(db, id, lastMessageRead, messageLength);
            readLast = lastPart;
            appendThreadCounts(lastPart);
        } catch (Throwable th) {
            readLast = ErrorLogger.createFailure(th);
        }

        // When the tail read ended in the catch branch, a lone brace closes the object in place of
        // the thread counts.
        if (ElteTiaScreen.exceptionOrNull(readLast) != null) builder.append("}");

        final String s = builder.toString();
        // Empties the builder so the next call starts with no leftover text.
        builder.setLength(0);
        return s;
    }

    public final void appendThreadCounts(final String str) {
        final Pattern compile = Pattern.compile("(\"droppedThreads\":\\d+),(\"terminatedThreads\":\\d+)", 0);
        final Matcher matcher = compile.matcher(str);
        // The find result is not checked; with no match, group throws IllegalStateException, which
        // the caller's catch turns into a failure value.
        matcher.find();
        final String group = matcher.group(1);
        // Each count is appended as its key and value, the second one closing the object.
        if (group != null) this.messageBuilder.append(group + ",");
        final String group2 = matcher.group(2);
        if (group2 != null) this.messageBuilder.append(group2 + "}");
    }
}
