/*
 * Keeps a local store of announcements in step with the server and picks one to display.
 * fetchAnnouncements either requests a fresh list, throttled by a stored last-fetch time, or goes
 * straight to showFirstValidAnnouncement. A fetched list passes through onAnnouncementsFetched,
 * which updates report states, deletes stored rows that are absent from the list, saves the list
 * through saveAnnouncements and then calls checkAnnouncementsToShow. showFirstValidAnnouncement
 * reads the stored rows back and evaluates each one's targeting conditions against app version, OS
 * level, user, country, session and last-seen data. It then posts the first match to an IO task. A
 * single instance, reached through getInstance, holds the context, a lazily built TargetingChecker
 * and a fetching flag that blocks display while it is set.
 */
package announcements;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;

import com.instabug.library.util.InstabugSDKLogger;

import com.instabug.library.util.TimeUtils;

import app.survey.store.AnnouncementChangedEvent;
import app.survey.store.SurveyDatabase;

import lorrarel.CrashReporting;

import gs.Announcement;
import gs.AnnouncementItem;

import h4.ProductEvents;

import app.core2.ContextProvider;
import app.core2.SdkState;
import app.core2.ToggleState;

import hp.AppInfo;

import app.bugs.BugUtilsKt;

import is.PreferencesHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.services.ServiceLocator;

import prefs.SafeSharedPreferences;

import mr.AppTheme;

import app.instabug.core.SdkHelper;

import org.json.JSONArray;
import org.json.JSONException;

import ot.ConditionEvaluator;

import p0.AnnouncementCallback;

import pp.DatabaseManager;
import pp.SqlDatabase;

import app.core4.Condition;
import app.core4.ConditionGroup;
import app.core4.LocaleSettings;
import app.core4.ReportState;

import tr.UserIdentity;

import ts.CountryCode;

import unnamed.VersionUtils;

import app.ui.keyboard.JsonParser;
import app.ui.keyboard.LocaleUtils;

import yc.NetworkExecutor;

import com.instabug.library.util.threading.PoolProvider;

public final class AnnouncementManager {

    /**
     * Shared instance, created on the first getInstance call and returned to every later caller.
     */
    public static AnnouncementManager instance;
    /**
     * Built on first use in showFirstValidAnnouncement from the app's version name and app
     * version, then reused for every later evaluation.
     */
    public TargetingChecker conditionChecker;
    /**
     * May be null; in that case fetchAnnouncements returns at once and the constructor schedules
     * no sync.
     */
    public final Context context;

    /**
     * While true, showFirstValidAnnouncement returns without evaluating or showing anything;
     * onAnnouncementsFetched sets it back to false at its end.
     */
    public boolean fetching = false;

    /**
     * Posts an AnnouncementSyncTask to the IO pool instead of running it inline; with a null
     * context only a log line is written and no sync is scheduled.
     */
    public AnnouncementManager(Context context) {
        this.context = context;

        if (context != null) {
            PoolProvider.postIOTask(new AnnouncementSyncTask());
        } else {
            InstabugSDKLogger.v("IBG-Surveys", "Couldn't sync announcements due to null context");
        }
    }

    /**
     * The context passed on the first call is the one the shared manager keeps; contexts passed on
     * later calls are ignored.
     */
    public static AnnouncementManager getInstance(Context context) {
        if (instance == null) {
            instance = new AnnouncementManager(context);
        }
        return instance;
    }


