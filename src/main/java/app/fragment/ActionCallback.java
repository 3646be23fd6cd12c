/*
 * Callback contract with one hook, onComplete, run when some action finishes; ReportCallback is
 * one implementation.
 */
package app.fragment;

public interface ActionCallback {
    void onComplete();
}
