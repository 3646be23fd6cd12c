/*
 * Abstract holder typed by a result kind, with a nested callback that takes no arguments.
 */
package app.gms.api;

import com.google.android.gms.common.api.Result;

public abstract class PendingResult<R extends Result> {
    public interface Callback {
        void onDone();
    }
}
