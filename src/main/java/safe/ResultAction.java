/*
 * Single-method action that produces a value. The preference actions return their results through
 * it.
 */
package safe;

@FunctionalInterface
public interface ResultAction<T> {
    T run();
}
