/*
 * Filters the files inside a bg_anr folder: kind 0 accepts only the baseline trace-bl.txt, and
 * other kinds accept names ending in -sst.
 */
package anr.bgcheck;

import java.io.File;
import java.io.FileFilter;

import internal.Checks;
import text.StringUtils;

public final class TraceFileFilter implements FileFilter {
    public final int kind;

    public TraceFileFilter(int i) {
        this.kind = i;
    }

    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        switch (this.kind) {
            case 0:
                // The name must match exactly, so renamed traces such as trace-vld.txt or
                // trace-mig.txt are excluded.
                return Checks.areEqual(file.getName(), "trace-bl.txt");
            default:
                String name = file.getName();
                Checks.checkExpressionValue("file.name", name);
                return StringUtils.endsWith(name, "-sst", false);
        }
    }
}
