/*
 * Empty final class with no members and no behavior.
 */
package q20;

public final class f_2 {}
