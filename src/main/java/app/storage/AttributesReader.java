/*
 * Looks up the attribute map for one trace id; TraceRepository fills each loaded trace from it.
 */
package app.storage;

import java.util.HashMap;

public interface AttributesReader {
    HashMap loadAttributes(long traceId);
}
