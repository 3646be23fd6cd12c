/*
 * A one-method sink for single boolean values.
 */
package app.ui;

/**
 * Sink that ConfigCallback.writeFlags writes its flags to, one boolean at a time, in call order.
 */
public interface UiWriter {
    void writeBoolean(boolean value);
}
