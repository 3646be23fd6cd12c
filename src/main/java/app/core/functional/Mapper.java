/*
 * Declares a function that maps one untyped value to another untyped value.
 */
package app.core.functional;

public interface Mapper {
    Object apply(Object value);
}
