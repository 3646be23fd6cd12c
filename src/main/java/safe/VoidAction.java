/*
 * Single-method action that is run only for its side effects and returns nothing.
 */
package safe;

@FunctionalInterface
public interface VoidAction {
    void run();
}
