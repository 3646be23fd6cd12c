/*
 * A single check for whether some data may be disposed.
 */
package app.disposal;

@Deprecated
public interface DisposalCondition {
    boolean isDisposable();
}
