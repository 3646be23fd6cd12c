/*
 * Holds one process-wide hash set wrapped for synchronized access.
 */
package app.sync4;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class SynchronizedRegistry {
    public static final Set registry = Collections.synchronizedSet(new HashSet());
}
