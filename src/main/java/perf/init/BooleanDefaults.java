/*
 * Holds one shared Boolean constant whose value is Boolean.FALSE.
 */
package perf.init;

public final class BooleanDefaults {

    public static final Boolean defaultFlag = Boolean.FALSE;
}
