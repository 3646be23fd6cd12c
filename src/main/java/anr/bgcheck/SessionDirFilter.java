/*
 * Filters the entries of a session folder: kind 0 accepts only a directory named bg_anr, and any
 * other kind accepts entries whose names end in -vld.
 */
package anr.bgcheck;

import java.io.File;
import java.io.FileFilter;

import internal.Checks;
import text.StringUtils;

public final class SessionDirFilter implements FileFilter {
    public final int kind;

    public SessionDirFilter(int i) {
        this.kind = i;
    }

    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        switch (this.kind) {
            case 0:
                if (!file.isDirectory() || !Checks.areEqual(file.getName(), "bg_anr")) {
                    return false;
                }
                return true;
            default:
                String name = file.getName();
                Checks.checkExpressionValue("file.name", name);
                // Unlike kind 0, this branch does not require the entry to be a directory.
                return StringUtils.endsWith(name, "-vld", false);
        }
    }
}
