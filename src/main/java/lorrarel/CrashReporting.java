/*
 * Static helpers for crash and non-fatal reporting. They store, update and read ANR rows in
 * "anrs_table" inside database transactions. They filter non-fatal reports by stack frame and a
 * disable flag before passing them to SafeExecutor, and they hand built non-fatal records to a
 * named single-thread executor. Smaller reactive helpers run a scheduler callable, check for null
 * runnables, copy atomic arrays and send errors to the current thread's uncaught-exception
 * handler.
 */
package lorrarel;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import com.instabug.library.util.InstabugSDKLogger;

import com.instabug.library.model.State;

import reactive.Scheduler;

import com.instabug.library.Instabug;


import networklogs.TraceUtils;

import java.io.OutputStreamWriter;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReferenceArray;

import app.database.CoreUtils;

import app.cache.AttachmentStorage;

import attachment.Attachment;

import executors.ExecutorRegistry;

import model.UploadRecord;

import attachmentcache.AttachmentCache;

import storage.DatabaseManager;

import storage.SqlDatabase;

import safe.SafeExecutor;

import survey.SurveyUtils;

import com.instabug.library.util.threading.PoolProvider;

import crashes.CrashReport;

import errors.ExceptionHelper;

import carousels.CarouselModel;

import tasks.NonFatalReportTask;

public abstract class CrashReporting {
    public abstract com.google.android.material.carousel.a_2 createCarouselLayout(CarouselModel carouselModel, View view);

    /**
     * Returns the callable's result cast to Scheduler. A null result fails the null check, and
     * that error, any throwable from call(), or a failed cast goes to ExceptionHelper.wrap, and
     * the value it returns is thrown.
     */
    public static Scheduler callScheduler(Callable callable) {
        try {
            Scheduler scheduler = (Scheduler) callable.call();
            CoreUtils.checkNotNull("Scheduler Callable result can't be null", scheduler);
            return scheduler;
        } catch (Throwable throwable) {
            throw ExceptionHelper.wrap(throwable);
        }
    }

    /**
     * Scans in array order and returns the first frame whose class starts with "com.instabug." and
     * whose method is neither reportError nor reportNonFatal. For frames [app.Main.run,
     * com.instabug.X.reportError, com.instabug.Y.handle] the result is com.instabug.Y.handle. A
     * null array, an empty array or no match gives null.
     */
    public static StackTraceElement findInstabugElement(StackTraceElement[] stackTraceElementArr) {
        if (stackTraceElementArr != null && stackTraceElementArr.length > 0) {
            for (StackTraceElement stackTraceElement : stackTraceElementArr) {
                if (stackTraceElement.getClassName().startsWith("com.instabug.") && !stackTraceElement.getMethodName().equals("reportError") && !stackTraceElement.getMethodName().equals("reportNonFatal")) {
                    return stackTraceElement;
                }
            }
        }
        return null;
    }

