/*
 * Builds ANR crash reports and does small database and settings chores, with behaviour picked by
 * the integer mode given at construction. buildFromThreadDump parses a thread dump stream into a
 * JSON error object and a JSON thread list. createLorraRel builds the same two parts from a
 * ThreadDump of the main thread and a supplied stack trace. Both then fill the report's State when
 * there is one, save it and serialize it to an anr_state file in the report directory, and both
 * finish with addAttachmentFiles. The singleton from getInstance uses mode 3, mode 6 switches
 * resetSyncState and removeSessions from session_table to user_attributes_table, and mode 9 only
 * changes toString.
 */
package app.anr2;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import androidx.compose.material3.l0_2;

import app.AppTheme;
import app.AttachmentCache;

import com.instabug.library.Instabug;
import app.core2.ToggleState;

import com.instabug.library.util.InstabugSDKLogger;
import base.Lazy;
import base.Pair;
import base.Result;

import collections.EmptyMap;
import collections.MapUtils;

import com.instabug.library.model.State;

import app.crash2.CommonUtils;

import config.ConfigHolder;

import core.CoreComponent;

import coroutines.CoroutineStarter;

import crash.CrashReport;

import database.DatabaseManager;
import database.SqlDatabase;

import errors.ErrorLogger;

import files.FileHelper;

import functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logs.InstabugLogsCollector;
import logs.NetworkLogsStore;

import model.Attachment;
import model.AttachmentList;
import model.UserAttribute;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import payments.ExtraParams;

import persistence.ReportSaver;

import privacy.PrivacyUtils;

import reports.ReportMode;
import reports.ReportSource;

import app.instabug.core.SdkHelper;

import sequences.SequenceBuilder;
import sequences.SequenceBuilderIterator;
import sequences.SequenceIterator;
import sequences.Sequences;
import sequences.TransformedSequence;

import serialization.StateSerializer;

import app.services.ServiceLocator;

import app.survey.store.SurveyDatabase;

import text.Strings;

import app.threads.MainThreadInfo;
import threaddump.ThreadDump;
import threaddump.ThreadInfo;

import anr.bgcheck.BlankCheck;
import anr.bgcheck.ThreadBlock;
import anr.bgcheck.ThreadBlockBuilder;
import anr.bgcheck.ThreadBlockFactory;
import anr.bgcheck.ThreadBlocksStream;
import anr.bgcheck.ThreadFramesSequence;

import time.TimeUtils;

import uris.UriValidator;

import userdata.UserEventsSerializer;
import userdata.UserIdentity;

import userstore.UserDataManager;

public final class AnrReporter implements Consumer {

    /**
     * Filled lazily by getInstance and then reused, so it always holds a mode-3 instance.
     */
    public static AnrReporter instance;
    /**
     * Set once at construction. The methods here test only for 6 and 9, and every other value
     * takes the default branches.
     */
    public final int mode;

    public AnrReporter(int mode) {
        this.mode = mode;
    }

    /**
     * Without a Settings instance this returns a newly built SettingsConfig that isn't stored, so
     * each such call gets a separate object.
     */
    public static settings.SettingsConfig getCurrentConfig() {
        settings.Settings current = settings.Settings.getInstance();
        if (current == null) {
            return new settings.SettingsConfig();
        }
        return current.config;
    }

    public static void addAttachmentFiles(Context context, CrashReport crashReport) {
        // Nothing is added unless at least one attachment URI is registered. The map is fetched
        // again on each call, so it is read three times here.
        if (SdkHelper.getAttachmentUris() != null && SdkHelper.getAttachmentUris().size() >= 1) {
            for (Map.Entry<Uri, String> entry : SdkHelper.getAttachmentUris().entrySet()) {
                // Each URI key is checked together with its string value. A null result skips only
                // that entry, and the loop goes on.
                Uri uri = UriValidator.validate(context, entry.getKey(), entry.getValue());
                if (uri != null) {
                    Attachment.Type type = Attachment.Type.ATTACHMENT_FILE;
                    // Each accepted URI is added as ATTACHMENT_FILE with the flag false, whereas
                    // visual steps take their flag from the file helper.
                    crashReport.attachments.add(uri, type, false);
                }
            }
        }
    }

