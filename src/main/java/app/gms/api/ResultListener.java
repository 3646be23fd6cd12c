package app.gms.api;

/**
 * Listener told when a result is ready.
 */
public interface ResultListener<R extends Result> {
    void onReady();
}
