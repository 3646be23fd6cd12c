/*
 * Declares a single-method callback that takes one value and returns nothing.
 */
package app.core.functional;

public interface Consumer<T> {
   void accept(T scheduler);
}