    public static void addVisualUserSteps(CrashReport crashReport, Context context, File userStepsFile) {
        // A null steps file leaves the report untouched.
        if (userStepsFile == null) {
            return;
        }
        File directory = crashReport.getFileDirectory(context);
        // The helper returns a pair: first a string that is parsed as a URI below, or null when
        // nothing was produced, and second a Boolean passed on as the attachment flag.
        Pair createVisualSteps = FileHelper.createVisualSteps(context, crashReport.id, directory, userStepsFile);
        Object visualSteps = createVisualSteps.first;
        // With no URI there is nothing to attach, so the Boolean in second is not read.
        if (visualSteps == null) {
            return;
        }
        Uri parse = Uri.parse((String) visualSteps);
        Attachment.Type type = Attachment.Type.VISUAL_USER_STEPS;
        boolean booleanValue = (Boolean) createVisualSteps.second;
        crashReport.attachments.add(parse, type, booleanValue);
    }

    public static Map mergeExtraParams(LinkedHashMap userData, ExtraParams extraParams) {
        // The loop keeps the first element from the iterable built from the two key names that
        // userData contains, so only one of the two nested maps is ever merged.
        Iterator it = ((Iterable) l0_2.y(new String[]{"source_data", "payment_method_data"})).iterator();
        Object obj = null;
        while (it.hasNext()) {
            Object next = it.next();
            if (userData.containsKey((String) next)) {
                obj = next;
                break;
            }
        }
        String str = (String) obj;
        // When neither key is present, or its value isn't a Map, userData is returned as it was
        // passed in.
        if (str != null) {
            Object obj2 = userData.get(str);
            Map map = obj2 instanceof Map ? (Map) obj2 : null;
            if (map != null) {
                Map<String, String> map2 = null;
                if (extraParams != null) {
                    map2 = extraParams.toParamMap();
                }
                // A null extraParams is replaced by EmptyMap.INSTANCE, so plus never receives null
                // for the extra parameters.
                LinkedHashMap merged = MapUtils.plus(map, map2 == null ? EmptyMap.INSTANCE : map2);
                // The merged nested map goes back under the same key through a second plus with a
                // one-entry map, and the method returns that result rather than the caller's map.
                userData = MapUtils.plus(userData, CommonUtils.singletonMapOf(new Pair<>(str, merged)));
            }
        }
        return userData;
    }

    public static AnrReporter getInstance() {
        if (instance == null) {
            // The shared instance uses mode 3, so it takes the default branch of every mode
            // switch.
            instance = new AnrReporter(3);
        }
        return instance;
    }

    @Override
    public final void accept(Object obj) {
    }

