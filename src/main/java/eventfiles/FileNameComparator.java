package eventfiles;

import java.io.File;
import java.util.Comparator;

public final class FileNameComparator implements Comparator {

    public final int mode;

    public FileNameComparator( int mode) {
        this.mode = mode;
    }

    // Mode 0 orders files by name, descending; any other mode orders by string value.
    @Override
    public final int compare(Object obj1, Object obj2) {
        switch (mode) {
            case 0:
                {
                    File file = (File) obj1;
                    // Case 0 compares the second file's name against the first, so larger names
                    // sort first, e.g. "event_9" before "event_10".
                    return ((File) obj2).getName().compareTo(file.getName());
                }
            default:

                // Null inputs compare as the string "null" here.
                return String.valueOf(obj1).compareTo(String.valueOf(obj2));
        }
    }
}
