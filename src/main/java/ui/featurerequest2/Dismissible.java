/*
 * Declares a single no-argument dismissal callback for implementers to supply.
 */
package ui.featurerequest2;

public interface Dismissible {
    void dismiss();
}
