/*
 * Function object with two behaviours chosen by kind. Kind 0 turns a validated session into an ANR
 * report: it finds trace-vld.txt under the session's bg_anr folder and loads the session State and
 * a matching screenshot. It then builds a CrashReport from the thread dump, renames the trace to
 * trace-mig.txt and inserts the report. Any other kind runs a raw SQL query and wraps the
 * resulting cursor.
 */
package anr.bgcheck;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import app.anr2.AnrReporter;
import anrmodel.CrashReport;
import lorrarel.CrashReporting;
import arrays.ArrayUtils;
import com.instabug.library.model.State;
import core.Outcome;
import core.ValuePair;
import com.instabug.library.internal.storage.cache.dbv2.IBGCursor;
import com.instabug.library.internal.storage.cache.dbv2.IBGWhereArg;
import errors.ErrorLogger;
import app.util.AppUtils;
import functions.Func1;
import internal.Checks;
import internal.LambdaBase;
import addresselement.Utils;
import threads.ThreadSourceProvider;

public final class TraceMigrator extends LambdaBase implements Func1 {
    public final int kind;
    /**
     * For kind 0 these are a CrashStateLoader and a Context; otherwise they are the SQL text and a
     * list of where arguments.
     */
    public final Object arg1;
    public final Object arg2;

    public TraceMigrator(Object obj, int i, Object obj2) {
        super(1);
        this.kind = i;
        this.arg1 = obj;
        this.arg2 = obj2;
    }

    @Override // functions.Func1
    public final Object invoke(Object obj) {
        Object obj2;
        Object obj3;
        switch (this.kind) {
            case 0:
                ValuePair pair = (ValuePair) obj;
                Checks.checkParameter("$dstr$dir$_u24__u24", pair);
                File file = (File) pair.first;
                CrashStateLoader crashStateLoader = (CrashStateLoader) this.arg1;
                Context context = (Context) this.arg2;
                crashStateLoader.getClass();
                try {
                    Checks.checkParameter("sessionDir", file);
                    File[] listFiles = file.listFiles(new SessionDirFilter(0));
                    File firstOrNull = listFiles == null ? null : (File) ArrayUtils.firstOrNull(listFiles);
                    // A missing bg_anr folder or an unreadable listing yields null, meaning the
                    // session has nothing to migrate.
                    File[] listFiles2 = firstOrNull == null ? null : firstOrNull.listFiles(new ValidatedTraceFilter());
                    obj2 = listFiles2 == null ? null : (File) ArrayUtils.firstOrNull(listFiles2);
                } catch (Throwable th) {
                    obj2 = ErrorLogger.createFailure(th);
                }
                File file2 = (File) Utils.logAndFallback(obj2, null, "BG ANRs-> Error while searching for validated trace file", false);
                // A session without a validated trace returns null without touching any file.
                if (file2 == null) {
                    return null;
                }
                try {
                    // The State is optional; without it no screenshot is looked up, and null is
                    // passed to the report builder.
                    State loadState = CrashStateLoader.loadState(file);
                    File findFileByState = loadState == null ? null : Utils.findFileByState(crashStateLoader.reproScreenshotsDir, loadState);
                    AnrReporter anrReporter = new AnrReporter(1);
                    String name = file.getName();
                    CrashReport buildFromThreadDump = anrReporter.buildFromThreadDump(context, new FileInputStream(file2), loadState, ThreadSourceProvider.Factory.create(), name, findFileByState);
                    obj3 = buildFromThreadDump;
                    // The type is set to 1 before the report is stored.
                    buildFromThreadDump.type = 1;
                    // Renaming before insertion marks the trace as handled even if insertion later
                    // throws.
                    AppUtils.renameFile(file2, "trace-mig.txt");
                    CrashReporting.insertAnr(buildFromThreadDump);
                    Utils.logInfo("BG ANRs-> Session " + file.getName() + " migrated");
                } catch (Throwable th2) {
                    obj3 = ErrorLogger.createFailure(th2);
                }
                // A failure in loading, building or inserting also renames the trace, so
                // ValidatedTraceFilter will not pick it up again.
                if (Outcome.exceptionOrNull(obj3) != null) {
                    AppUtils.renameFile(file2, "trace-mig.txt");
                }
                // Returns the inserted report, or null after logging when any step failed.
                return (CrashReport) Utils.logAndFallback(obj3, null, "BG ANRs-> Error while creating Anr incident.", false);
            default:
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                Checks.checkParameter("$this$makeReturnableDBOperation", sQLiteDatabase);
                // The where arguments are converted to a string array for rawQuery.
                return new IBGCursor(sQLiteDatabase.rawQuery((String) this.arg1, IBGWhereArg.argsListToStringArray((List) this.arg2)));
        }
    }
}
