/*
 * Callback interface that takes one string argument and returns nothing.
 */
package app.concurrent;

public interface StringConsumer {

    void accept(final String string);

}
