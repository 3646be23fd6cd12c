/*
 * Declares a final class with no fields or methods.
 */
package app.util6;

public final class EmptyHolder {}
