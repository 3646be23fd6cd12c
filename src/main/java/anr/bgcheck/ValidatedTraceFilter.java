/*
 * Accepts only a file named exactly trace-vld.txt, the name SessionValidator gives a baseline once
 * it holds the trace of a detected incident.
 */
package anr.bgcheck;

import java.io.File;
import java.io.FileFilter;

import internal.Checks;

public final class ValidatedTraceFilter implements FileFilter {
    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        return Checks.areEqual(file.getName(), "trace-vld.txt");
    }
}
