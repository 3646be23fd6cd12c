/*
 * Declares an abstract class with no fields or methods of its own.
 */
package app.instabug.core;

public abstract class StatusSwitchMap {
}
