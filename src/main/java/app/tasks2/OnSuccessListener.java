/*
 * Callback receiving a task's result when the task succeeds.
 */
package app.tasks2;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