    /**
     * Produces a BG_ANR report whose error object describes the first main thread found and whose
     * thread list holds at most 200 threads. Blocks are filtered by BlankCheck, and the loop
     * applies ThreadBlockFactory itself to each block taken from the inner sequence.
     */
    public final CrashReport buildFromThreadDump(
            Context context,
            FileInputStream inputStream,
            State state,
            ReportMode reportMode,
            String sessionId,
            File userStepsFile
    ) throws JSONException {

        // Collects every thread that is written into the report's thread list. The number of
        // threads left out is derived from its length after the loop.
        JSONArray droppedThreads = new JSONArray();
        // When the dump has no main thread this stays an empty object, apart from the two counts
        // added after the loop.
        JSONObject errorObj = new JSONObject();
        ThreadBlockBuilder blockBuilder = new ThreadBlockBuilder();
        ThreadBlocksStream blocksStream = new ThreadBlocksStream(inputStream, blockBuilder, null);
        TransformedSequence threads = Sequences.map(
                Sequences.filter(SequenceBuilder.constrainOnce(new SequenceIterator(blocksStream)), BlankCheck.INSTANCE),
                ThreadBlockFactory.INSTANCE);
        Iterator it = threads.sequence.iterator();
        int threadsTotal = 0;
        int terminatedCount = 0;
        // Becomes 1 once the first main thread has been handled. Any later thread that reports
        // being main is then handled as an ordinary thread.
        int mainCount = 0;

        while (it.hasNext()) {
            ThreadBlock thread = (ThreadBlock) threads.transformer.invoke(it.next());
            threadsTotal++;
            boolean isMainThread = thread.isMainThread() && mainCount == 0;
            Matcher matcher = (Matcher) thread.attrsMatcher.getValue();
            Object state2;
            try {
                // Group 4 of the attribute matcher holds the thread state. A missing group means
                // not terminated, and the state is compared with TERMINATED's name through
                // Strings.equals with its flag set to true.
                String threadState = matcher.group(4);
                state2 = threadState == null ? false : Strings.equals(threadState, Thread.State.TERMINATED.name(), true);
            } catch (Throwable e) {
                // Any failure, such as calling group on a matcher that hasn't matched, is wrapped
                // instead of escaping the loop.
                state2 = ErrorLogger.wrap(e);
            }
            // A thread whose state can't be read counts as not terminated.
            if (Result.exceptionOrNull(state2) != null) {
                state2 = Boolean.FALSE;
            }
            boolean isTerminated = (Boolean) state2;
            // Terminated threads are only counted and never listed. The exception is the first
            // main thread, which is listed whatever its state.
            if (isTerminated && !isMainThread) {
                terminatedCount++;
            } else {
                if (!isMainThread) {
                    // One slot stays free for the main thread until it has been found.
                    int i = mainCount != 0 ? 200 : 199;
                    // Example: with no main thread yet, a non-main thread that arrives when the
                    // list already holds 199 is skipped, which leaves room for the main thread. So
                    // the list never holds more than 200, and skipped threads end up in the
                    // dropped count.
                    if (droppedThreads.length() >= i) {
                        continue;
                    }
                }
                // isTerminated is reused here to mean that no main thread has been listed yet, and
                // it gates the isMain flag written below.
                isTerminated = mainCount == 0;

                JSONObject threadObj = new JSONObject();
                JSONObject data = thread.toJson();
                // The call made with 100 returns the trace text and the number of dropped frames,
                // and both go into this thread's entry.
                Pair stacktrace = ThreadBlock.buildStacktrace(thread, 100, null, 2);
                String stacktraceString = (String) stacktrace.first;
                int droppedFrames = ((Number) stacktrace.second).intValue();
                // True only for the first main thread. Later main-flagged threads get false
                // because isTerminated is false by then.
                data.put("isMain", thread.isMainThread() && isTerminated);
                data.put("isCrashing", false);
                data.put("stackTrace", stacktraceString);
                data.put("droppedFrames", droppedFrames);

                threadObj.put("thread", data);
                droppedThreads.put(threadObj);
                if (isMainThread) {
                    // Entered at most once, because mainCount is set to 1 below.
                    errorObj = new JSONObject();
                    errorObj.put("thread", thread.toJson());
                    JSONObject anrObj = new JSONObject();
                    anrObj.put("name", "ANRError: Application Not Responding for at least 5000 ms.");
                    anrObj.put("exception", "An ANR is detected while the app is in the background.");
                    anrObj.put("stackTrace",
                            ThreadBlock.buildStacktrace(thread, 0, "An ANR is detected while the app is in the background.", 1).first);
                    ThreadFramesSequence framesSequence = new ThreadFramesSequence(thread, null);
                    SequenceBuilderIterator frames = new SequenceBuilderIterator<>();
                    // A coroutine-backed iterator produces the frames, and only the first one is
                    // read. An empty sequence gives a null location, and the error then has no
                    // location key.
                    frames.nextStep = CoroutineStarter.createCoroutine(frames, frames, framesSequence);
                    Pair firstFrame = (Pair) (!frames.hasNext() ? null : frames.next());
                    String location;
                    if (firstFrame == null) {
                        location = null;
                    } else {
                        location = (String) firstFrame.second;
                    }
                    if (location != null) {
                        // The pattern matches any text that contains a colon, and such text is
                        // taken as already having a line part.
                        Pattern pattern = Pattern.compile("(.*):(.*)");
                        // Locations without a line number get -2 for native frames and -1 otherwise.
                        if (!pattern.matcher(location).matches()) {
                            // For example, Native Method becomes Native Method:-2 and Foo.java
                            // becomes Foo.java:-1, while Foo.java:42 stays as it is.
                            location = location + ":" + (Strings.equals(location, "Native Method", true) ? -2 : -1);
                        }
                    }
                    // Set even when no location was found, so no later thread can replace the
                    // error object.
                    mainCount = 1;
                    if (location != null) {
                        anrObj.put("location", location);
                    }
                    errorObj.put("error", anrObj);
                }
            }
        }

        // Example: 250 threads, of which 10 are terminated and 200 are listed, gives 40 dropped.
        // Terminated threads are reported separately and are not part of this count.
        errorObj.put("droppedThreads", threadsTotal - terminatedCount - droppedThreads.length());
        errorObj.put("terminatedThreads", terminatedCount);
        long timestamp = System.currentTimeMillis();
        CrashReport crashReport = new CrashReport(
                String.valueOf(timestamp),
                errorObj.toString(),
                droppedThreads.toString(),
                "An ANR is detected while the app is in the background.",
                state,
                reportMode
        );
        crashReport.sessionId = sessionId;
        crashReport.type = ReportSource.Type.BG_ANR;

        final State reportState = crashReport.state;
        // Without a State no visual steps are added and nothing is saved or serialized, but
        // attachment files are still added below.
        if (reportState != null) {
            reportState.M = "background";
            addVisualUserSteps(crashReport, context, userStepsFile);
            final State state3 = crashReport.state;
            AppTheme companion3 = AppTheme.getInstance();
            companion3.getClass();
            AttachmentCache.clear();
            // The state is saved with an empty AttachmentList after the cache is cleared, and only
            // then is it serialized.
            ReportSaver.save(state3, new AttachmentList());
            final State state4 = crashReport.state;
            // The state is serialized into an anr_state file inside the report's own directory,
            // and the URI returned by serialize is stored on the state.
            final File anrState = FileHelper.resolveFile(crashReport.getFileDirectory(context), "anr_state");
            final StateSerializer serializer = new StateSerializer(anrState, state4.b());
            state4.L = (Uri) serializer.serialize(context);
        }
        addAttachmentFiles(context, crashReport);
        return crashReport;
    }

