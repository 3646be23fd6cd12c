/*
 * A function reference to BgAnrMigrator.toDirAndStartTime, used by migrate to pair each session
 * directory with a start time. From the files SessionFileFilter(1) accepts, c20.m_2.b0 chooses
 * one, and the start time is parsed from its name. If anything throws, the error is reported and
 * the directory is paired with null instead.
 */
package anr.bgcheck;

import logging.LogUtils;

import java.io.File;

public final class DirAndStartTimeRef extends kotlin.jvm.internal.FunctionReferenceImpl implements p20.l_2 {
    public DirAndStartTimeRef(BgAnrMigrator migrator) {
        super(1, migrator, BgAnrMigrator.class, "toDirAndStartTime", "toDirAndStartTime(Ljava/io/File;)Lkotlin/Pair;", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        File directory = (File) obj;
        q20.l_2.g("p0", directory);
        ((BgAnrMigrator) receiver).getClass();
        Object result;
        try {
            // listFiles returns null when the directory can't be listed, which leads to a null
            // start time rather than an exception.
            File[] files = directory.listFiles(new SessionFileFilter(1));
            File startTimeFile;
            if (files == null) {
                startTimeFile = null;
            } else {
                startTimeFile = c20.m_2.b0(files);
            }
            String name;
            Long startTime;
            if (startTimeFile != null && (name = startTimeFile.getName()) != null) {
                // The file name carries the session start time before the "-sst" suffix.
                startTime = z20.p_2.t(z20.u_2.X(name, "-sst"));
            } else {
                startTime = null;
            }
            result = new b20.j_2<>(directory, startTime);
        } catch (Throwable e) {
            result = hj.b_2.m(e);
        }
        return (b20.j_2) LogUtils.getOrReport(result, new b20.j_2<>(directory, null), "BG ANRs-> Couldn't extract session start time", false);
    }
}
