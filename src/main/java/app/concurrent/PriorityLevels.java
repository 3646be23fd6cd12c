package app.concurrent;

import util.PriorityProvider;

public abstract class PriorityLevels {

    /* Switch indices looked up by level ordinal */
    public static final int[] levels;

    static {
        // Sized from the provider's level count; assumes at least two levels.
        levels = new int[PriorityProvider.values(2).length];

        levels[0] = 1;
        levels[1] = 2;
    }

}
