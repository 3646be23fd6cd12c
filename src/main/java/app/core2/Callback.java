/*
 * Declares a single hook, onCleanup, with no arguments and no result.
 */
package app.core2;

public interface Callback {

    void onCleanup();
}
