/*
 * Declares a checked exception type that adds no fields or constructors of its own.
 */
package app.concurrent;

public final class ExecutorTimeoutException extends Exception {

}