    /**
     * Builds an ANR report from a given stack trace and message, and fills the State with user
     * events, app version, user data, logs, phone number and visual steps as the feature switches
     * allow. When no application context is available it logs a warning and returns null.
     */
    public final CrashReport createLorraRel(String stackTrace, String anrMessage, ReportMode reportMode) throws JSONException {
        Context context = Instabug.getApplicationContext();
        if (context == null) {
            InstabugSDKLogger.w("IBG-CR", "Couldn't create a new instance of ANR due to a null context.");
            return null;
        }
        MainThreadInfo mainThreadInfo = MainThreadInfo.INSTANCE;
        ThreadInfo threadInfo = new ThreadInfo("ANRError: Application Not Responding for at least 5000 ms.", stackTrace);
        // The main thread info and a ThreadInfo named with the ANR error text feed the ThreadDump,
        // and its error and threads JSON become the report's two JSON strings.
        ThreadDump threadDump = new ThreadDump(mainThreadInfo, threadInfo, null, 60);

        String jSONObject = threadDump.error.toString();
        String jSONArray = threadDump.threads.toString();
        String timeString = String.valueOf(System.currentTimeMillis());
        State build = new State.a_2(context).a(true, true);
        CrashReport crashReport = new CrashReport(timeString, jSONObject, jSONArray, anrMessage, build, reportMode);
        if (crashReport.state != null) {
            Context context4 = Instabug.getApplicationContext();
            ToggleState enabled = ToggleState.ENABLED;
            // User events are added only with a non-null context, no privacy restriction and
            // USER_EVENTS enabled. A JSON failure is logged, and the report goes on without them.
            if (context4 != null && !PrivacyUtils.isRestricted(context4) && SdkHelper.getFeatureStatus("USER_EVENTS") == enabled) {
                try {
                    State state = crashReport.state;
                    state.getClass();
                    state.K = UserEventsSerializer.serialize(NetworkLogsStore.getInstance().getLogsForSession(state.T)).toString();
                } catch (JSONException e) {
                    InstabugSDKLogger.e("IBG-CR", "Got error while parsing user events logs", e);
                }
            }

            AppTheme companion = AppTheme.getInstance();
            companion.getClass();
            AttachmentCache.clear();
            State state1 = crashReport.state;
            AppTheme companion2 = AppTheme.getInstance();
            companion2.getClass();
            state1.H = AppTheme.getAppVersion();
            State state2 = crashReport.state;
            state2.y = State.a_2.c(state2.T);
            // USER_DATA and INSTABUG_LOGS must each be exactly ENABLED. Any other status leaves
            // the field as it was built.
            if (SdkHelper.getFeatureStatus("USER_DATA") == enabled) {
                State state3 = crashReport.state;
                AppTheme companion3 = AppTheme.getInstance();
                companion3.getClass();
                state3.F = AppTheme.getUserData();
            }

            if (SdkHelper.getFeatureStatus("INSTABUG_LOGS") == enabled) {
                crashReport.state.x = InstabugLogsCollector.collect();
            }

            // The number is encrypted only when REPORT_PHONE_NUMBER is available and the state
            // already holds a value in N. In every other case the stored number from
            // UserDataManager is used.
            if (SdkHelper.isFeatureAvailable("REPORT_PHONE_NUMBER")) {
                State state4 = crashReport.state;
                String str2 = state4.N;
                if (str2 != null) {
                    state4.J = UserDataManager.encryptPhoneNumber(str2);
                } else {
                    crashReport.state.J = UserDataManager.getPhoneNumber();
                }
            } else {
                crashReport.state.J = UserDataManager.getPhoneNumber();
            }
            Lazy timeUtils = TimeUtils.INSTANCE;
            CoreComponent coreComponent = CoreComponent.instance;
            coreComponent.getClass();
            if (CoreComponent.getConfig().isAnrEnabled()) {
                crashReport.state.j();
            }

            coreComponent.getClass();
            // Visual steps come from the data processor's cache store, and only when the config
            // reports the ANR feature as enabled. A null store adds nothing.
            if (CoreComponent.getConfig().isAnrFeatureEnabled()) {
                coreComponent.getClass();
                addVisualUserSteps(crashReport, context, ServiceLocator.getDataProcessor().getCacheStore());
            }

            State state5 = crashReport.state;
            AppTheme companion4 = AppTheme.getInstance();
            companion4.getClass();
            AttachmentCache.clear();
            // Saving and serializing come after every field is filled, so the anr_state file holds
            // the filled-in state.
            ReportSaver.save(state5, new AttachmentList());
            State state6 = crashReport.state;
            File stateDirectory = crashReport.getFileDirectory(context);
            File resolveFile = FileHelper.resolveFile(stateDirectory, "anr_state");
            String b = state6.b();
            state6.L = (Uri) new StateSerializer(resolveFile, b).serialize(context);
        }

        // Attachment files are added even when the report has no State.
        addAttachmentFiles(context, crashReport);
        return crashReport;
    }