    /**
     * Fetches only when remote features have been fetched before (a stored LAST_FETCHED_AT above
     * zero) and the announcements feature is enabled; otherwise it returns silently. The token is
     * handed unchanged to the network executor, whose result goes to an AnnouncementCallback bound
     * to this manager.
     */
    public final void fetchAnnouncements(String token) {
        if (context == null) {
            return;
        }

        try {
            SdkState.getInstance();
            Context appContext = ContextProvider.getApplicationContext();
            long lastFetchTime = 0L;
            boolean featuresFetched;
            if (appContext != null) {
                // A missing preferences object counts as a zero timestamp, so featuresFetched is
                // false and nothing is fetched or shown.
                SafeSharedPreferences instabugPreferences = ServiceLocator.getSharedPreferences(appContext, "instabug");
                featuresFetched = (instabugPreferences == null ? 0L
                        : instabugPreferences.getLong("LAST_FETCHED_AT", 0L)) > 0L;
            } else {
                featuresFetched = false;
            }

            if (featuresFetched && SdkHelper.getFeatureState("ANNOUNCEMENTS") == ToggleState.ENABLED) {

                long currentTimeMillis = TimeUtils.currentTimeMillis();
                ProductEvents.getInstance();

                // Without a PreferencesHolder, lastFetchTime is -1, so the elapsed time below
                // exceeds 10000 ms and a fetch is made. A holder with null preferences leaves it
                // at 0, with the same effect.
                if (PreferencesHolder.getInstance() == null) {
                    lastFetchTime = -1L;
                } else {
                    SafeSharedPreferences preferences = PreferencesHolder.getInstance().preferences;
                    if (preferences != null) {
                        lastFetchTime = preferences.getLong("announcements_last_fetch_time", 0L);
                    }
                }

                // fetch again only when the last fetch is more than 10 seconds old
                if (currentTimeMillis - lastFetchTime > 10000L) {
                    // The executor is created on first use and then shared through its static
                    // field.
                    if (NetworkExecutor.instance == null) {
                        NetworkExecutor.instance = new NetworkExecutor(4);
                    }
                    NetworkExecutor.instance.fetch(
                            token,
                            new AnnouncementCallback(7, this)
                    );
                } else {
                    // For example, a last fetch at 1,000,000 ms and a current time of 1,008,000 ms
                    // give 8,000 ms, which is not above 10,000, so stored announcements are shown
                    // instead of fetching.
                    showFirstValidAnnouncement();
                }
            }

        } catch (JSONException e) {
            // A JSON failure falls back to the stored announcements, the same path a failed
            // network fetch takes.
            onFetchFailed(e);
            InstabugSDKLogger.e("IBG-Surveys", "Something went wrong while fetching announcements", e);
        }
    }

    /**
     * Reconciles the store with a fetched list in a fixed order: update report states of stored
     * announcements missing from the list, delete those rows, save the list, then re-check what to
     * show. If ContextProvider is not initialized, nothing past the log line runs and the fetching
     * flag is left as it was.
     */
    public final void onAnnouncementsFetched(ArrayList<Announcement> announcements) {
        InstabugSDKLogger.d("IBG-Surveys", "Announcement Fetching Succeeded");

        if (!ContextProvider.isInitialized()) return;

        Context context = this.context;
        if (context != null) {
            // Records the formatted locale in effect when this list was retrieved, under
            // announcement_last_retrieved_locale.
            String retrievedLocale = LocaleUtils.formatLocale(SdkHelper.getLocale(context));

            if (PreferencesHolder.getInstance() != null) {
                SharedPreferences.Editor editor = PreferencesHolder.getInstance().editor;
                if (editor != null) {
                    editor.putString("announcement_last_retrieved_locale", retrievedLocale);
                    editor.apply();
                }
            }
        }

        for (Announcement announcement : announcements) {
            int type = announcement.type;
            if (type == 101 || type == 100) {
                ProductEvents productEvents = ProductEvents.getInstance();
                int frequencyValue = announcement.state.target.frequency.value;
            }
        }

        // check all existing announcements are they in announcements fetched? if not mark them as INVALIDATED
        ArrayList<Announcement> dbAllAnnouncements = SurveyDatabase.getAllAnnouncements();

        // Report states are looked up for the current user only, so states held for other users
        // are left alone here.
        String currentUserID = UserIdentity.getUserUuid();
        ArrayList<ReportState> reportsToUpdateStates = new ArrayList<>();

        for (Announcement activeAnnouncement : dbAllAnnouncements) {

            // contains uses Announcement's equals, so a stored announcement counts as still
            // present only when it equals some fetched entry.
            if (announcements.contains(activeAnnouncement)) {
                continue;
            }

            ReportState reportStateToBeUpdated = SurveyDatabase.getReportState(
                    1,
                    activeAnnouncement.id,
                    currentUserID
            );

            // Stored announcements with no report state for this user are skipped.
            if (reportStateToBeUpdated != null) {
                reportsToUpdateStates.add(reportStateToBeUpdated);
            }
        }

        // IF there're any reports to be affected by state changes
        if (!reportsToUpdateStates.isEmpty()) {
            // States are written in one batch, only when at least one was found, and before the
            // stale rows are deleted below.
            SurveyDatabase.updateReportStates(
                    reportsToUpdateStates
            );
        }

        // Re-read after the state update, so deletion works from the store as it now stands rather
        // than from the earlier snapshot.
        dbAllAnnouncements = SurveyDatabase.getAllAnnouncements();

        // delete the stored announcements that are no longer among the fetched ones
        for (Announcement activeAnnouncement : dbAllAnnouncements) {
            if (announcements.contains(activeAnnouncement)) {
                continue;
            }

            String announcementId = String.valueOf(activeAnnouncement.id);
            // Each stale id is deleted in its own transaction under the SurveyDatabase class lock.
            // saveAnnouncements takes the same lock for its inserts, so those inserts and these
            // deletes do not run at once.
            synchronized (SurveyDatabase.class) {
                SqlDatabase database = DatabaseManager.getInstance().openDatabase();
                String[] whereArgs = {announcementId};
                database.beginTransaction();
                try {
                    database.delete("announcement_table", "announcement_id=? ", whereArgs);
                    database.setTransactionSuccessful();
                } finally {
                    // Ending the transaction in finally closes it even when delete throws.
                    database.endTransaction();
                    // synchronizes with other users of the database
                    synchronized (database) {
                    }
                }
            }
        }

        // Saving runs after the deletions, so saveAnnouncements finds only ids that also appear in
        // the fetched list when it chooses between comparing and inserting.
        saveAnnouncements(announcements);

        // check show first valid announcement
        checkAnnouncementsToShow();
        fetching = false;
    }

