/*
 * Single-method callback that delivers a boxed Boolean result, possibly null.
 */
package app.callback;

public interface BooleanCallback {
    void onResult(Boolean value);
}
