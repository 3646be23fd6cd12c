/*
 * Callback receiving the exception when a task fails.
 */
package app.tasks2;

public interface OnFailureListener {
    void onFailure(Exception e);
}
