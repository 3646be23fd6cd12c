/*
 * A single static method with an empty body; calling it has no effect.
 */
package app.util5;

public final class NoOp {
    public static void noOp() {
    }
}
