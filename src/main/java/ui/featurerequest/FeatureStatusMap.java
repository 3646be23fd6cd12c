/*
 * Builds, once at class load, the table that setStatusText reads at index status - 1. Statuses 1
 * to 5 map to cases 4, 3, 2, 1 and 5 (open, planned, in progress, completed and maybe later). Any
 * further slot stays 0 and falls to the default branch.
 */
package ui.featurerequest;

import util.PriorityProvider;

// Maps a status ordinal to the case used when showing that status
public abstract class FeatureStatusMap {
    public static final int[] statusIndexMap = new int[PriorityProvider.values(5).length];

    static {
        try {
            statusIndexMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            statusIndexMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            statusIndexMap[1] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            statusIndexMap[0] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            statusIndexMap[4] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
