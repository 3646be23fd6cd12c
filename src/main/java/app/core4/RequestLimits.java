/*
 * A plain holder for request retries, the error count, a timeout in milliseconds (10000 by
 * default) and a tag.
 */
package app.core4;

import java.io.Serializable;

public final class RequestLimits implements Serializable {
    public int retries;
    public int errorCount = 0;
    public int timeoutMs = 10000;
    public String tag;
}
