/*
 * Function object with two behaviours chosen by kind. Kind 0 validates one background ANR session:
 * it finds the baseline trace-bl.txt in the session's bg_anr folder and looks up process exit
 * records since the session start. If a matching record with a trace exists, it writes that trace
 * over the baseline and renames the file trace-vld.txt; otherwise the baseline becomes
 * trace-mig.txt. Any other kind inserts a row into a SQLite table, and the three arg fields carry
 * the inputs for whichever behaviour runs.
 */
package anr.bgcheck;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.ListIterator;

import arrays.ArrayUtils;
import arrays.CoreUtils;
import core.Outcome;
import core.UnitValue;
import core.ValuePair;
import com.instabug.library.internal.storage.cache.dbv2.IBGContentValues;
import errors.ErrorLogger;
import exitinfo.InfoProvider;
import exitinfo.ReasonInfo;
import exitinfo.ReasonInfoProvider;
import app.util.AppUtils;
import functions.Func1;
import internal.Checks;
import internal.LambdaBase;
import internal.LongBox;
import addresselement.Utils;

public final class SessionValidator extends LambdaBase implements Func1 {
    /**
     * Selects the behaviour: 0 for session validation, anything else for a database insert.
     */
    public final int kind;
    /**
     * For kind 0 these are a CrashStateLoader, a Context and a LongBox holding the cut-off time;
     * otherwise they are the table name, the null-column hack and the row values.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public SessionValidator(int kind, Object arg1, Object arg2, Object arg3) {
        super(1);
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override // functions.Func1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                ValuePair pair = (ValuePair) obj;
                Checks.checkParameter("dirAndStartTime", pair);
                CrashStateLoader crashStateLoader = (CrashStateLoader) this.arg1;
                Context context = (Context) this.arg2;
                // The cut-off is read once per call, so later changes to the box do not affect
                // this session.
                long startTime = ((LongBox) this.arg3).value;
                crashStateLoader.getClass();
                File sessionDir = (File) pair.first;
                Long sessionStartTime = (Long) pair.second;
                Object outcome = null;
                Object baselineSearch;
                try {
                    Checks.checkParameter("sessionDir", sessionDir);
                    File[] listFiles = sessionDir.listFiles(new SessionDirFilter(0));
                    // A missing or unreadable folder makes listFiles return null, which is treated
                    // like an absent baseline.
                    File bgAnrDir = listFiles == null ? null : (File) ArrayUtils.firstOrNull(listFiles);
                    if (bgAnrDir != null) {
                        File[] listFiles2 = bgAnrDir.listFiles(new TraceFileFilter(0));
                        baselineSearch = listFiles2 != null ? (File) ArrayUtils.firstOrNull(listFiles2) : null;
                    } else {
                        baselineSearch = null;
                    }
                } catch (Throwable th) {
                    baselineSearch = ErrorLogger.createFailure(th);
                }
                // Search errors are logged and fall back to null, so a session without a baseline
                // is skipped without renaming anything.
                File baseline = (File) Utils.logAndFallback(baselineSearch, null, "BG ANRs-> Error while searching for baseline file", false);
                if (baseline != null) {
                    try {
                        InfoProvider infoProvider = crashStateLoader.insightsProvider;
                        // A null start time throws, and the surrounding catch turns that into a
                        // failure that renames the baseline to trace-mig.txt.
                        if (sessionStartTime == null) {
                            throw new IllegalArgumentException("Required value was null.".toString());
                        }
                        long sessionStart = sessionStartTime.longValue();
                        ((ReasonInfoProvider) infoProvider).getClass();
                        Checks.checkParameter("ctx", context);
                        // Exit records are requested from the session start up to the current
                        // time.
                        List infos = ReasonInfoProvider.collect(context, sessionStart, System.currentTimeMillis()).infos;
                        Utils.logInfo("BG ANRs-> Reasonable Info for session " + sessionDir.getName() + " " + infos);
                        // Walks back from the end to the first info older than the start time
                        ListIterator iterator = infos.listIterator(infos.size());
                        Object found;
                        // For records with timestamps 100, 200 and 300 and a cut-off of 250, the
                        // walk skips 300 and stops at 200; if every record is at or after the
                        // cut-off, found is null.
                        do {
                            if (!iterator.hasPrevious()) {
                                found = null;
                                break;
                            }
                            found = iterator.previous();
                        } while (!(((ReasonInfo) found).timestamp < startTime));
                        ReasonInfo prominent = (ReasonInfo) found;
                        Utils.logInfo("BG ANRs-> Prominent info for session " + sessionDir.getName() + " " + prominent);
                        ReasonInfo info = prominent;
                        // Only a record whose reason is 6 and whose importance is not 100 is kept;
                        // any other record is dropped as if none were found.
                        if (info != null && !(info.reason == 6 && info.importance != 100)) {
                            info = null;
                        }
                        if (info != null) {
                            BaselineTraceWriter writer = new BaselineTraceWriter(baseline);
                            // The record supplies its trace stream on demand, and the stream may
                            // be null.
                            InputStream stream = (InputStream) info.traceStream.invoke();
                            UnitValue written;
                            if (stream == null) {
                                written = null;
                            } else {
                                // The stream is closed whether writing succeeds or throws, and a
                                // throw reaches the outer catch.
                                try {
                                    writer.invoke(stream);
                                } catch (Throwable th) {
                                    CoreUtils.closeFinally(stream, th);
                                    throw th;
                                }
                                CoreUtils.closeFinally(stream, null);
                                written = UnitValue.INSTANCE;
                            }
                            // Without a trace there is nothing to validate, so the session is
                            // handled as having no incident.
                            if (written == null) {
                                info = null;
                            }
                            if (info != null) {
                                Utils.logInfo(Checks.concat("BG ANRs-> An incident detected for session ", sessionDir.getName()));
                                // The new name is what ValidatedTraceFilter matches when
                                // TraceMigrator later looks for sessions to migrate.
                                AppUtils.renameFile(baseline, "trace-vld.txt");
                                outcome = info;
                            }
                        }
                        // Covers every no-incident path, including a dropped record or a missing
                        // trace; the rename result becomes the outcome.
                        if (outcome == null) {
                            Utils.logInfo(Checks.concat("BG ANRs-> No incidents detected for session ", sessionDir.getName()));
                            outcome = AppUtils.renameFile(baseline, "trace-mig.txt");
                        }
                    } catch (Throwable th) {
                        outcome = ErrorLogger.createFailure(th);
                    }
                    Utils.logIfFailure("BG ANRs-> Couldn't validate session", outcome, false);
                    // After a failure the baseline is still renamed, so the trace-bl.txt filter no
                    // longer matches it and the session is not validated again.
                    if (Outcome.exceptionOrNull(outcome) != null) {
                        AppUtils.renameFile(baseline, "trace-mig.txt");
                    }
                }
                // Kind 0 always returns Unit; its results show only in the renamed file and the
                // logs.
                return UnitValue.INSTANCE;
            }
            default:
                SQLiteDatabase database = (SQLiteDatabase) obj;
                Checks.checkParameter("$this$makeReturnableDBOperation", database);
                // Returns the boxed result of SQLiteDatabase.insert, which is the new row ID or -1
                // on error.
                return database.insert((String) this.arg1, (String) this.arg2, ((IBGContentValues) this.arg3).toContentValues());
        }
    }
}