    /**
     * Mode 6 deletes the current user's attribute rows of type 1. Other modes move every session
     * row from sync_status 0 to 1. Both work inside one transaction.
     */
    public final void resetSyncState() {
        // Mode 6 works on the user attributes table, the other modes on the session table.
        switch (mode) {
            case 6: {
                String userUUID = UserIdentity.getUuid();
                synchronized (UserDataManager.class) {
                    SqlDatabase componentDatabase = DatabaseManager.getInstance().getDatabase();

                    String[] strArr = {String.valueOf(1), userUUID};
                    componentDatabase.beginTransaction();
                    try {
                        componentDatabase.delete("user_attributes_table", "type = ? AND uuid =?", strArr);
                        // Reached only when the delete returns without throwing, while
                        // endTransaction runs either way in the finally block.
                        componentDatabase.setTransactionSuccessful();
                    } finally {
                        componentDatabase.endTransaction();
                        synchronized (componentDatabase) {
                        }
                    }
                }
                return;
            }
            default: {
                SqlDatabase componentDatabase = DatabaseManager.getInstance().getDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("sync_status", 1);

                try {
                    componentDatabase.beginTransaction();
                    // Only rows still at 0 change, so sessions set to 2 by markSessionsInProgress
                    // keep that value.
                    componentDatabase.update("session_table", contentValues, "sync_status = ? ", new String[]{String.valueOf(0)});
                    componentDatabase.setTransactionSuccessful();
                } finally {
                    componentDatabase.endTransaction();
                    synchronized (componentDatabase) {
                    }
                }
                return;
            }
        }
    }

