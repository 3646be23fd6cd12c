/*
 * Holds a static int table whose size comes from PriorityProvider.values(3), with its first three
 * slots set to 1, 2 and 3.
 */
package app.core2;

import util.PriorityProvider;

public abstract class IdSequences
{

    public static final int[] values;

    static {
        values = new int[PriorityProvider.values( 3).length];
        values[0] = 1;
        values[1] = 2;
        values[2] = 3;
    }

}
