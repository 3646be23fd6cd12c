package app.gms.api;

/**
 * Result holder that only declares a completion callback type.
 */
public abstract class PendingResult<R extends Result> {
    public interface Callback {
        void onDone();
    }
}