    public final void setFeatureEnabled(String str, boolean z) {
        // Without a Settings instance the flag is dropped. Otherwise it is stored under str in the
        // feature flags.
        if (!(settings.Settings.getInstance() == null)) {
            settings.Settings.getInstance().featureFlags.features.put(str, z);
        }
    }

    /**
     * In mode 6 the list holds UserAttributes that are inserted in one transaction. In other modes
     * it holds session ids, and each one is deleted.
     */
    public final void removeSessions(List list) {
        switch (mode) {
            case 6: {
                SqlDatabase componentDatabase = DatabaseManager.getInstance().getDatabase();
                componentDatabase.beginTransaction();
                try {
                    for (UserAttribute userAttribute : (List<UserAttribute>) list) {
                        boolean bool = true;
                        // An attribute is written only if its type is 1 or its key and value pass
                        // the limit check. Any other attribute is skipped without notice.
                        if (userAttribute.type == 1 || SurveyDatabase.isUserAttributeWithinLimit(userAttribute.key, userAttribute.value)) {
                            // An insert result of -1 counts as failure, and the attribute is then
                            // handed to UserDataManager.insertAttribute instead.
                            if (componentDatabase.insert("user_attributes_table", UserDataManager.toContentValues(userAttribute)) != -1L) {
                                bool = false;
                            }
                            if (bool) {
                                UserDataManager.insertAttribute(userAttribute);
                            }
                        }
                    }

                    ConfigHolder runtimeConfig = ServiceLocator.sdkInstance;

                    // The stored attributes are trimmed with a limit of 100 after the inserts,
                    // inside the same transaction.
                    UserDataManager.trimAttributes(100);

                    componentDatabase.setTransactionSuccessful();
                } finally {
                    componentDatabase.endTransaction();
                    synchronized (componentDatabase) {
                    }
                }
                return;
            }
            default: {
                // Each id gets its own delete, without a transaction. An element that isn't a
                // String throws ClassCastException.
                Iterator it3 = list.iterator();
                while (it3.hasNext()) {
                    String strArr = (String) it3.next();
                    String[] strArr2 = {strArr};
                    SqlDatabase componentDatabase2 = DatabaseManager.getInstance().getDatabase();
                    try {
                        componentDatabase2.delete("session_table", "session_id = ? ", strArr2);
                    } finally {
                        synchronized (componentDatabase2) {
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Sets sync_status to 2 for each listed session id, with one update per id and no transaction.
     * An empty list does nothing.
     */
    public final void markSessionsInProgress(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();

            SqlDatabase componentDatabase = DatabaseManager.getInstance().getDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("sync_status", 2);
            try {
                componentDatabase.update("session_table", contentValues, "session_id = ? ", new String[]{str});
            } finally {
                synchronized (componentDatabase) {
                }
            }
        }
    }

    /**
     * With no Settings instance this returns a new empty list, so anything added to it is not
     * kept. Otherwise it returns the settings' own pendingAnrs list.
     */
    public final List getPendingAnrs() {
        settings.Settings component = settings.Settings.getInstance();
        if (component == null) {
            return new ArrayList();
        }
        return component.pendingAnrs;
    }

    @Override
    public final String toString() {
        // Only mode 9 has a name of its own. Every other mode uses Object's toString.
        switch (mode) {
            case 9:
                return "EmptyConsumer";
            default:
                return super.toString();
        }
    }
}
