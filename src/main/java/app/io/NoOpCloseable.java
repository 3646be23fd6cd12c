/*
 * A shared Closeable whose close does nothing, for callers that need something to close.
 */
package app.io;

import java.io.Closeable;

public final class NoOpCloseable implements Closeable
{
    public static final NoOpCloseable instance = new NoOpCloseable();

    @Override
    public final void close() {}
}
