package app.threads;

import c20.n0_2;

import java.io.File;
import java.util.Comparator;

/**
 * Both modes order in descending sequence because the arguments are swapped before comparing.
 */
public final class DescendingComparator implements Comparator {
    // 0 orders threads by id, otherwise files by modification time; highest first in both cases
    public final int mode;

    public DescendingComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.mode) {
            case 0:
                return n0_2.p(((Thread) second).getId(), ((Thread) first).getId());
            default:
                return n0_2.p(((File) second).lastModified(), ((File) first).lastModified());
        }
    }
}