    /**
     * Reads the state column of each row of anrs_table in cursor order. The list is empty when
     * there is no application context. On a query or read error the error is logged, the values
     * read so far are kept, and the cursor is still closed in the finally block.
     */
    public static ArrayList getAnrStates() {
        ArrayList arrayList = new ArrayList();
        if (Instabug.getApplicationContext() != null) {
            Cursor cursor = null;
            try {
                cursor = DatabaseManager.getInstance().getDatabase().query("anrs_table", new String[]{"state"}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        arrayList.add(cursor.getString(cursor.getColumnIndexOrThrow("state")));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                InstabugSDKLogger.v("IBG-CR", "Error while getting ANRs state files");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return arrayList;
    }

    /**
     * The throwable must be non-null because its stack trace is read at once. If no Instabug frame
     * is found, the call is only logged. Otherwise a NonFatalReportTask is built from the first
     * qualifying frame and run through SafeExecutor, unless non-fatals are disabled in
     * AttachmentCache, which is logged at debug level.
     */
    public static void reportNonFatal(final int level, final String str, final Throwable throwable) {
        if (!TraceUtils.hasInstabugFrame(throwable.getStackTrace())) {
            InstabugSDKLogger.v("IBG-Core", "Please refrain from using NonFatals.reportNonFatal as it is a private API");
        } else if (!AttachmentCache.getInstance().nonFatalsDisabled) {
            final StackTraceElement findInstabugElement = findInstabugElement(throwable.getStackTrace());
            SafeExecutor.execute(new NonFatalReportTask(findInstabugElement, throwable, str, level), "NonFatals.reportNonFatal");
        } else {
            InstabugSDKLogger.d("IBG-Core", "NonFatals disabled temporarily");
        }
    }

    /**
     * A close failure is logged together with the writer's simple class name and is not rethrown.
     */
    public static void closeQuietly(OutputStreamWriter outputStreamWriter) {
        try {
            outputStreamWriter.close();
        } catch (Throwable throwable) {
            InstabugSDKLogger.e("IBG-Core", "Failed to close ".concat(outputStreamWriter.getClass().getSimpleName()), throwable);
        }
    }

    public static void checkRunnable(Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException("run is null");
        }
    }

    /**
     * Updates the rows whose anr_id equals str. The transaction is marked successful only if
     * update returns without throwing, and endTransaction runs in either case.
     */
    public static void updateAnr(String str, ContentValues contentValues) {
        SqlDatabase database = DatabaseManager.getInstance().getDatabase();
        String[] strArr = {str};
        database.beginTransaction();
        try {
            database.update("anrs_table", contentValues, "anr_id=? ", strArr);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            synchronized (database) {
            }
        }
    }

    /**
     * Builds the upload record on the calling thread, then queues it on the
     * "ibg-non-fatal-executor" single-thread executor, so queued records run one at a time in
     * submission order. An Exception thrown while building or submitting is logged, not
     * propagated.
     */
    public static void parseNonFatal(Throwable throwable, StackTraceElement stackTraceElement, String str, int level) {
        try {
            InstabugSDKLogger.d("IBG-Core", "parsing nonfatal: " + throwable.getClass().getCanonicalName());
            UploadRecord createNonFatal = SurveyUtils.createNonFatal(stackTraceElement, throwable, str, level);
            // Touches the executor registry before locking on it.
            HashMap executors = ExecutorRegistry.executors;
            Executor executor;
            synchronized (ExecutorRegistry.class) {
                executor = PoolProvider.getSingleThreadExecutor("ibg-non-fatal-executor");
            }
            executor.execute(new androidx.core.app.a_2(6, createNonFatal));
        } catch (Exception parseError) {
            InstabugSDKLogger.e("IBG-Core", "parsing nonfatal error ", parseError);
        }
    }

    /**
     * The method is static synchronized, so concurrent inserts through this class run one after
     * another. The state URI and the user uuid are added only when they are non-null, and
     * crashReport.user itself is dereferenced without a check.
     */
    public static synchronized void insertAnr(CrashReport crashReport) {
        SqlDatabase database = DatabaseManager.getInstance().getDatabase();
        database.beginTransaction();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("anr_main_thread_data", crashReport.mainThreadData);
            contentValues.put("anr_rest_of_threads_data", crashReport.restOfThreadsData);
            contentValues.put("anr_upload_state", Integer.valueOf(crashReport.uploadState));
            State state = crashReport.state;
            if (state != null) {
                Uri uri = state.L;
                if (uri != null) {
                    contentValues.put("state", uri.toString());
                }
            }
            contentValues.put("anr_id", crashReport.anrId);
            contentValues.put("long_message", crashReport.longMessage);
            String str = crashReport.user.uuid;
            if (str != null) {
                contentValues.put("uuid", str);
            }
            // Each attachment is saved under the report's anrId before the row is inserted. A
            // result of -1 leaves that attachment's rowId unchanged, and any other result becomes
            // its rowId.
            for (Attachment attachment : (List<Attachment>) crashReport.getAttachments()) {
                long saveAttachment = AttachmentStorage.saveAttachment(attachment, crashReport.anrId);
                if (saveAttachment != -1) {
                    attachment.rowId = saveAttachment;
                }
            }
            database.insert("anrs_table", contentValues);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            synchronized (database) {
            }
        }
    }

    /**
     * Creates an array of the given component class with the same length and copies every slot as
     * read at that moment. For example, a length of 3 with String.class gives a String[3]. A null
     * source returns null, and a primitive class would fail the cast to Object[].
     */
    public static Object[] toArray(AtomicReferenceArray atomicReferenceArray, Class cls) {
        if (atomicReferenceArray == null) {
            return null;
        }
        Object[] objArr = (Object[]) Array.newInstance((Class<?>) cls, atomicReferenceArray.length());
        for (int i = 0; i < atomicReferenceArray.length(); i++) {
            objArr[i] = atomicReferenceArray.get(i);
        }
        return objArr;
    }

    /**
     * A null argument is replaced by a NullPointerException with an explanatory message.
     * IllegalStateException, NullPointerException, IllegalArgumentException and the three listed
     * reactive exception types pass through unchanged, and anything else is wrapped in a new f.
     * The result is printed and then handed to the current thread's uncaught-exception handler.
     */
    public static void onError(Throwable throwable) {
        if (throwable == null) {
            throwable = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            boolean isKnownType = false;
            if ((throwable instanceof io.reactivexport.exceptions.h_2) || (throwable instanceof io.reactivexport.exceptions.g_2) || (throwable instanceof IllegalStateException) || (throwable instanceof NullPointerException) || (throwable instanceof IllegalArgumentException) || (throwable instanceof io.reactivexport.exceptions.e_2)) {
                isKnownType = true;
            }
            if (!isKnownType) {
                throwable = new io.reactivexport.exceptions.f(throwable);
            }
        }
        throwable.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, throwable);
    }
}
