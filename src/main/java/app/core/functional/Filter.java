/*
 * Declares a predicate that tests one untyped value and returns true or false.
 */
package app.core.functional;

public interface Filter {
    boolean test(Object value);
}
