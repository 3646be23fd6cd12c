/*
 * Function run after a task completes; it turns that task into a new value and may throw.
 */
package app.tasks2;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult continueWith(Task<TResult> task) throws Exception;
}