    /**
     * Writes a fetched list into announcement_table one entry at a time and skips null entries. An
     * id that is already stored is not inserted again: the stored row is loaded and compared, and
     * a change in paused state or locale is reported through an AnnouncementChangedEvent. A new id
     * is inserted only when the announcement is not paused.
     */
    public static void saveAnnouncements(ArrayList<Announcement> announcements) {

        for (Announcement announcement : announcements) {

            if (announcement == null) {
                continue;
            }

            boolean exists;
            SqlDatabase existenceDatabase = DatabaseManager.getInstance().openDatabase();
            // Existence is decided by whether the query returns at least one row;
            // try-with-resources closes the cursor on every path.
            try (Cursor cursor = existenceDatabase.query("announcement_table", null, "announcement_id=? ",
                    new String[]{String.valueOf(announcement.id)}, null)) {
                exists = cursor != null && cursor.moveToFirst();
            } catch (Exception | OutOfMemoryError e) {
                CrashReporting.report(0, "check announcement Existing failed due to " + e.getMessage(), e);
                exists = false;
            } finally {
                // synchronizes with other users of the database
                synchronized (existenceDatabase) {
                }
            }

            if (exists) {
                SqlDatabase announcementDatabase = DatabaseManager.getInstance().openDatabase();
                // The row is queried a second time to rebuild the stored announcement for
                // comparison.
                Cursor cursor = announcementDatabase.query("announcement_table", null, "announcement_id=? ",
                        new String[]{String.valueOf(announcement.id)}, null);
                Announcement existingAnnouncement = null;
                if (cursor != null) {
                    // Column indexes are resolved once before reading, and only the first matching
                    // row is converted.
                    int idIndex = cursor.getColumnIndex("announcement_id");
                    int typeIndex = cursor.getColumnIndex("announcement_type");
                    int titleIndex = cursor.getColumnIndex("announcement_title");
                    int operatorIndex = cursor.getColumnIndex("conditions_operator");
                    int answeredIndex = cursor.getColumnIndex("answered");
                    int dismissedAtIndex = cursor.getColumnIndex("dismissed_at");
                    int shownAtIndex = cursor.getColumnIndex("shown_at");
                    int cancelledIndex = cursor.getColumnIndex("isCancelled");
                    int eventIndexIndex = cursor.getColumnIndex("eventIndex");
                    int alreadyShownIndex = cursor.getColumnIndex("isAlreadyShown");
                    int pausedIndex = cursor.getColumnIndex("paused");
                    int targetAudiencesIndex = cursor.getColumnIndex("targetAudiences");
                    int itemsIndex = cursor.getColumnIndex("announcement");
                    int assetsStatusIndex = cursor.getColumnIndex("announceAssetsStatus");
                    int supportedLocalesIndex = cursor.getColumnIndex("supportedLocales");
                    int localizedIndex = cursor.getColumnIndex("isLocalized");
                    int currentLocaleIndex = cursor.getColumnIndex("currentLocale");
                    try {
                        if (cursor.moveToFirst()) {
                            Announcement loadedAnnouncement = new Announcement();
                            loadedAnnouncement.id = cursor.getLong(idIndex);
                            loadedAnnouncement.type = cursor.getInt(typeIndex);
                            loadedAnnouncement.title = cursor.getString(titleIndex);
                            // Stored flags are kept as integers; 1 means true and any other value
                            // false.
                            ReportState state = loadedAnnouncement.state;
                            state.target.conditionsOperator = cursor.getString(operatorIndex);
                            state.answered = cursor.getInt(answeredIndex) == 1;
                            state.dismissedAt = cursor.getInt(dismissedAtIndex);
                            state.shownAt = cursor.getInt(shownAtIndex);
                            state.cancelled = cursor.getInt(cancelledIndex) == 1;
                            state.eventIndex = cursor.getInt(eventIndexIndex);
                            state.alreadyShown = cursor.getInt(alreadyShownIndex) == 1;
                            loadedAnnouncement.paused = cursor.getInt(pausedIndex) == 1;
                            // Items and supported locales are stored as JSON array text and parsed
                            // back here. A parse error lands in the catch below and leaves
                            // existingAnnouncement null.
                            loadedAnnouncement.items = AnnouncementItem.fromJsonArray(
                                    new JSONArray(cursor.getString(itemsIndex)));
                            loadedAnnouncement.assetsStatus = cursor.getInt(assetsStatusIndex);
                            loadedAnnouncement.localization.parseSupportedLocales(
                                    new JSONArray(cursor.getString(supportedLocalesIndex)));
                            LocaleSettings localization = loadedAnnouncement.localization;
                            localization.currentLocale = cursor.getString(currentLocaleIndex);
                            localization.localized = cursor.getInt(localizedIndex) == 1;
                            // The targeting rules are rebuilt from the JSON text held in the
                            // targetAudiences column.
                            ConditionGroup target = new ConditionGroup();
                            target.fromJson(cursor.getString(targetAudiencesIndex));
                            loadedAnnouncement.state.target = target;
                            existingAnnouncement = loadedAnnouncement;
                        }
                    } catch (Exception | OutOfMemoryError e) {
                        CrashReporting.report(0, "announcement conversion failed due to " + e.getMessage(), e);
                    } finally {
                        cursor.close();
                        // synchronizes with other users of the database
                        synchronized (announcementDatabase) {
                        }
                    }
                }

                // True only when a stored copy was loaded and its paused value differs from the
                // fetched one, for example stored false and fetched true.
                boolean pausedChanged = existingAnnouncement != null
                        && existingAnnouncement.paused != announcement.paused;

                String currentLocale;
                // Only a non-null fetched locale can count as a change. Stored "en" with fetched
                // "fr" gives true, while a fetched null gives false whatever is stored.
                boolean localeChanged = existingAnnouncement != null &&
                        (currentLocale = announcement.localization.currentLocale) != null &&
                        !currentLocale.equals(existingAnnouncement.localization.currentLocale);

                // Depends only on the fetched assetsStatus and runs whether or not either change
                // flag is set.
                if (announcement.assetsStatus == 0) {
                    BugUtilsKt.highlightIndexOfAnnouncements(announcement);
                }
                // One event carries both flags, so a change in both paused state and locale is
                // posted as a single IO task.
                if (pausedChanged || localeChanged) {
                    PoolProvider.postIOTask(new AnnouncementChangedEvent(
                            announcement,
                            pausedChanged,
                            localeChanged
                    ));
                }
            } else if (!announcement.paused) {
                // Reached only for ids not found in the table; paused newcomers never get here and
                // are not stored.
                BugUtilsKt.highlightIndexOfAnnouncements(announcement);
                synchronized (SurveyDatabase.class) {
                    SqlDatabase database = DatabaseManager.getInstance().openDatabase();
                    try {
                        database.beginTransaction();
                        // An insert result of -1 is taken as the row not being inserted, and the
                        // announcement is written through updateAnnouncement instead, still under
                        // the class lock.
                        if (database.insert("announcement_table", SurveyDatabase.toContentValues(announcement)) == -1L) {
                            SurveyDatabase.updateAnnouncement(announcement);
                        }
                        database.setTransactionSuccessful();
                        InstabugSDKLogger.d("IBG-Surveys", "announcement id: " + announcement.id + " has been added to DB");
                    } catch (Exception | OutOfMemoryError e) {
                        CrashReporting.report(0, "announcement insertion failed due to " + e.getMessage(), e);
                    } finally {
                        database.endTransaction();
                        // synchronizes with other users of the database
                        synchronized (database) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs the cause and falls back to the stored announcements, so a failed fetch can still show
     * one that was saved earlier.
     */
    public final void onFetchFailed(Throwable error) {
        InstabugSDKLogger.v("IBG-Surveys", "Announcement Fetching Failed due to " + error.getMessage());
        checkAnnouncementsToShow();
    }

    /**
     * Decides whether evaluating stored announcements is worth doing. Type 101 entries count only
     * if at least one reports shouldShow, while any stored type 100 entry is enough. In both cases
     * showFirstValidAnnouncement makes its own choice from scratch; with nothing qualifying,
     * nothing happens.
     */
    public final void checkAnnouncementsToShow() {
        ArrayList<Announcement> savedAnnouncements = SurveyDatabase.getAnnouncementsByType(101);
        ArrayList<Announcement> eventTriggeredAnnouncements = SurveyDatabase.getAnnouncementsByType(100);

        if (!savedAnnouncements.isEmpty()) {
            for (Announcement surveyObj : savedAnnouncements) {
                if (surveyObj.shouldShow()) {
                    showFirstValidAnnouncement();
                    return;
                }
            }
        }

        if (!eventTriggeredAnnouncements.isEmpty()) {
            showFirstValidAnnouncement();
        }
    }

    /**
     * Chooses one stored announcement to show. Type 101 entries whose targeting holds and which
     * pass checkUserInteraction are collected first, and type 100 entries are considered only when
     * none of those qualify. The first qualifying entry is posted to an IO task; when none
     * qualifies, nothing is posted.
     */
    public final void showFirstValidAnnouncement() {
        // Evaluation is skipped while a fetch is marked in progress, or when the feature is
        // unavailable or not enabled.
        boolean isFetchingEnabled = SdkHelper.isFeatureAvailable("ANNOUNCEMENTS") &&
                SdkHelper.getFeatureState("ANNOUNCEMENTS") == ToggleState.ENABLED && !fetching;

        if (!isFetchingEnabled) {
            return;
        }

        if (conditionChecker == null) {
            conditionChecker = new TargetingChecker(
                    AppInfo.getPackageInfo(context).versionName,
                    AppInfo.getAppVersion(context)
            );
        }
        TargetingChecker checker = conditionChecker;

        ArrayList<Announcement> savedAnnouncements = SurveyDatabase.getAnnouncementsByType(101);
        ArrayList<Announcement> validAnnouncements = new ArrayList<>();
        if (savedAnnouncements.size() > 0) {
            for (Announcement announcement : savedAnnouncements) {
                TargetingChecker.log("checkStringCondition(announcement: " + announcement + ")");
                // Primitive conditions are the keyed checks in the switch below; custom attributes
                // and user events are checked separately after the loop.
                ArrayList primitiveConditions = announcement.state.target.getPrimitiveConditions();
                String conditionsOperator = announcement.state.target.conditionsOperator;
                int size = primitiveConditions.size();
                TargetingChecker.log("checkPrimitiveTypes(primitiveTypesConditions: " + size
                        + ", conditionsOperator: " + conditionsOperator + ")");
                // Seed for the running result. It survives only when there are no primitive
                // conditions, giving true for "and" and false for any other operator.
                boolean primitiveTypesValidity = conditionsOperator.equals("and");
                for (int i = 0; i < size; i++) {
                    Condition condition = (Condition) primitiveConditions.get(i);
                    TargetingChecker.log("checkPrimitiveType(primitiveTypeCondition: " + condition + ")");
                    String key = condition.key;
                    // Each condition starts false, so a null key, an unknown key or an unsupported
                    // operator fails that condition.
                    boolean conditionValidity = false;
                    if (key != null) {
                        switch (key) {
                            case "app_version": {
                                TargetingChecker.log("validateAppVersion(condition: " + condition + ")");
                                String conditionValue = condition.value;
                                String targetVersion = null;
                                Matcher matcher;
                                // The first dotted numeric run is taken from each side; for
                                // example "v2.10.3-beta" becomes "2.10.3".
                                if (conditionValue != null
                                        && (matcher = Pattern.compile("\\d+(\\.\\d+)*").matcher(conditionValue)).find()) {
                                    targetVersion = matcher.group(0);
                                }
                                String versionName = checker.versionName;
                                String appVersion = null;
                                Matcher versionMatcher;
                                if (versionName != null
                                        && (versionMatcher = Pattern.compile("\\d+(\\.\\d+)*").matcher(versionName)).find()) {
                                    appVersion = versionMatcher.group(0);
                                }
                                // With no number in the condition value, the raw app version is
                                // matched as a string instead. With a number in the condition but
                                // none in the version name, the condition stays false.
                                if (targetVersion == null) {
                                    conditionValidity = ConditionEvaluator.checkStringCondition(condition, checker.appVersion);
                                } else if (appVersion != null) {
                                    int comparison;
                                    try {
                                        // A NumberFormatException leaves the key switch with the
                                        // condition false.
                                        comparison = VersionUtils.compareVersions(appVersion, targetVersion);
                                    } catch (NumberFormatException e) {
                                        break;
                                    }
                                    String operator = condition.operator;
                                    if (operator != null) {
                                        // Only the exact results 1, 0 and -1 are matched, so
                                        // greater_than needs compareVersions to return exactly 1
                                        // and less_than exactly -1.
                                        switch (operator) {
                                            case "greater_than":
                                                conditionValidity = comparison == 1;
                                                break;
                                            case "equal":
                                                conditionValidity = comparison == 0;
                                                break;
                                            case "less_than":
                                                conditionValidity = comparison == -1;
                                                break;
                                            case "not_equal":
                                                conditionValidity = comparison != 0;
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                                break;
                            }
                            case "android_version": {
                                TargetingChecker.log("validateOSApiLevel(condition: " + condition + ")");
                                int sdkInt = Build.VERSION.SDK_INT;
                                TargetingChecker.log("Build.VERSION.SDK_INT: " + sdkInt);
                                String conditionValue = condition.value;
                                if (conditionValue != null && condition.operator != null) {
                                    // Compares the running API level directly: SDK_INT 33 with
                                    // less_than "30" is false, and with greater_than "30" it is
                                    // true.
                                    int apiLevel = Integer.parseInt(conditionValue);
                                    switch (condition.operator) {
                                        case "greater_than":
                                            conditionValidity = sdkInt > apiLevel;
                                            break;
                                        case "equal":
                                            conditionValidity = sdkInt == apiLevel;
                                            break;
                                        case "less_than":
                                            conditionValidity = sdkInt < apiLevel;
                                            break;
                                        case "not_equal":
                                            conditionValidity = sdkInt != apiLevel;
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                break;
                            }
                            case "email": {
                                String userEmail = UserIdentity.getUserEmail();
                                TargetingChecker.log("validateUserEmail(condition: " + condition + "). userEmail: " + userEmail);
                                // Matching is delegated to the shared string-condition check,
                                // applied to the current user email.
                                conditionValidity = ConditionEvaluator.checkStringCondition(condition, userEmail);
                                break;
                            }
                            case "country": {
                                SafeSharedPreferences preferences;
                                String countryJson;
                                // The resolved country is read as JSON text from the preferences;
                                // a missing holder or missing value passes null to the parser.
                                if (PreferencesHolder.getInstance() != null
                                        && (preferences = PreferencesHolder.getInstance().preferences) != null) {
                                    countryJson = preferences.getString("survey_resolve_country_code", null);
                                } else {
                                    countryJson = null;
                                }
                                CountryCode countryCode = (CountryCode) JsonParser.fromJson(countryJson);
                                // Only the equal operator is supported, and codes are compared
                                // ignoring case, so "us" matches "US".
                                if (countryCode != null && "equal".equals(condition.operator)) {
                                    String conditionValue = condition.value;
                                    if (conditionValue != null) {
                                        conditionValidity = conditionValue.equalsIgnoreCase(countryCode.code);
                                    }
                                }
                                break;
                            }
                            case "app_version_v2":
                                // The checker's own check; the same call decides type 100 entries
                                // further down.
                                conditionValidity = checker.validateAppVersionV2(condition);
                                break;
                            case "sessions_count": {
                                AppTheme.getInstance();
                                // Example: 5 sessions with greater_than "3" is true, and with
                                // equal "3" it is false.
                                int sessionCount = AppTheme.getSessionCount();
                                TargetingChecker.log("checkSessionCountCondition(condition: " + condition
                                        + "). actualSessionCount: " + sessionCount);
                                String conditionValue = condition.value;
                                if (conditionValue != null && condition.operator != null) {
                                    int targetCount = Integer.parseInt(conditionValue);
                                    switch (condition.operator) {
                                        case "greater_than":
                                            conditionValidity = sessionCount > targetCount;
                                            break;
                                        case "equal":
                                            conditionValidity = sessionCount == targetCount;
                                            break;
                                        case "less_than":
                                            conditionValidity = sessionCount < targetCount;
                                            break;
                                        case "not_equal":
                                            conditionValidity = sessionCount != targetCount;
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                break;
                            }
                            case "last_seen": {
                                if (condition.operator != null) {
                                    String conditionValue = condition.value;
                                    // A null value breaks out of the key switch with the condition
                                    // false.
                                    if (conditionValue == null) {
                                        break;
                                    }
                                    long targetDays = Long.parseLong(conditionValue);
                                    long lastSeen = SdkHelper.getLastSeenTimestamp();
                                    long currentTimeMillis = TimeUtils.currentTimeMillis();
                                    // Elapsed time is converted to whole days, dropping any
                                    // partial day: 36 hours since last seen gives 1, so equal "1"
                                    // holds.
                                    long daysSinceLastSeen = (int) TimeUnit.DAYS.convert(currentTimeMillis - lastSeen,
                                            TimeUnit.MILLISECONDS);
                                    TargetingChecker.log("checkLastSeenTimestamp(condition: " + condition
                                            + "). daysSinceLastSeen: " + daysSinceLastSeen);
                                    switch (condition.operator) {
                                        case "greater_than":
                                            conditionValidity = daysSinceLastSeen > targetDays;
                                            break;
                                        case "equal":
                                            conditionValidity = daysSinceLastSeen == targetDays;
                                            break;
                                        case "less_than":
                                            conditionValidity = daysSinceLastSeen < targetDays;
                                            break;
                                        case "not_equal":
                                            conditionValidity = daysSinceLastSeen != targetDays;
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    // The first condition sets the result directly. Each later one is folded in
                    // with OR when the operator is "or" and with AND for any other value. For
                    // example, results true then false give true under "or" and false under "and".
                    if (i != 0) {
                        if ("or".equals(conditionsOperator)) {
                            conditionValidity |= primitiveTypesValidity;
                        } else {
                            conditionValidity &= primitiveTypesValidity;
                        }
                    }
                    primitiveTypesValidity = conditionValidity;
                }
                TargetingChecker.log("primitiveTypesValidity: " + primitiveTypesValidity);
                ConditionGroup attributesTarget = announcement.state.target;
                // Custom attributes and user events are evaluated with the same operator as the
                // primitive conditions.
                boolean customAttributesValidity = ConditionEvaluator.checkCustomAttributes(
                        attributesTarget.conditionsOperator, attributesTarget.customAttributes);
                TargetingChecker.log("customAttributesValidity: " + customAttributesValidity);
                ConditionGroup eventsTarget = announcement.state.target;
                boolean userEventsValidity = ConditionEvaluator.checkUserEvents(
                        eventsTarget.conditionsOperator, eventsTarget.userEvents);
                TargetingChecker.log("userEventsValidity: " + userEventsValidity);
                // An announcement with no conditions of any kind qualifies whatever the three
                // group results are.
                boolean hasNoConditions = announcement.state.target.userEvents.size() <= 0
                        && announcement.state.target.customAttributes.size() <= 0
                        && announcement.state.target.getPrimitiveConditions().size() <= 0;
                // The three group results are combined once more: under "or" any one is enough;
                // otherwise all three must hold.
                boolean conditionsValid = "or".equals(announcement.state.target.conditionsOperator)
                        ? primitiveTypesValidity || customAttributesValidity || userEventsValidity
                        : primitiveTypesValidity && customAttributesValidity && userEventsValidity;
                // checkUserInteraction must pass as well, whatever the targeting result.
                if ((hasNoConditions || conditionsValid) && TargetingChecker.checkUserInteraction(announcement)) {
                    validAnnouncements.add(announcement);
                }
            }
        }

        // The type 100 pass runs only when no type 101 entry qualified, so it never displaces a
        // qualifying type 101 entry.
        if (validAnnouncements.size() == 0) {
            ArrayList<Announcement> updateAnnouncements = SurveyDatabase.getAnnouncementsByType(100);
            validAnnouncements = new ArrayList<>();
            if (updateAnnouncements.size() > 0) {
                for (Announcement announcement : updateAnnouncements) {
                    boolean versionValid = false;
                    // A null application context leaves versionValid false, so the entry is
                    // dropped.
                    if (ContextProvider.getApplicationContext() != null) {
                        Context appContext = ContextProvider.getApplicationContext();
                        boolean freshInstall;
                        try {
                            // A fresh install is detected by equal first-install and last-update
                            // times. A failed package lookup counts as a fresh install, which
                            // leaves the entry invalid.
                            freshInstall = appContext.getPackageManager()
                                    .getPackageInfo(AppInfo.getPackageName(appContext), 0).firstInstallTime
                                    == appContext.getPackageManager()
                                    .getPackageInfo(AppInfo.getPackageName(appContext), 0).lastUpdateTime;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            freshInstall = true;
                        }
                        if (!freshInstall) {
                            // Only the first app_version_v2 condition is used; an entry without
                            // one stays invalid.
                            Condition targetVersionCondition = null;
                            if (announcement != null) {
                                TargetingChecker.log("getTargetVersionCondition(announcementId: " + announcement.id + ")");
                                Iterator iterator = announcement.state.target.getPrimitiveConditions().iterator();
                                while (iterator.hasNext()) {
                                    Condition condition = (Condition) iterator.next();
                                    String key = condition.key;
                                    if (key != null && key.equals("app_version_v2")) {
                                        TargetingChecker.log("condition: " + condition);
                                        targetVersionCondition = condition;
                                        break;
                                    }
                                }
                            } else {
                                TargetingChecker.log("getTargetVersionCondition(announcement: null)");
                            }
                            if (targetVersionCondition != null) {
                                versionValid = checker.validateAppVersionV2(targetVersionCondition);
                            }
                        }
                    }
                    // Besides a passing version check and user interaction, the entry's
                    // assetsStatus must equal 1.
                    if (versionValid && TargetingChecker.checkUserInteraction(announcement)
                            && announcement.assetsStatus == 1) {
                        validAnnouncements.add(announcement);
                    }
                }
            }
        }

        final Announcement validAnnouncementToBeShown;
        // Selection is by list position only, so the order the database returns decides which of
        // several valid entries wins.
        if (validAnnouncements.size() > 0) {
            validAnnouncementToBeShown = validAnnouncements.get(0);
            TargetingChecker.log("getFirstValidAnnouncement:" + validAnnouncements.size() + " available announcements");
            TargetingChecker.log("getFirstValidAnnouncement: " + validAnnouncementToBeShown);
        } else {
            TargetingChecker.log("getFirstValidAnnouncement: no valid announcements. Returning null...");
            validAnnouncementToBeShown = null;
        }

        if (validAnnouncementToBeShown != null) {
            // The chosen announcement is handed to an IO task together with this manager.
            PoolProvider.postIOTask(new androidx.biometric.h_2(
                    this,
                    4,
                    validAnnouncementToBeShown
            ));
        }
    }


}
