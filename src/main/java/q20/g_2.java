/*
 * Interface with a single method that returns a b20.d_2 of any type argument.
 */
package q20;

public interface g_2 {
    b20.d_2<?> c();
}
