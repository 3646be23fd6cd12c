/*
 * Maps a successful result to a follow-up task that supplies the next result.
 */
package app.tasks2;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> continueWithTask(TResult result);
}
