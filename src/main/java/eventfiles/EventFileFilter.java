/*
 * Accepts file names that begin with "event" and ignores the directory argument.
 */
package eventfiles;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File file, String str) {
        return str.startsWith("event");
    }
}
