/*
 * Brings an on-device SQLite schema up to date and reads and writes the announcement and
 * user-interaction tables. The migrateToVersion35 to migrateToVersion39 methods form a chain. Each
 * one hands older stored versions down to the level below it and then applies its own single step.
 * The lowest level uses runVersionMigrations, which, like the other run* handlers, replays the
 * tail of one fixed, version-ordered step list starting at the stored version. Versions a handler
 * has no case for go to fallbackDestructiveMigration. Announcement readers rebuild objects from
 * the columns that announcementToContentValues writes, and the announcement update methods share
 * the class-wide lock, while user-interaction reads, inserts and deletes serialize on the
 * SurveyUtils class lock instead.
 */
package app.survey.store;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Path;

import analytics.tasks.FeatureFlags2;

import app.core2.ToggleState;

import app.core4.ConditionGroup;
import app.core4.LocaleSettings;
import app.core4.ReportState;
import app.core4.StateSource;
import app.core4.SurveyEvent;

import app.instabug.core.SdkHelper;

import app.migration2.DatabaseMigration;
import app.migration2.SchemaMigration;

import app.support.SessionStore;
import app.support.SurveyStateUtils;

import app.webview.CompatUtils;

import lorrarel.CrashReporting;

import surveys.SurveysTableMigration;

import com.instabug.library.util.InstabugSDKLogger;

import subscriptions.SubscriptionHolder;

import announcements.AnnouncementsMigration;

import interactions.UserInteractionsMigration;

import com.google.android.gms.internal.measurement.a3_2;
import com.google.android.gms.internal.measurement.s0_2;
import com.google.android.gms.internal.measurement.u2_2;
import com.instabug.library.model.State;

import requests.RequestExecutor;

import crashes.CrashesTableMigration;

import dbevents.DatabaseEvents;

import users.UserRepositoryApi;

import storage.DatabaseHelper;

import announcementdata.Announcement;
import announcementdata.Announcement2;

import tables.ProductEvents;
import tables.TableRebuilder;

import errors.ErrorLogger;

import migrations.MigrationRunner;

import accounts.DirectAccountTransferScreen;

import sdkversion.SdkVersionMigration;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import userattributes.UserAttributesMigration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import perflog.FeatureHelper;

import persistence.DatabaseManager;
import persistence.SqlDatabase;

import prefs.SafeSharedPreferences;

import sampling.AppTheme;
import sampling.SessionManager;

import samplingcache.CachedValues;

import settings.CoreSettings;

import survey.SurveyUtils;

import identity.UserIdentity;

import executors.ExecutorPool;

import config.ConfigHolder;

import unnamed.MessageFormatter;

/**
 * getPath is the only abstract member and every other method is static, so callers use the
 * migration and persistence helpers through the class name without ever creating an instance.
 */
public abstract class SurveyDatabase {
    /**
     * Static, so there is one slot for the whole process: assigning it replaces the callback for
     * every user of this class, and it holds null until something assigns it.
     */
    public static DatabaseEvents.DatabaseCallback callback;

    /**
     * Handles stored versions 12 through 35. Older versions first replay the shared step list
     * through runVersionMigrations and then apply CrashesTableMigration(7); a database already at
     * 35 gets only that final step. Example: oldVersion 30 runs DatabaseHelper, a3_2(3),
     * ProductEvents(5), SchemaMigration(0) and SdkVersionMigration(2), then
     * CrashesTableMigration(7).
     */
    public static void migrateToVersion35(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The lower bound 12 matches the oldest case in runVersionMigrations. 13 and 16 pass this
        // range check but have no case there, so they reach that method's destructive default and
        // afterwards still receive CrashesTableMigration(7) below.
        if (oldVersion >= 12 && oldVersion <= 34) {
            SurveyDatabase.runVersionMigrations(database, oldVersion, newVersion);
            // Runs after the replay so it sees the schema the earlier steps produced; placing it
            // before the runVersionMigrations call would apply it to the older layout.
            new CrashesTableMigration(7).migrate(database);
        } else if (oldVersion == 35) {
            new CrashesTableMigration(7).migrate(database);
        } else {
            // Versions below 12 or above 35 get no step-by-step path here; the higher levels of
            // the chain handle 36 to 39 themselves before ever calling down to this method.
            SurveyDatabase.fallbackDestructiveMigration(database, oldVersion, newVersion);
        }
    }

    /**
     * Adds s0_2(6) on top of migrateToVersion35 with the same shape: 12 to 35 first run the whole
     * lower chain, 36 runs only this step, and every other value goes to the destructive fallback.
     * Because each level handles its own number and delegates lower ones, one call to the highest
     * level walks any supported database forward.
     */
    public static void migrateToVersion36(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (oldVersion >= 12 && oldVersion <= 35) {
            SurveyDatabase.migrateToVersion35(database, oldVersion, newVersion);
            // Must follow the delegated call; a database at 35 has just received
            // CrashesTableMigration(7) and this step is applied on top of it.
            new s0_2(6).migrate(database);
        } else if (oldVersion == 36) {
            new s0_2(6).migrate(database);
        } else {
            SurveyDatabase.fallbackDestructiveMigration(database, oldVersion, newVersion);
        }
    }

    /**
     * Third level: 12 to 36 are delegated to migrateToVersion36 and then get u2_2(4); a database
     * already at 37 gets u2_2(4) alone, and any other value is sent to the fallback.
     */
    public static void migrateToVersion37(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (oldVersion >= 12 && oldVersion <= 36) {
            SurveyDatabase.migrateToVersion36(database, oldVersion, newVersion);
            new u2_2(4).migrate(database);
        } else if (oldVersion == 37) {
            new u2_2(4).migrate(database);
        } else {
            SurveyDatabase.fallbackDestructiveMigration(database, oldVersion, newVersion);
        }
    }

    /**
     * Fourth level: 12 to 37 are delegated to migrateToVersion37 and then get a3_2(2); 38 gets
     * a3_2(2) alone.
     */
    public static void migrateToVersion38(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (oldVersion >= 12 && oldVersion <= 37) {
            SurveyDatabase.migrateToVersion37(database, oldVersion, newVersion);
            new a3_2(2).migrate(database);
        } else if (oldVersion == 38) {
            new a3_2(2).migrate(database);
        } else {
            SurveyDatabase.fallbackDestructiveMigration(database, oldVersion, newVersion);
        }
    }

    /**
     * Top of the chain. Trace for oldVersion 33: the call delegates down to migrateToVersion35,
     * runVersionMigrations(33) runs SchemaMigration(0) and SdkVersionMigration(2), and while the
     * calls return, CrashesTableMigration(7), s0_2(6), u2_2(4), a3_2(2) and SchemaMigration(1) are
     * applied in that order. For 39 only SchemaMigration(1) runs, and 40 or above goes to the
     * destructive fallback.
     */
    public static void migrateToVersion39(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (oldVersion >= 12 && oldVersion <= 38) {
            SurveyDatabase.migrateToVersion38(database, oldVersion, newVersion);
            // Applied only after every lower level has returned, so a level added above this one
            // has to delegate to this method in the same way to keep the order intact.
            new SchemaMigration(1).migrate(database);
        } else if (oldVersion == 39) {
            new SchemaMigration(1).migrate(database);
        } else {
            SurveyDatabase.fallbackDestructiveMigration(database, oldVersion, newVersion);
        }
    }

    /**
     * Replays the tail of a fixed 21-step list that starts with CrashesTableMigration(6) and ends
     * with SdkVersionMigration(2), passed to MigrationRunner as one array. Each start version
     * begins at the first step it still needs: 12 at the first step, 14 at s0_2(5), 15 at
     * SubscriptionHolder, and each version from 17 to 34 one step further than the version before
     * it. migrateToVersion35 then finishes the result with CrashesTableMigration(7).
     */
    public static void runVersionMigrations(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            // The longest path, all 21 steps. Every case spells out its own array, so a step added
            // to the shared list has to be appended to each case below and to the matching cases
            // of the other handlers.
            case 12: {
                new MigrationRunner(9, new DatabaseMigration[]{new CrashesTableMigration(6), new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0), new SdkVersionMigration(2)}).migrate(db);
                break;
            }
            // There is no case for 13, so a database stored at 13 reaches the default; 14 skips
            // only CrashesTableMigration(6) and runs the other 20 steps.
            case 14: {
                new MigrationRunner(9, new DatabaseMigration[]{new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0), new SdkVersionMigration(2)}).migrate(db);
                break;
            }
            // Starts at SubscriptionHolder, leaving out CrashesTableMigration(6) and s0_2(5).
            case 15: {
                new MigrationRunner(9, new DatabaseMigration[]{new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0), new SdkVersionMigration(2)}).migrate(db);
                break;
            }
            // 16 has no case either and falls to the default. From 17 on, each version has a case
            // that drops exactly one more leading step than the case before it.
            case 17: {
                new MigrationRunner(9, new DatabaseMigration[]{new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0), new SdkVersionMigration(2)}).migrate(db);
                break;
            }
            case 18: {
                new MigrationRunner(9, new DatabaseMigration[]{new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0), new SdkVersionMigration(2)}).migrate(db);
                break;
            }
            case 19: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0), new SdkVersionMigration(2)}).migrate(db);
                break;
            }
            // Example of the pattern: a database at 20 starts at SurveysTableMigration and runs
            // the remaining 15 steps through SdkVersionMigration(2).
            case 20: {
                new MigrationRunner(9, new DatabaseMigration[]{new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0), new SdkVersionMigration(2)}).migrate(db);
                break;
            }
            case 21: {
                new MigrationRunner(9, new DatabaseMigration[]{new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0), new SdkVersionMigration(2)}).migrate(db);
                break;
            }
            case 22: {
                new MigrationRunner(9, new DatabaseMigration[]{new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0), new SdkVersionMigration(2)}).migrate(db);
                break;
            }
            case 23: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0), new SdkVersionMigration(2)}).migrate(db);
                break;
            }
            case 24: {
                new MigrationRunner(9, new DatabaseMigration[]{new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0), new SdkVersionMigration(2)}).migrate(db);
                break;
            }
            case 25: {
                new MigrationRunner(9, new DatabaseMigration[]{new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0), new SdkVersionMigration(2)}).migrate(db);
                break;
            }
            case 26: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0), new SdkVersionMigration(2)}).migrate(db);
                break;
            }
            case 27: {
                new MigrationRunner(9, new DatabaseMigration[]{new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0), new SdkVersionMigration(2)}).migrate(db);
                break;
            }
            case 28: {
                new MigrationRunner(9, new DatabaseMigration[]{new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0), new SdkVersionMigration(2)}).migrate(db);
                break;
            }
            case 29: {
                new MigrationRunner(9, new DatabaseMigration[]{new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0), new SdkVersionMigration(2)}).migrate(db);
                break;
            }
            case 30: {
                new MigrationRunner(9, new DatabaseMigration[]{new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0), new SdkVersionMigration(2)}).migrate(db);
                break;
            }
            case 31: {
                new MigrationRunner(9, new DatabaseMigration[]{new a3_2(3), new ProductEvents(5), new SchemaMigration(0), new SdkVersionMigration(2)}).migrate(db);
                break;
            }
            case 32: {
                new MigrationRunner(9, new DatabaseMigration[]{new ProductEvents(5), new SchemaMigration(0), new SdkVersionMigration(2)}).migrate(db);
                break;
            }
            case 33: {
                new MigrationRunner(9, new DatabaseMigration[]{new SchemaMigration(0), new SdkVersionMigration(2)}).migrate(db);
                break;
            }
            // The shortest runner path, SdkVersionMigration(2) only. Reached through
            // migrateToVersion39, a database at 34 then also gets CrashesTableMigration(7),
            // s0_2(6), u2_2(4), a3_2(2) and SchemaMigration(1).
            case 34: {
                new MigrationRunner(9, new DatabaseMigration[]{new SdkVersionMigration(2)}).migrate(db);
                break;
            }
            // Reached by 13, 16, anything below 12 and anything above 34, including 35, which is
            // why migrateToVersion35 tests for 35 before calling here.
            default: {
                SurveyDatabase.fallbackDestructiveMigration(db, oldVersion, newVersion);
            }
        }
    }

    /**
     * Uses the same leading steps as runVersionMigrations, cut off after
     * DirectAccountTransferScreen(5): versions 12 to 20 run their tail of that shorter list, and
     * 21 instead creates anrs_table with inline SQL. Example: 19 runs UserAttributesMigration,
     * SurveysTableMigration and DirectAccountTransferScreen(5).
     */
    public static void runAnrsMigration(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 12: {
                new MigrationRunner(9, new DatabaseMigration[]{new CrashesTableMigration(6), new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5)}).migrate(db);
                break;
            }
            case 14: {
                new MigrationRunner(9, new DatabaseMigration[]{new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5)}).migrate(db);
                break;
            }
            case 15: {
                new MigrationRunner(9, new DatabaseMigration[]{new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5)}).migrate(db);
                break;
            }
            case 17: {
                new MigrationRunner(9, new DatabaseMigration[]{new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5)}).migrate(db);
                break;
            }
            case 18: {
                new MigrationRunner(9, new DatabaseMigration[]{new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5)}).migrate(db);
                break;
            }
            case 19: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5)}).migrate(db);
                break;
            }
            case 20: {
                new MigrationRunner(9, new DatabaseMigration[]{new SurveysTableMigration(), new DirectAccountTransferScreen(5)}).migrate(db);
                break;
            }
            // Only 21 executes this raw statement; versions 12 to 20 stop at
            // DirectAccountTransferScreen(5) and never reach it.
            case 21: {
                // IF NOT EXISTS turns the statement into a no-op when anrs_table is already
                // present, so running it again leaves the table and its rows untouched; uuid is
                // NULL for rows inserted without it.
                db.execSQL("CREATE TABLE IF NOT EXISTS anrs_table ( anr_id TEXT, anr_main_thread_data TEXT, anr_rest_of_threads_data TEXT, anr_upload_state INTEGER, temporary_server_token TEXT, state TEXT, long_message TEXT DEFAULT \"\", uuid TEXT DEFAULT NULL)");
                break;
            }
            // Every version outside 12, 14, 15 and 17 to 21 ends up here, including 22 and above.
            default: {
                SurveyDatabase.fallbackDestructiveMigration(db, oldVersion, newVersion);
            }
        }
    }

    /**
     * Shares the step list up to SessionStore(null): 12 to 24 run their tail of it, and 25 creates
     * ndk_crashes_table directly. Example: 23 runs UserRepositoryApi, AnnouncementsMigration(null)
     * and SessionStore(null).
     */
    public static void runNdkCrashesMigration(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 12: {
                new MigrationRunner(9, new DatabaseMigration[]{new CrashesTableMigration(6), new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null)}).migrate(db);
                break;
            }
            case 14: {
                new MigrationRunner(9, new DatabaseMigration[]{new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null)}).migrate(db);
                break;
            }
            case 15: {
                new MigrationRunner(9, new DatabaseMigration[]{new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null)}).migrate(db);
                break;
            }
            case 17: {
                new MigrationRunner(9, new DatabaseMigration[]{new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null)}).migrate(db);
                break;
            }
            case 18: {
                new MigrationRunner(9, new DatabaseMigration[]{new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null)}).migrate(db);
                break;
            }
            case 19: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null)}).migrate(db);
                break;
            }
            case 20: {
                new MigrationRunner(9, new DatabaseMigration[]{new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null)}).migrate(db);
                break;
            }
            case 21: {
                new MigrationRunner(9, new DatabaseMigration[]{new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null)}).migrate(db);
                break;
            }
            case 22: {
                new MigrationRunner(9, new DatabaseMigration[]{new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null)}).migrate(db);
                break;
            }
            case 23: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null)}).migrate(db);
                break;
            }
            case 24: {
                new MigrationRunner(9, new DatabaseMigration[]{new AnnouncementsMigration(null), new SessionStore((Object) null)}).migrate(db);
                break;
            }
            case 25: {
                // session_id is the primary key, so there is at most one row per session id;
                // sync_state starts at 0 and uuid at NULL when omitted, and IF NOT EXISTS keeps a
                // repeated call from failing on an existing table.
                db.execSQL("CREATE TABLE IF NOT EXISTS ndk_crashes_table ( session_id TEXT PRIMARY KEY,crash_stack_trace TEXT,temp_server_token TEXT,sync_state INTEGER default 0,state_file TEXT,uuid TEXT DEFAULT NULL)");
                break;
            }
            default: {
                SurveyDatabase.fallbackDestructiveMigration(db, oldVersion, newVersion);
            }
        }
    }

    /**
     * Runs the step list up to ErrorLogger for versions 12 to 27; 28 gets a single ALTER TABLE on
     * surveys_table instead. Example: 26 runs UserInteractionsMigration, FeatureHelper(null) and
     * ErrorLogger.
     */
    public static void runSurveysMigration(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 12: {
                new MigrationRunner(9, new DatabaseMigration[]{new CrashesTableMigration(6), new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger()}).migrate(db);
                break;
            }
            case 14: {
                new MigrationRunner(9, new DatabaseMigration[]{new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger()}).migrate(db);
                break;
            }
            case 15: {
                new MigrationRunner(9, new DatabaseMigration[]{new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger()}).migrate(db);
                break;
            }
            case 17: {
                new MigrationRunner(9, new DatabaseMigration[]{new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger()}).migrate(db);
                break;
            }
            case 18: {
                new MigrationRunner(9, new DatabaseMigration[]{new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger()}).migrate(db);
                break;
            }
            case 19: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger()}).migrate(db);
                break;
            }
            case 20: {
                new MigrationRunner(9, new DatabaseMigration[]{new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger()}).migrate(db);
                break;
            }
            case 21: {
                new MigrationRunner(9, new DatabaseMigration[]{new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger()}).migrate(db);
                break;
            }
            case 22: {
                new MigrationRunner(9, new DatabaseMigration[]{new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger()}).migrate(db);
                break;
            }
            case 23: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger()}).migrate(db);
                break;
            }
            case 24: {
                new MigrationRunner(9, new DatabaseMigration[]{new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger()}).migrate(db);
                break;
            }
            case 25: {
                new MigrationRunner(9, new DatabaseMigration[]{new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger()}).migrate(db);
                break;
            }
            case 26: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger()}).migrate(db);
                break;
            }
            case 27: {
                new MigrationRunner(9, new DatabaseMigration[]{new FeatureHelper(null), new ErrorLogger()}).migrate(db);
                break;
            }
            case 28: {
                // SQLite rejects ADD COLUMN when the name already exists, so this statement can
                // run only once per table; existing survey rows read isDismissible as 1 through
                // the default.
                db.execSQL("ALTER TABLE surveys_table ADD COLUMN isDismissible BOOLEAN DEFAULT 1");
                break;
            }
            default: {
                SurveyDatabase.fallbackDestructiveMigration(db, oldVersion, newVersion);
            }
        }
    }

    /**
     * Runs the step list up to UserInteractionsMigration for 12 to 25; at 26 it adds
     * threads_details to crashes_table directly. Example: 24 runs AnnouncementsMigration(null),
     * SessionStore(null) and UserInteractionsMigration.
     */
    public static void runCrashThreadsMigration(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 12: {
                new MigrationRunner(9, new DatabaseMigration[]{new CrashesTableMigration(6), new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration()}).migrate(db);
                break;
            }
            case 14: {
                new MigrationRunner(9, new DatabaseMigration[]{new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration()}).migrate(db);
                break;
            }
            case 15: {
                new MigrationRunner(9, new DatabaseMigration[]{new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration()}).migrate(db);
                break;
            }
            case 17: {
                new MigrationRunner(9, new DatabaseMigration[]{new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration()}).migrate(db);
                break;
            }
            case 18: {
                new MigrationRunner(9, new DatabaseMigration[]{new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration()}).migrate(db);
                break;
            }
            case 19: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration()}).migrate(db);
                break;
            }
            case 20: {
                new MigrationRunner(9, new DatabaseMigration[]{new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration()}).migrate(db);
                break;
            }
            case 21: {
                new MigrationRunner(9, new DatabaseMigration[]{new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration()}).migrate(db);
                break;
            }
            case 22: {
                new MigrationRunner(9, new DatabaseMigration[]{new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration()}).migrate(db);
                break;
            }
            case 23: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration()}).migrate(db);
                break;
            }
            case 24: {
                new MigrationRunner(9, new DatabaseMigration[]{new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration()}).migrate(db);
                break;
            }
            case 25: {
                new MigrationRunner(9, new DatabaseMigration[]{new SessionStore((Object) null), new UserInteractionsMigration()}).migrate(db);
                break;
            }
            case 26: {
                // No default is given, so existing crash rows read threads_details as NULL; as
                // with any ADD COLUMN, repeating it on the same table fails because the column
                // already exists.
                db.execSQL("ALTER TABLE crashes_table ADD COLUMN threads_details TEXT");
                break;
            }
            default: {
                SurveyDatabase.fallbackDestructiveMigration(db, oldVersion, newVersion);
            }
        }
    }

    /**
     * Step list up to FeatureHelper(null): each version from 12 to 26 runs its tail through
     * MigrationRunner. Example: 25 runs SessionStore(null), UserInteractionsMigration and
     * FeatureHelper(null).
     */
    public static void runMigrationsV12ToV27(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 12: {
                new MigrationRunner(9, new DatabaseMigration[]{new CrashesTableMigration(6), new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null)}).migrate(db);
                break;
            }
            case 14: {
                new MigrationRunner(9, new DatabaseMigration[]{new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null)}).migrate(db);
                break;
            }
            case 15: {
                new MigrationRunner(9, new DatabaseMigration[]{new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null)}).migrate(db);
                break;
            }
            case 17: {
                new MigrationRunner(9, new DatabaseMigration[]{new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null)}).migrate(db);
                break;
            }
            case 18: {
                new MigrationRunner(9, new DatabaseMigration[]{new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null)}).migrate(db);
                break;
            }
            case 19: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null)}).migrate(db);
                break;
            }
            case 20: {
                new MigrationRunner(9, new DatabaseMigration[]{new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null)}).migrate(db);
                break;
            }
            case 21: {
                new MigrationRunner(9, new DatabaseMigration[]{new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null)}).migrate(db);
                break;
            }
            case 22: {
                new MigrationRunner(9, new DatabaseMigration[]{new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null)}).migrate(db);
                break;
            }
            case 23: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null)}).migrate(db);
                break;
            }
            case 24: {
                new MigrationRunner(9, new DatabaseMigration[]{new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null)}).migrate(db);
                break;
            }
            case 25: {
                new MigrationRunner(9, new DatabaseMigration[]{new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null)}).migrate(db);
                break;
            }
            case 26: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserInteractionsMigration(), new FeatureHelper(null)}).migrate(db);
                break;
            }
            // A one-step tail is called directly instead of being wrapped in a MigrationRunner
            // array; the same database is passed in either way.
            case 27: {
                new FeatureHelper(null).migrate(db);
                break;
            }
            default: {
                SurveyDatabase.fallbackDestructiveMigration(db, oldVersion, newVersion);
            }
        }
    }

    /**
     * Same construction ending at u2_2(5): 12 to 28 use MigrationRunner and 29 calls u2_2(5)
     * alone. Example: 27 runs FeatureHelper(null), ErrorLogger and u2_2(5).
     */
    public static void runMigrationsV12ToV29(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 12: {
                new MigrationRunner(9, new DatabaseMigration[]{new CrashesTableMigration(6), new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5)}).migrate(db);
                break;
            }
            case 14: {
                new MigrationRunner(9, new DatabaseMigration[]{new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5)}).migrate(db);
                break;
            }
            case 15: {
                new MigrationRunner(9, new DatabaseMigration[]{new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5)}).migrate(db);
                break;
            }
            case 17: {
                new MigrationRunner(9, new DatabaseMigration[]{new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5)}).migrate(db);
                break;
            }
            case 18: {
                new MigrationRunner(9, new DatabaseMigration[]{new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5)}).migrate(db);
                break;
            }
            case 19: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5)}).migrate(db);
                break;
            }
            case 20: {
                new MigrationRunner(9, new DatabaseMigration[]{new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5)}).migrate(db);
                break;
            }
            case 21: {
                new MigrationRunner(9, new DatabaseMigration[]{new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5)}).migrate(db);
                break;
            }
            case 22: {
                new MigrationRunner(9, new DatabaseMigration[]{new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5)}).migrate(db);
                break;
            }
            case 23: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5)}).migrate(db);
                break;
            }
            case 24: {
                new MigrationRunner(9, new DatabaseMigration[]{new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5)}).migrate(db);
                break;
            }
            case 25: {
                new MigrationRunner(9, new DatabaseMigration[]{new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5)}).migrate(db);
                break;
            }
            case 26: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5)}).migrate(db);
                break;
            }
            case 27: {
                new MigrationRunner(9, new DatabaseMigration[]{new FeatureHelper(null), new ErrorLogger(), new u2_2(5)}).migrate(db);
                break;
            }
            case 28: {
                new MigrationRunner(9, new DatabaseMigration[]{new ErrorLogger(), new u2_2(5)}).migrate(db);
                break;
            }
            case 29: {
                new u2_2(5).migrate(db);
                break;
            }
            default: {
                SurveyDatabase.fallbackDestructiveMigration(db, oldVersion, newVersion);
            }
        }
    }

    /**
     * Ends at DatabaseHelper: 12 to 29 run their tail through MigrationRunner and 30 calls
     * DatabaseHelper().migrate directly. Example: 28 runs ErrorLogger, u2_2(5) and DatabaseHelper.
     */
    public static void runMigrationsV12ToV30(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 12: {
                new MigrationRunner(9, new DatabaseMigration[]{new CrashesTableMigration(6), new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper()}).migrate(db);
                break;
            }
            case 14: {
                new MigrationRunner(9, new DatabaseMigration[]{new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper()}).migrate(db);
                break;
            }
            case 15: {
                new MigrationRunner(9, new DatabaseMigration[]{new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper()}).migrate(db);
                break;
            }
            case 17: {
                new MigrationRunner(9, new DatabaseMigration[]{new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper()}).migrate(db);
                break;
            }
            case 18: {
                new MigrationRunner(9, new DatabaseMigration[]{new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper()}).migrate(db);
                break;
            }
            case 19: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper()}).migrate(db);
                break;
            }
            case 20: {
                new MigrationRunner(9, new DatabaseMigration[]{new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper()}).migrate(db);
                break;
            }
            case 21: {
                new MigrationRunner(9, new DatabaseMigration[]{new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper()}).migrate(db);
                break;
            }
            case 22: {
                new MigrationRunner(9, new DatabaseMigration[]{new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper()}).migrate(db);
                break;
            }
            case 23: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper()}).migrate(db);
                break;
            }
            case 24: {
                new MigrationRunner(9, new DatabaseMigration[]{new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper()}).migrate(db);
                break;
            }
            case 25: {
                new MigrationRunner(9, new DatabaseMigration[]{new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper()}).migrate(db);
                break;
            }
            case 26: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper()}).migrate(db);
                break;
            }
            case 27: {
                new MigrationRunner(9, new DatabaseMigration[]{new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper()}).migrate(db);
                break;
            }
            case 28: {
                new MigrationRunner(9, new DatabaseMigration[]{new ErrorLogger(), new u2_2(5), new DatabaseHelper()}).migrate(db);
                break;
            }
            case 29: {
                new MigrationRunner(9, new DatabaseMigration[]{new u2_2(5), new DatabaseHelper()}).migrate(db);
                break;
            }
            case 30: {
                new DatabaseHelper().migrate(db);
                break;
            }
            default: {
                SurveyDatabase.fallbackDestructiveMigration(db, oldVersion, newVersion);
            }
        }
    }

    /**
     * Ends at a3_2(3): 12 to 30 use MigrationRunner and 31 calls a3_2(3) alone. Example: 29 runs
     * u2_2(5), DatabaseHelper and a3_2(3).
     */
    public static void runMigrationsV12ToV31(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 12: {
                new MigrationRunner(9, new DatabaseMigration[]{new CrashesTableMigration(6), new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3)}).migrate(db);
                break;
            }
            case 14: {
                new MigrationRunner(9, new DatabaseMigration[]{new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3)}).migrate(db);
                break;
            }
            case 15: {
                new MigrationRunner(9, new DatabaseMigration[]{new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3)}).migrate(db);
                break;
            }
            case 17: {
                new MigrationRunner(9, new DatabaseMigration[]{new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3)}).migrate(db);
                break;
            }
            case 18: {
                new MigrationRunner(9, new DatabaseMigration[]{new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3)}).migrate(db);
                break;
            }
            case 19: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3)}).migrate(db);
                break;
            }
            case 20: {
                new MigrationRunner(9, new DatabaseMigration[]{new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3)}).migrate(db);
                break;
            }
            case 21: {
                new MigrationRunner(9, new DatabaseMigration[]{new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3)}).migrate(db);
                break;
            }
            case 22: {
                new MigrationRunner(9, new DatabaseMigration[]{new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3)}).migrate(db);
                break;
            }
            case 23: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3)}).migrate(db);
                break;
            }
            case 24: {
                new MigrationRunner(9, new DatabaseMigration[]{new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3)}).migrate(db);
                break;
            }
            case 25: {
                new MigrationRunner(9, new DatabaseMigration[]{new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3)}).migrate(db);
                break;
            }
            case 26: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3)}).migrate(db);
                break;
            }
            case 27: {
                new MigrationRunner(9, new DatabaseMigration[]{new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3)}).migrate(db);
                break;
            }
            case 28: {
                new MigrationRunner(9, new DatabaseMigration[]{new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3)}).migrate(db);
                break;
            }
            case 29: {
                new MigrationRunner(9, new DatabaseMigration[]{new u2_2(5), new DatabaseHelper(), new a3_2(3)}).migrate(db);
                break;
            }
            case 30: {
                new MigrationRunner(9, new DatabaseMigration[]{new DatabaseHelper(), new a3_2(3)}).migrate(db);
                break;
            }
            case 31: {
                new a3_2(3).migrate(db);
                break;
            }
            default: {
                SurveyDatabase.fallbackDestructiveMigration(db, oldVersion, newVersion);
            }
        }
    }

    /**
     * Ends at ProductEvents(5): 12 to 31 use MigrationRunner and 32 calls ProductEvents(5) alone.
     * ProductEvents(5) is an ordinary step in these lists, while fallbackDestructiveMigration uses
     * ProductEvents(4). Example: 30 runs DatabaseHelper, a3_2(3) and ProductEvents(5).
     */
    public static void runMigrationsV12ToV32(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 12: {
                new MigrationRunner(9, new DatabaseMigration[]{new CrashesTableMigration(6), new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5)}).migrate(db);
                break;
            }
            case 14: {
                new MigrationRunner(9, new DatabaseMigration[]{new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5)}).migrate(db);
                break;
            }
            case 15: {
                new MigrationRunner(9, new DatabaseMigration[]{new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5)}).migrate(db);
                break;
            }
            case 17: {
                new MigrationRunner(9, new DatabaseMigration[]{new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5)}).migrate(db);
                break;
            }
            case 18: {
                new MigrationRunner(9, new DatabaseMigration[]{new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5)}).migrate(db);
                break;
            }
            case 19: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5)}).migrate(db);
                break;
            }
            case 20: {
                new MigrationRunner(9, new DatabaseMigration[]{new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5)}).migrate(db);
                break;
            }
            case 21: {
                new MigrationRunner(9, new DatabaseMigration[]{new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5)}).migrate(db);
                break;
            }
            case 22: {
                new MigrationRunner(9, new DatabaseMigration[]{new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5)}).migrate(db);
                break;
            }
            case 23: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5)}).migrate(db);
                break;
            }
            case 24: {
                new MigrationRunner(9, new DatabaseMigration[]{new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5)}).migrate(db);
                break;
            }
            case 25: {
                new MigrationRunner(9, new DatabaseMigration[]{new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5)}).migrate(db);
                break;
            }
            case 26: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5)}).migrate(db);
                break;
            }
            case 27: {
                new MigrationRunner(9, new DatabaseMigration[]{new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5)}).migrate(db);
                break;
            }
            case 28: {
                new MigrationRunner(9, new DatabaseMigration[]{new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5)}).migrate(db);
                break;
            }
            case 29: {
                new MigrationRunner(9, new DatabaseMigration[]{new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5)}).migrate(db);
                break;
            }
            case 30: {
                new MigrationRunner(9, new DatabaseMigration[]{new DatabaseHelper(), new a3_2(3), new ProductEvents(5)}).migrate(db);
                break;
            }
            case 31: {
                new MigrationRunner(9, new DatabaseMigration[]{new a3_2(3), new ProductEvents(5)}).migrate(db);
                break;
            }
            case 32: {
                new ProductEvents(5).migrate(db);
                break;
            }
            default: {
                SurveyDatabase.fallbackDestructiveMigration(db, oldVersion, newVersion);
            }
        }
    }

    /**
     * Ends at SchemaMigration(0), which makes each case here the runVersionMigrations case without
     * its final SdkVersionMigration(2); 33 calls SchemaMigration(0) alone. Example: 31 runs
     * a3_2(3), ProductEvents(5) and SchemaMigration(0).
     */
    public static void runMigrationsV12ToV33(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 12: {
                new MigrationRunner(9, new DatabaseMigration[]{new CrashesTableMigration(6), new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0)}).migrate(db);
                break;
            }
            case 14: {
                new MigrationRunner(9, new DatabaseMigration[]{new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0)}).migrate(db);
                break;
            }
            case 15: {
                new MigrationRunner(9, new DatabaseMigration[]{new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0)}).migrate(db);
                break;
            }
            case 17: {
                new MigrationRunner(9, new DatabaseMigration[]{new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0)}).migrate(db);
                break;
            }
            case 18: {
                new MigrationRunner(9, new DatabaseMigration[]{new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0)}).migrate(db);
                break;
            }
            case 19: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0)}).migrate(db);
                break;
            }
            case 20: {
                new MigrationRunner(9, new DatabaseMigration[]{new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0)}).migrate(db);
                break;
            }
            case 21: {
                new MigrationRunner(9, new DatabaseMigration[]{new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0)}).migrate(db);
                break;
            }
            case 22: {
                new MigrationRunner(9, new DatabaseMigration[]{new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0)}).migrate(db);
                break;
            }
            case 23: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserRepositoryApi(), new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0)}).migrate(db);
                break;
            }
            case 24: {
                new MigrationRunner(9, new DatabaseMigration[]{new AnnouncementsMigration(null), new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0)}).migrate(db);
                break;
            }
            case 25: {
                new MigrationRunner(9, new DatabaseMigration[]{new SessionStore((Object) null), new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0)}).migrate(db);
                break;
            }
            case 26: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserInteractionsMigration(), new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0)}).migrate(db);
                break;
            }
            case 27: {
                new MigrationRunner(9, new DatabaseMigration[]{new FeatureHelper(null), new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0)}).migrate(db);
                break;
            }
            case 28: {
                new MigrationRunner(9, new DatabaseMigration[]{new ErrorLogger(), new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0)}).migrate(db);
                break;
            }
            case 29: {
                new MigrationRunner(9, new DatabaseMigration[]{new u2_2(5), new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0)}).migrate(db);
                break;
            }
            case 30: {
                new MigrationRunner(9, new DatabaseMigration[]{new DatabaseHelper(), new a3_2(3), new ProductEvents(5), new SchemaMigration(0)}).migrate(db);
                break;
            }
            case 31: {
                new MigrationRunner(9, new DatabaseMigration[]{new a3_2(3), new ProductEvents(5), new SchemaMigration(0)}).migrate(db);
                break;
            }
            case 32: {
                new MigrationRunner(9, new DatabaseMigration[]{new ProductEvents(5), new SchemaMigration(0)}).migrate(db);
                break;
            }
            case 33: {
                new SchemaMigration(0).migrate(db);
                break;
            }
            default: {
                SurveyDatabase.fallbackDestructiveMigration(db, oldVersion, newVersion);
            }
        }
    }

    /**
     * Runs the step list up to FeatureFlags2 for 12 to 17 and, at 18, rebuilds session_table
     * through a temporary copy. Example: 15 runs SubscriptionHolder, ExecutorPool(3) and
     * FeatureFlags2.
     */
    public static void runSessionTableMigration(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 12: {
                new MigrationRunner(9, new DatabaseMigration[]{new CrashesTableMigration(6), new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2()}).migrate(db);
                break;
            }
            case 14: {
                new MigrationRunner(9, new DatabaseMigration[]{new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2()}).migrate(db);
                break;
            }
            case 15: {
                new MigrationRunner(9, new DatabaseMigration[]{new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2()}).migrate(db);
                break;
            }
            case 17: {
                new MigrationRunner(9, new DatabaseMigration[]{new ExecutorPool(3), new FeatureFlags2()}).migrate(db);
                break;
            }
            case 18: {
                // Each piece ends with a comma except sync_status, so the parenthesis added when
                // the query is assembled closes valid DDL; a new column needs a comma on the piece
                // before it and a matching name in the SELECT list below.
                StringBuilder columns = new StringBuilder();
                columns.append(" session_id TEXT,");
                columns.append("started_at INTEGER,");
                columns.append("duration INTEGER,");
                columns.append("user_events TEXT,");
                columns.append("user_attributes TEXT,");
                columns.append("user_events_keys TEXT,");
                columns.append("user_attributes_keys TEXT,");
                columns.append("user_email TEXT,");
                columns.append("uuid TEXT,");
                columns.append("user_name TEXT,");
                columns.append("os TEXT,");
                columns.append("app_token TEXT,");
                columns.append("device TEXT,");
                columns.append("sdk_version TEXT,");
                columns.append("app_version TEXT,");
                columns.append("crash_reporting_enabled INTEGER,");
                columns.append("users_page_enabled INTEGER,");
                columns.append("sync_status INTEGER");
                columns.append(" ");
                String createTableQuery = "CREATE TABLE IF NOT EXISTS session_table_temp (" + columns.toString() + ")";
                // INSERT ... SELECT without a target column list copies by position, so these 18
                // names must keep exactly the order of the 18 columns declared above, or values
                // land in the wrong columns. Any column of the old session_table not named here is
                // not copied.
                String insertQuery = "INSERT INTO session_table_temp SELECT session_id,started_at,duration,user_events,user_attributes,user_events_keys,user_attributes_keys,user_email,uuid,user_name,os,app_token,device,sdk_version,app_version,crash_reporting_enabled,users_page_enabled,sync_status FROM session_table";
                String dropQuery = "DROP TABLE IF EXISTS session_table";
                String renameQuery = "ALTER TABLE session_table_temp RENAME TO session_table";
                // The statements are handed over in create, copy, drop, rename order;
                // session_table has to exist for the copy and be gone before the temporary table
                // can take its name.
                TableRebuilder.rebuildTable(db, createTableQuery, insertQuery, dropQuery, renameQuery);
                break;
            }
            default: {
                SurveyDatabase.fallbackDestructiveMigration(db, oldVersion, newVersion);
            }
        }
    }

    /**
     * Runs the step list up to UserRepositoryApi for 12 to 22 and creates experiments_table with
     * inline SQL at 23. Example: 21 runs DirectAccountTransferScreen(5), RequestExecutor and
     * UserRepositoryApi.
     */
    public static void runExperimentsMigration(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 12: {
                new MigrationRunner(9, new DatabaseMigration[]{new CrashesTableMigration(6), new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi()}).migrate(db);
                break;
            }
            case 14: {
                new MigrationRunner(9, new DatabaseMigration[]{new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi()}).migrate(db);
                break;
            }
            case 15: {
                new MigrationRunner(9, new DatabaseMigration[]{new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi()}).migrate(db);
                break;
            }
            case 17: {
                new MigrationRunner(9, new DatabaseMigration[]{new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi()}).migrate(db);
                break;
            }
            case 18: {
                new MigrationRunner(9, new DatabaseMigration[]{new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi()}).migrate(db);
                break;
            }
            case 19: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi()}).migrate(db);
                break;
            }
            case 20: {
                new MigrationRunner(9, new DatabaseMigration[]{new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi()}).migrate(db);
                break;
            }
            case 21: {
                new MigrationRunner(9, new DatabaseMigration[]{new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi()}).migrate(db);
                break;
            }
            case 22: {
                new MigrationRunner(9, new DatabaseMigration[]{new RequestExecutor(), new UserRepositoryApi()}).migrate(db);
                break;
            }
            case 23: {
                // AUTOINCREMENT makes SQLite hand out ids that are never reused after deletes; IF
                // NOT EXISTS leaves an existing table and its rows alone.
                db.execSQL("CREATE TABLE IF NOT EXISTS experiments_table ( experiment_id INTEGER PRIMARY KEY AUTOINCREMENT,experiment TEXT)");
                break;
            }
            default: {
                SurveyDatabase.fallbackDestructiveMigration(db, oldVersion, newVersion);
            }
        }
    }

    /**
     * Ends at AnnouncementsMigration(null): 12 to 23 use MigrationRunner and 24 calls it alone.
     * Example: 22 runs RequestExecutor, UserRepositoryApi and AnnouncementsMigration(null).
     */
    public static void runMigrationsV12ToV24(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 12: {
                new MigrationRunner(9, new DatabaseMigration[]{new CrashesTableMigration(6), new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null)}).migrate(db);
                break;
            }
            case 14: {
                new MigrationRunner(9, new DatabaseMigration[]{new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null)}).migrate(db);
                break;
            }
            case 15: {
                new MigrationRunner(9, new DatabaseMigration[]{new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null)}).migrate(db);
                break;
            }
            case 17: {
                new MigrationRunner(9, new DatabaseMigration[]{new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null)}).migrate(db);
                break;
            }
            case 18: {
                new MigrationRunner(9, new DatabaseMigration[]{new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null)}).migrate(db);
                break;
            }
            case 19: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null)}).migrate(db);
                break;
            }
            case 20: {
                new MigrationRunner(9, new DatabaseMigration[]{new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null)}).migrate(db);
                break;
            }
            case 21: {
                new MigrationRunner(9, new DatabaseMigration[]{new DirectAccountTransferScreen(5), new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null)}).migrate(db);
                break;
            }
            case 22: {
                new MigrationRunner(9, new DatabaseMigration[]{new RequestExecutor(), new UserRepositoryApi(), new AnnouncementsMigration(null)}).migrate(db);
                break;
            }
            case 23: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserRepositoryApi(), new AnnouncementsMigration(null)}).migrate(db);
                break;
            }
            case 24: {
                new AnnouncementsMigration(null).migrate(db);
                break;
            }
            default: {
                SurveyDatabase.fallbackDestructiveMigration(db, oldVersion, newVersion);
            }
        }
    }

    /**
     * Ends at RequestExecutor: 12 to 21 use MigrationRunner and 22 calls RequestExecutor().migrate
     * directly. Example: 20 runs SurveysTableMigration, DirectAccountTransferScreen(5) and
     * RequestExecutor.
     */
    public static void runMigrationsV12ToV22(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 12: {
                new MigrationRunner(9, new DatabaseMigration[]{new CrashesTableMigration(6), new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor()}).migrate(db);
                break;
            }
            case 14: {
                new MigrationRunner(9, new DatabaseMigration[]{new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor()}).migrate(db);
                break;
            }
            case 15: {
                new MigrationRunner(9, new DatabaseMigration[]{new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor()}).migrate(db);
                break;
            }
            case 17: {
                new MigrationRunner(9, new DatabaseMigration[]{new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor()}).migrate(db);
                break;
            }
            case 18: {
                new MigrationRunner(9, new DatabaseMigration[]{new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor()}).migrate(db);
                break;
            }
            case 19: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserAttributesMigration(), new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor()}).migrate(db);
                break;
            }
            case 20: {
                new MigrationRunner(9, new DatabaseMigration[]{new SurveysTableMigration(), new DirectAccountTransferScreen(5), new RequestExecutor()}).migrate(db);
                break;
            }
            case 21: {
                new MigrationRunner(9, new DatabaseMigration[]{new DirectAccountTransferScreen(5), new RequestExecutor()}).migrate(db);
                break;
            }
            case 22: {
                new RequestExecutor().migrate(db);
                break;
            }
            default: {
                SurveyDatabase.fallbackDestructiveMigration(db, oldVersion, newVersion);
            }
        }
    }

    /**
     * Ends at ExecutorPool(3): 12, 14 and 15 use MigrationRunner, 17 calls ExecutorPool(3) alone,
     * and 13 and 16 go to the destructive default. Example: 14 runs s0_2(5), SubscriptionHolder
     * and ExecutorPool(3).
     */
    public static void runMigrationsV12ToV17(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 12: {
                new MigrationRunner(9, new DatabaseMigration[]{new CrashesTableMigration(6), new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3)}).migrate(db);
                break;
            }
            case 14: {
                new MigrationRunner(9, new DatabaseMigration[]{new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3)}).migrate(db);
                break;
            }
            case 15: {
                new MigrationRunner(9, new DatabaseMigration[]{new SubscriptionHolder(), new ExecutorPool(3)}).migrate(db);
                break;
            }
            case 17: {
                new ExecutorPool(3).migrate(db);
                break;
            }
            default: {
                SurveyDatabase.fallbackDestructiveMigration(db, oldVersion, newVersion);
            }
        }
    }

    /**
     * At 15 only the subscriptions step runs, without MigrationRunner.
     */
    public static void runMigrationsV12ToV15(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Example: 12 runs CrashesTableMigration(6), s0_2(5) and SubscriptionHolder, and 14 leaves
        // out the first of these. Every value other than 12, 14 and 15, including 13, is handed to
        // fallbackDestructiveMigration.
        switch (oldVersion) {
            case 12: {
                new MigrationRunner(9, new DatabaseMigration[]{new CrashesTableMigration(6), new s0_2(5), new SubscriptionHolder()}).migrate(db);
                break;
            }
            case 14: {
                new MigrationRunner(9, new DatabaseMigration[]{new s0_2(5), new SubscriptionHolder()}).migrate(db);
                break;
            }
            case 15: {
                // Only the last step runs here. Without this case, 15 would fall to the destructive
                // default.
                new SubscriptionHolder().migrate(db);
                break;
            }
            default: {
                SurveyDatabase.fallbackDestructiveMigration(db, oldVersion, newVersion);
            }
        }
    }

    /**
     * Ends at UserAttributesMigration: 12 to 18 use MigrationRunner and 19 calls it alone.
     * Example: 17 runs ExecutorPool(3), FeatureFlags2 and UserAttributesMigration.
     */
    public static void runMigrationsV12ToV19(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 12: {
                new MigrationRunner(9, new DatabaseMigration[]{new CrashesTableMigration(6), new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration()}).migrate(db);
                break;
            }
            case 14: {
                new MigrationRunner(9, new DatabaseMigration[]{new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration()}).migrate(db);
                break;
            }
            case 15: {
                new MigrationRunner(9, new DatabaseMigration[]{new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration()}).migrate(db);
                break;
            }
            case 17: {
                new MigrationRunner(9, new DatabaseMigration[]{new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration()}).migrate(db);
                break;
            }
            case 18: {
                new MigrationRunner(9, new DatabaseMigration[]{new FeatureFlags2(), new UserAttributesMigration()}).migrate(db);
                break;
            }
            case 19: {
                new UserAttributesMigration().migrate(db);
                break;
            }
            default: {
                SurveyDatabase.fallbackDestructiveMigration(db, oldVersion, newVersion);
            }
        }
    }

    /**
     * Ends at SurveysTableMigration: 12 to 19 use MigrationRunner and 20 calls it alone. Example:
     * 18 runs FeatureFlags2, UserAttributesMigration and SurveysTableMigration.
     */
    public static void runMigrationsV12ToV20(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 12: {
                new MigrationRunner(9, new DatabaseMigration[]{new CrashesTableMigration(6), new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration()}).migrate(db);
                break;
            }
            case 14: {
                new MigrationRunner(9, new DatabaseMigration[]{new s0_2(5), new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration()}).migrate(db);
                break;
            }
            case 15: {
                new MigrationRunner(9, new DatabaseMigration[]{new SubscriptionHolder(), new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration()}).migrate(db);
                break;
            }
            case 17: {
                new MigrationRunner(9, new DatabaseMigration[]{new ExecutorPool(3), new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration()}).migrate(db);
                break;
            }
            case 18: {
                new MigrationRunner(9, new DatabaseMigration[]{new FeatureFlags2(), new UserAttributesMigration(), new SurveysTableMigration()}).migrate(db);
                break;
            }
            case 19: {
                new MigrationRunner(9, new DatabaseMigration[]{new UserAttributesMigration(), new SurveysTableMigration()}).migrate(db);
                break;
            }
            case 20: {
                new SurveysTableMigration().migrate(db);
                break;
            }
            default: {
                SurveyDatabase.fallbackDestructiveMigration(db, oldVersion, newVersion);
            }
        }
    }

    /**
     * Shared default of every migration method here: when a stored version has no step-by-step
     * path, it logs a warning and runs the single ProductEvents(4) step in place of any
     * per-version steps. A caller can still apply more steps after it returns, as
     * migrateToVersion35 does with CrashesTableMigration(7).
     */
    public static void fallbackDestructiveMigration(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The message interleaves the old and new version numbers with fixed text, so the log
        // shows which pair of versions had no upgrade path.
        InstabugSDKLogger.w("IBG-Core", MessageFormatter.format("Did not migrate from v", oldVersion, " to v", newVersion, ". Falling back to destructive migration"));
        new ProductEvents(4).migrate(db);
    }

    /**
     * Changes the state only when the feature status is exactly ToggleState.ENABLED; any other
     * status leaves state.C as it was rather than clearing it. The value comes from
     * UserIdentity.getCurrent() at call time, so a later call can pick up a different current
     * identity.
     */
    public static void setIdentifiedEmailIfEnabled(State state) {
        if (SdkHelper.getFeatureStatus("CRASHES_CUSTOM_IDENTIFIED_EMAIL") == ToggleState.ENABLED)
            state.C = UserIdentity.getCurrent();
    }

    /**
     * Keeps, per sourceId, a JSON pair under sourceId + "_percentage": be_value, the last
     * percentage passed in, and sdk_value, a random draw rounded to two decimals. When a new
     * percentage differs from the stored one, the draw is kept or made, the pair is saved, and the
     * flag for sourceId is set to whether the draw is below the new percentage. Example: stored
     * 0.2 and 0.37 with new value 0.5 saves 0.5 and 0.37 and sets the flag to true.
     */
    public static void updateSamplingPercentage(String sourceId, double samplePercentage) {
        // Nothing is read, saved or flagged unless AppTheme has an instance; the same check is
        // repeated before the write below.
        if (AppTheme.getInstance() != null) {
            CachedValues cachedValues = new CachedValues();
            SessionManager sessionManager = SessionManager.getInstance();
            String serialized = "";
            if (sessionManager != null) {
                SessionManager storedManager = SessionManager.getInstance();
                cachedValues = new CachedValues();
                SafeSharedPreferences preferences = storedManager.preferences;
                String storedJson;
                if (preferences != null) {
                    // Each source has its own key, so values for different sourceId strings never
                    // overwrite each other.
                    storedJson = preferences.getString(sourceId.concat("_percentage"), "");
                } else {
                    storedJson = "";
                }
                if (storedJson != null) {
                    // Input that does not parse as a JSON object lands in the catch, which treats
                    // the source as never seen by zeroing both values; a valid object missing a
                    // key also reads 0.0 through optDouble.
                    try {
                        JSONObject object = new JSONObject(storedJson);
                        cachedValues.backendValue = object.optDouble("be_value", 0.0);
                        cachedValues.sdkValue = object.optDouble("sdk_value", 0.0);
                    } catch (JSONException e) {
                        cachedValues.backendValue = 0.0;
                        cachedValues.sdkValue = 0.0;
                    }
                }
            }
            double backendValue = cachedValues.backendValue;
            // Exact double comparison: the early return happens only when the new percentage
            // equals the stored one, and then neither the preferences nor the flag is touched.
            if (backendValue == samplePercentage) {
                return;
            }
            // without a stored SDK value, draw a random one rounded to two decimals
            if (backendValue == 0.0 || cachedValues.sdkValue == 0.0) {
                // nextDouble is in [0, 1), and HALF_UP at two decimals maps 0.4567 to 0.46, 0.004
                // to 0.0 and 0.996 to 1.0, so the draw lies between 0.0 and 1.0 inclusive. A draw
                // of 0.0 counts as missing on the next change and is drawn again, and a stored
                // backendValue of 0.0 forces a new draw even when an sdk_value was stored.
                cachedValues.sdkValue = BigDecimal.valueOf(new Random().nextDouble() * 1.0).setScale(
                        2, RoundingMode.HALF_UP).doubleValue();
            }
            // Recorded before the comparison so the pair saved below carries the new percentage;
            // the old stored percentage is not needed after the early-return check.
            cachedValues.backendValue = samplePercentage;
            // The percentage is compared on the draw's 0-to-1 scale: with sdk_value 0.46, 0.5
            // gives true and 0.3 gives false, and any percentage above 1.0 always gives true.
            boolean shouldOverride = cachedValues.sdkValue < samplePercentage;
            if (AppTheme.getInstance() != null) {
                // The pair is persisted only when this check passes, but the flag below is set
                // either way; when the write is skipped, the next call compares against the pair
                // stored earlier.
                if (androidx.biometric.o_2.b() != null) {
                    SessionManager storedManager = SessionManager.getInstance();
                    String key = sourceId.concat("_percentage");
                    JSONObject object = new JSONObject();
                    try {
                        object.put("be_value", cachedValues.backendValue);
                        object.put("sdk_value", cachedValues.sdkValue);
                        serialized = object.toString();
                    } catch (JSONException e) {
                    }
                    SharedPreferences.Editor editor = storedManager.editor;
                    editor.putString(key, serialized);
                    // apply queues the write without blocking the caller, as
                    // SharedPreferences.Editor.apply does.
                    editor.apply();
                }
                // Set on every call that gets past the early return, with true meaning the rounded
                // draw is below the new percentage.
                AppTheme.setSamplingFlag(sourceId, shouldOverride);
            }
        }
    }

    /**
     * Writes only the columns present in contentValues to the row whose announcement_id matches,
     * leaving every other column as stored. Being static synchronized, it shares the
     * SurveyDatabase.class lock with the other announcement update methods, and the log line is
     * written whether or not a row matched.
     */
    public static synchronized void updateAnnouncementValues(SqlDatabase db, long announcementId, ContentValues contentValues) {
        db.update("announcement_table", contentValues, "announcement_id=? ", new String[]{
                String.valueOf(announcementId)});

        String msg = "announcement with id: " + announcementId + " has been updated in DB";
        InstabugSDKLogger.i("IBG-Surveys", msg);
    }

    /**
     * Updates the paused column alone, so the flag can change without serializing the whole
     * announcement as updateAnnouncementRecord does.
     */
    public static void updatePausedState(SqlDatabase db, Announcement announcement) {
        ContentValues contentValues = new ContentValues();
        // Put as a Boolean object here, while announcementToContentValues writes the same column
        // as the int 1 or 0.
        contentValues.put("paused", Boolean.valueOf(announcement.paused));
        updateAnnouncementValues(db, announcement.id, contentValues);
    }

    /**
     * Flattens an announcement into announcement_table columns: flags become 1 or 0, and events,
     * conditions and locales become JSON text. It also changes the input (see lastUpdated below)
     * and throws JSONException when the condition buffer's JSON string cannot be parsed as an
     * object. The readers below rebuild an Announcement from these columns.
     */
    public static ContentValues announcementToContentValues(Announcement announcement)
            throws JSONException {
        ContentValues contentValues = new ContentValues();
        contentValues.put("announcement_id", Long.valueOf(announcement.id));
        // A null title leaves the column out entirely, so an update keeps the stored title instead
        // of overwriting it with NULL.
        if (announcement.title != null) {
            contentValues.put("announcement_title", announcement.title);
        }
        contentValues.put("announcement_type", announcement.type);
        contentValues.put("conditions_operator", announcement.reportState.buffer.operator);
        // Stored as 1 or 0; the readers below treat only 1 as true, so any other stored value
        // reads back as false.
        contentValues.put("answered", announcement.reportState.sent ? 1 : 0);
        contentValues.put("dismissed_at", announcement.reportState.lastSeen);

        // Fills a missing shown time from the dismissed time and writes it into the announcement
        // itself, so the caller's object changes too. Example: lastSeen 1500 with lastUpdated 0
        // stores shown_at 1500; with both 0 it stays 0.
        if (announcement.reportState.lastUpdated == 0 && announcement.reportState.lastSeen != 0) {
            announcement.reportState.lastUpdated = announcement.reportState.lastSeen;
        }
        contentValues.put("shown_at", announcement.reportState.lastUpdated);
        contentValues.put("isCancelled", announcement.reportState.closed ? 1 : 0);
        contentValues.put("eventIndex", announcement.reportState.startIndex);
        // Taken from the announcement's own shouldShowAgain method, not from a reportState field
        // like the neighbouring flags.
        contentValues.put("shouldShowAgain", announcement.shouldShowAgain() ? 1 : 0);
        contentValues.put("paused", announcement.paused ? 1 : 0);
        contentValues.put("sessionCounter", announcement.reportState.retryCount);
        contentValues.put("announcement",
                Announcement2.toJsonArray(announcement.surveyEvents).toString());
        contentValues.put("targetAudiences",
                new JSONObject(announcement.reportState.buffer.toJsonString()).toString());
        contentValues.put("surveyEvents",
                SurveyEvent.toJsonArray(announcement.reportState.buffer.events).toString());
        // Stores a name derived from reportState.maxRetries by SurveyStateUtils, not the raw
        // number.
        contentValues.put("surveyState",
                SurveyStateUtils.toSurveyStateName(announcement.reportState.maxRetries));
        contentValues.put("announceAssetsStatus", Integer.valueOf(announcement.assetsStatus));
        contentValues.put("isAlreadyShown", announcement.reportState.active ? 1 : 0);
        contentValues.put("isLocalized", Boolean.valueOf(announcement.localeSettings.localized));
        LocaleSettings localeSettings = announcement.localeSettings;
        JSONArray jSONArray;
        // A null locale list is stored as an empty JSON array, so the readers, which always parse
        // this column with new JSONArray, get valid JSON for rows written here.
        if (localeSettings.locales != null) {
            jSONArray = new JSONArray(localeSettings.locales);
        } else {
            jSONArray = new JSONArray(Collections.emptyList());
        }
        contentValues.put("supportedLocales", jSONArray.toString());
        // Omitted when null, like the title, so an update keeps the stored current locale.
        if (localeSettings.currentLocale != null) {
            contentValues.put("currentLocale", localeSettings.currentLocale);
        }
        return contentValues;
    }

    /**
     * Persists one announcement in its own transaction under the class lock.
     * updateAnnouncementRecord catches its own errors, so a failed conversion or update still
     * reaches setTransactionSuccessful, and endTransaction sits in finally so it runs even when
     * something else throws.
     */
    public static synchronized void updateAnnouncementInTransaction(Announcement announcement) {
        // The database comes from DatabaseManager on each call, so the transaction covers only
        // this method's update.
        SqlDatabase db = DatabaseManager.getInstance().getDatabase();
        try {
            db.beginTransaction();
            updateAnnouncementRecord(db, announcement);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            synchronized (db) {
            }
        }
    }

    /**
     * Updates every announcement in one transaction under the class lock, so other synchronized
     * announcement writers cannot interleave. Because updateAnnouncementRecord swallows failures,
     * a bad announcement is reported and skipped while the rest are still written; an empty list
     * opens and closes a transaction with no updates.
     */
    public static synchronized void updateAnnouncements(List<Announcement> announcements) {
        SqlDatabase db = DatabaseManager.getInstance().getDatabase();
        try {
            db.beginTransaction();
            for (Announcement announcement : announcements) {
                updateAnnouncementRecord(db, announcement);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            synchronized (db) {
            }
        }
    }

    /**
     * Writes at most two columns: currentLocale when it is set, and the serialized events when
     * localeSettings and surveyEvents are both non-null. Every other column keeps its stored
     * value, and the JSONException declared here can come from that serialization.
     */
    public static void updateLocaleAndAnnouncement(SqlDatabase db, Announcement announcement)
            throws JSONException {
        ContentValues contentValues = new ContentValues();
        LocaleSettings localeSettings = announcement.localeSettings;
        if (localeSettings != null) {
            String currentLocale = localeSettings.currentLocale;
            if (currentLocale != null) {
                contentValues.put("currentLocale", currentLocale);
            }
        }
        // The events are written only when localeSettings is non-null, even though they do not
        // depend on the locale; an announcement without locale settings keeps its stored events
        // column.
        if (localeSettings != null) {
            ArrayList surveyEvents = announcement.surveyEvents;
            if (surveyEvents != null) {
                contentValues.put("announcement",
                        Announcement2.toJsonArray(surveyEvents).toString());
            }
        }
        updateAnnouncementValues(db, announcement.id, contentValues);
    }

    /**
     * Loads all announcements of one type. Column indexes are looked up once, then each row
     * becomes an Announcement by parsing its JSON columns. Loading is all or nothing: an exception
     * or OutOfMemoryError on any row is reported and an empty list is returned, discarding rows
     * already converted.
     */
    public static ArrayList<Announcement> getAnnouncementsByType(int type) {
        SqlDatabase db = DatabaseManager.getInstance().getDatabase();
        // The type is bound as its decimal string, so type 1 binds "1".
        Cursor cursor = db.query("announcement_table", null, "announcement_type=? ",
                new String[]{String.valueOf(type)}, null);
        // A null cursor means no data: an empty list is returned, never null.
        if (cursor == null) {
            return new ArrayList<>(0);
        }
        Throwable exception;
        // Resolved once before the loop and reused for every row; a column missing from the result
        // gives -1 from getColumnIndex.
        int columnId = cursor.getColumnIndex("announcement_id");
        int columnType = cursor.getColumnIndex("announcement_type");
        int columnTitle = cursor.getColumnIndex("announcement_title");
        int columnOperator = cursor.getColumnIndex("conditions_operator");
        int columnAnswered = cursor.getColumnIndex("answered");
        int columnDismissedAt = cursor.getColumnIndex("dismissed_at");
        int columnShownAt = cursor.getColumnIndex("shown_at");
        int columnIsCancelled = cursor.getColumnIndex("isCancelled");
        int columnEventIndex = cursor.getColumnIndex("eventIndex");
        int columnIsAlreadyShown = cursor.getColumnIndex("isAlreadyShown");
        int columnPaused = cursor.getColumnIndex("paused");
        int columnTargetAudiences = cursor.getColumnIndex("targetAudiences");
        int columnAnnouncement = cursor.getColumnIndex("announcement");
        int columnAssetsStatus = cursor.getColumnIndex("announceAssetsStatus");
        int columnSupportedLocales = cursor.getColumnIndex("supportedLocales");
        int columnIsLocalized = cursor.getColumnIndex("isLocalized");
        int columnCurrentLocale = cursor.getColumnIndex("currentLocale");
        try {
            // moveToFirst is false for an empty result, which returns a fresh empty list;
            // otherwise the loop advances with moveToNext until it returns false.
            if (cursor.moveToFirst()) {
                ArrayList<Announcement> announcements = new ArrayList<>();
                while (true) {
                    long id = cursor.getLong(columnId);
                    int announcementType = cursor.getInt(columnType);
                    String title = cursor.getString(columnTitle);
                    String targetOperator = cursor.getString(columnOperator);
                    int isAnswered = cursor.getInt(columnAnswered);
                    int dismissedAt = cursor.getInt(columnDismissedAt);
                    int lastUpdated = cursor.getInt(columnShownAt);
                    int isClosed = cursor.getInt(columnIsCancelled);
                    int startIndex = cursor.getInt(columnEventIndex);
                    int isActive = cursor.getInt(columnIsAlreadyShown);
                    int paused = cursor.getInt(columnPaused);
                    int assetsState = cursor.getInt(columnAssetsStatus);
                    String conditionOperatorJson = cursor.getString(columnTargetAudiences);
                    String announcementJson = cursor.getString(columnAnnouncement);
                    String supportedLocales = cursor.getString(columnSupportedLocales);
                    int isLocalized = cursor.getInt(columnIsLocalized);
                    String currentLocale = cursor.getString(columnCurrentLocale);
                    Announcement announcement = new Announcement();
                    announcement.id = id;
                    announcement.type = announcementType;
                    announcement.title = title;
                    announcement.reportState.buffer.operator = targetOperator;
                    // Only a stored 1 maps to true and any other value, 0 included, to false; the
                    // same rule applies to the cancelled, already-shown and paused columns below.
                    announcement.reportState.sent = isAnswered == 1;
                    announcement.reportState.lastSeen = dismissedAt;
                    announcement.reportState.lastUpdated = lastUpdated;
                    announcement.reportState.closed = isClosed == 1;
                    announcement.reportState.startIndex = startIndex;
                    announcement.reportState.active = isActive == 1;
                    announcement.paused = paused == 1;
                    announcement.paused = paused == 1;
                    // Parses the JSON array that announcementToContentValues wrote to the
                    // announcement column; malformed text makes new JSONArray throw, which ends
                    // the whole load in the catch below.
                    announcement.surveyEvents = 
                            Announcement2.fromJsonArray(
                                    new JSONArray(announcementJson));
                    announcement.assetsStatus = assetsState;
                    LocaleSettings localeSettings = announcement.localeSettings;
                    // Applied to the announcement's existing localeSettings object, not a new one,
                    // together with the current locale and localized flag.
                    localeSettings.parseLocales(new JSONArray(supportedLocales));
                    localeSettings.currentLocale = currentLocale;
                    localeSettings.localized = isLocalized == 1;
                    // Rebuilt from the targetAudiences JSON and then assigned to
                    // reportState.buffer, replacing the buffer object that was in place earlier in
                    // this iteration.
                    ConditionGroup conditionGroup = new ConditionGroup();
                    conditionGroup.loadFromJson(conditionOperatorJson);
                    announcement.reportState.buffer = conditionGroup;
                    announcements.add(announcement);
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
                String msg = announcements.size() + " announcements have been retrieved from DB";
                InstabugSDKLogger.i("IBG-Surveys", msg);
                return announcements;
            }
            return new ArrayList<>(0);
        } catch (Exception e) {
            exception = e;
            CompatUtils.reportNonFatal("announcement conversion failed due to "
                    + exception.getMessage(), "IBG-Surveys", exception);
            return new ArrayList<>(0);
        } catch (OutOfMemoryError e2) {
            exception = e2;
            CompatUtils.reportNonFatal("announcement conversion failed due to "
                    + exception.getMessage(), "IBG-Surveys", exception);
            return new ArrayList<>(0);
        } finally {
            // Runs on every exit path, including the returns inside the try.
            cursor.close();
            synchronized (db) {
            }
        }
    }

    /**
     * Same row conversion as getAnnouncementsByType but without a type filter, and with the query
     * and index lookups inside the try, so a failing query is also caught and turned into an empty
     * list. Failures are reported through CrashReporting rather than CompatUtils.
     */
    public static ArrayList<Announcement> getAllAnnouncements() {
        SqlDatabase db = DatabaseManager.getInstance().getDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query("announcement_table", null, null, null, null);
            if (cursor == null) {
                return new ArrayList<>(0);
            }
            int columnId = cursor.getColumnIndex("announcement_id");
            int columnType = cursor.getColumnIndex("announcement_type");
            int columnTitle = cursor.getColumnIndex("announcement_title");
            int columnOperator = cursor.getColumnIndex("conditions_operator");
            int columnAnswered = cursor.getColumnIndex("answered");
            int columnDismissedAt = cursor.getColumnIndex("dismissed_at");
            int columnShownAt = cursor.getColumnIndex("shown_at");
            int columnIsCancelled = cursor.getColumnIndex("isCancelled");
            int columnEventIndex = cursor.getColumnIndex("eventIndex");
            int columnIsAlreadyShown = cursor.getColumnIndex("isAlreadyShown");
            int columnPaused = cursor.getColumnIndex("paused");
            int columnTargetAudiences = cursor.getColumnIndex("targetAudiences");
            int columnAnnouncement = cursor.getColumnIndex("announcement");
            int columnAssetsStatus = cursor.getColumnIndex("announceAssetsStatus");
            int columnSupportedLocales = cursor.getColumnIndex("supportedLocales");
            int columnIsLocalized = cursor.getColumnIndex("isLocalized");
            int columnCurrentLocale = cursor.getColumnIndex("currentLocale");

            // The do-while converts the first row before testing moveToNext, so a one-row result
            // yields a one-element list.
            if (cursor.moveToFirst()) {
                ArrayList<Announcement> announcements = new ArrayList<>();
                do {
                    long id = cursor.getLong(columnId);
                    String title = cursor.getString(columnTitle);
                    int type = cursor.getInt(columnType);
                    String operator = cursor.getString(columnOperator);
                    int isAnswered = cursor.getInt(columnAnswered);
                    int dismissedAt = cursor.getInt(columnDismissedAt);
                    int shownAt = cursor.getInt(columnShownAt);
                    int isCancelled = cursor.getInt(columnIsCancelled);
                    int startIndex = cursor.getInt(columnEventIndex);
                    int isActive = cursor.getInt(columnIsAlreadyShown);
                    int isPaused = cursor.getInt(columnPaused);
                    String conditionsJson = cursor.getString(columnTargetAudiences);
                    String announcementJson = cursor.getString(columnAnnouncement);
                    int assetStatus = cursor.getInt(columnAssetsStatus);
                    String locales = cursor.getString(columnSupportedLocales);
                    int isLocalized = cursor.getInt(columnIsLocalized);
                    String currentLocale = cursor.getString(columnCurrentLocale);
                    Announcement announcement = new Announcement();
                    announcement.id = id;
                    announcement.type = type;
                    announcement.title = title;
                    announcement.reportState.buffer.operator = operator;
                    announcement.reportState.sent = isAnswered == 1;
                    announcement.reportState.lastSeen = dismissedAt;
                    announcement.reportState.lastUpdated = shownAt;
                    announcement.reportState.closed = isCancelled == 1;
                    announcement.reportState.startIndex = startIndex;
                    announcement.reportState.active = isActive == 1;
                    announcement.paused = isPaused == 1;
                    announcement.surveyEvents = 
                            Announcement2.fromJsonArray(
                                    new JSONArray(announcementJson));
                    announcement.assetsStatus = assetStatus;
                    LocaleSettings localeSettings = announcement.localeSettings;
                    localeSettings.parseLocales(new JSONArray(locales));
                    localeSettings.currentLocale = currentLocale;
                    localeSettings.localized = isLocalized == 1;
                    ConditionGroup conditionGroup = new ConditionGroup();
                    conditionGroup.loadFromJson(conditionsJson);
                    announcement.reportState.buffer = conditionGroup;
                    announcements.add(announcement);
                } while (cursor.moveToNext());
                String msg = announcements.size() + " announcements have been retrieved from DB";
                InstabugSDKLogger.i("IBG-Surveys", msg);
                return announcements;
            }
            return new ArrayList<>(0);
        } catch (Exception | OutOfMemoryError e) {
            CrashReporting.reportNonFatal(0, " Retrieving announcements failed: " + e.getMessage(), e);
            return new ArrayList<>(0);
        } finally {
            // cursor is still null here when the query threw before returning, hence the check.
            if (cursor != null) {
                cursor.close();
            }
            synchronized (db) {
            }
        }
    }

    /**
     * Replaces one announcement's stored columns with a fresh conversion and returns what
     * db.update returns, or -1 when conversion or the update threw; errors are reported, never
     * rethrown. Being static synchronized, it shares the class lock with the transaction methods
     * that call it, and Java monitors are reentrant, so those callers can invoke it while already
     * holding that lock.
     */
    public static synchronized long updateAnnouncementRecord(SqlDatabase db, Announcement announcement) {
        long numRecorded = -1;
        try {
            // Matches on announcement_id only; an id with no stored row is not inserted by this
            // update.
            numRecorded = db.update("announcement_table", announcementToContentValues(announcement),
                    "announcement_id=? ", new String[]{
                            String.valueOf(announcement.id)});

            String msg = "announcement id: " + announcement.id + " has been updated";
            InstabugSDKLogger.i("IBG-Surveys", msg);
        } catch (Exception | OutOfMemoryError e) {
            CrashReporting.reportNonFatal(0, "announcement updating failed due to " + e.getMessage(), e);
        }
        return numRecorded;
    }

    /**
     * Reads one user_interaction row, matched on survey id, uuid and action type, into a new
     * ReportState. It returns null when there is no cursor, no matching row or a failure while
     * reading; only the first matching row is used.
     */
    public static ReportState getUserInteraction(int actionType, long surveyId, String uuid) {
        // insertUserInteractions and deleteUserInteractions take the same SurveyUtils class lock,
        // so a read never overlaps a batch insert or delete made through these methods; it is a
        // different lock from the one the announcement methods hold.
        synchronized (SurveyUtils.class) {
            SqlDatabase sqlDatabase = DatabaseManager.getInstance().getDatabase();
            Cursor cursor = null;
            try {
                // Bind arguments follow the placeholder order of survey id, uuid, action type,
                // each as a string: survey 42, uuid "u1" and type 2 bind "42", "u1" and "2".
                cursor = sqlDatabase.query("user_interaction", null, "survey_id=? AND uuid=? AND action_on_type=?",
                        new String[]{String.valueOf(surveyId), uuid, String.valueOf(actionType)}, null);
                if (cursor == null) {
                    return null;
                }
                int columnAnswered = cursor.getColumnIndex("answered");
                int columnDismissedAt = cursor.getColumnIndex("dismissed_at");
                int columnShownAt = cursor.getColumnIndex("shown_at");
                int columnIsCancelled = cursor.getColumnIndex("isCancelled");
                int columnAttemptCount = cursor.getColumnIndex("attemptCount");
                int columnEventIndex = cursor.getColumnIndex("eventIndex");
                int columnShouldShowAgain = cursor.getColumnIndex("shouldShowAgain");
                int columnSessionCounter = cursor.getColumnIndex("sessionCounter");
                int columnSurveyTargeting = cursor.getColumnIndex("surveyTargeting");
                int columnIsAlreadyShown = cursor.getColumnIndex("is_already_shown");
                // An empty result returns null before any column is read; the finally block still
                // closes the cursor.
                if (!cursor.moveToFirst()) {
                    return null;
                }
                int isAnswered = cursor.getInt(columnAnswered);
                int dismissedAt = cursor.getInt(columnDismissedAt);
                int shownAt = cursor.getInt(columnShownAt);
                int isCancelled = cursor.getInt(columnIsCancelled);
                int attemptCount = cursor.getInt(columnAttemptCount);
                int startIndex = cursor.getInt(columnEventIndex);
                int shouldShowAgain = cursor.getInt(columnShouldShowAgain);
                int sessionCounter = cursor.getInt(columnSessionCounter);
                String targetOperator = cursor.getString(columnSurveyTargeting);
                int isAlreadyShown = cursor.getInt(columnIsAlreadyShown);
                // Mapping: survey id goes to startTime, uuid to label, attemptCount to endIndex,
                // shown_at to lastUpdated, eventIndex to startIndex, dismissed_at to lastSeen and
                // sessionCounter to retryCount; each flag is true only for a stored 1.
                ReportState interaction = new ReportState(actionType);
                interaction.startTime = surveyId;
                interaction.label = uuid;
                interaction.endIndex = attemptCount;
                interaction.lastUpdated = shownAt;
                interaction.startIndex = startIndex;
                interaction.closed = isCancelled == 1;
                interaction.sent = isAnswered == 1;
                interaction.lastSeen = dismissedAt;
                interaction.retryCount = sessionCounter;
                interaction.enabled = shouldShowAgain == 1;
                ConditionGroup conditionGroup = new ConditionGroup();
                // The surveyTargeting text is parsed into a new ConditionGroup; an exception
                // thrown while parsing lands in the catch and the whole lookup returns null.
                conditionGroup.loadFromJson(targetOperator);
                interaction.buffer = conditionGroup;
                interaction.active = isAlreadyShown == 1;
                return interaction;
            } catch (Exception e) {
                InstabugSDKLogger.w("IBG-Surveys", "user interaction retrieveBySurveyIdAndUUID failed due to " + e.getMessage());
                CrashReporting.reportNonFatal(0, "user interaction retrieveBySurveyIdAndUUID failed due to " + e.getMessage(), e);
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                synchronized (sqlDatabase) {
                }
            }
        }
    }

    /**
     * Stamps each source's state with its timestamp and the given uuid, then inserts them all in
     * one transaction under the SurveyUtils lock. States that cannot be keyed are skipped with a
     * warning, and a failed insert falls back to SurveyUtils.updateInteraction for that state. A
     * JSONException ends the batch, is logged and reported, and leaves the transaction without a
     * success mark.
     */
    public static void insertUserInteractions(String uuid, List<StateSource> list) {
        ArrayList<ReportState> arrayList = new ArrayList<ReportState>();
        // Runs before the lock is taken and writes into the objects returned by getState, so those
        // objects carry the new startTime and label afterwards.
        for (StateSource stateSource : list) {
            ReportState state = stateSource.getState();
            state.startTime = stateSource.getTimestamp();
            state.label = uuid;
            arrayList.add(state);
        }
        synchronized (SurveyUtils.class) {
            SqlDatabase sqlDatabase = DatabaseManager.getInstance().getDatabase();
            try {
                sqlDatabase.beginTransaction();
                for (ReportState reportState : arrayList) {
                    String label;
                    // Usable only if non-null, with a nonzero startTime and a non-empty label.
                    // Since every label is the uuid argument, an empty uuid fails every state and
                    // the transaction is marked successful with nothing written.
                    boolean canBeAdded = reportState != null && reportState.startTime != 0L && (label = reportState.label) != null && !label.isEmpty();
                    if (!canBeAdded) {
                        String message = "Couldn't insert user interaction to DB, user interaction is invalid";
                        InstabugSDKLogger.w("IBG-Surveys", message);
                        continue;
                    }
                    // insert returns -1 when the row could not be added; the existing row is then
                    // updated through SurveyUtils instead, and the log below is written in both
                    // cases.
                    long id = sqlDatabase.insert("user_interaction", SurveyUtils.toContentValues(reportState));
                    if (id == -1L) {
                        SurveyUtils.updateInteraction(reportState);
                    }
                    String log = "survey user interaction with survey id: " + reportState.startTime + " and uuid: " + reportState.label + " has been added to user_interaction";
                    InstabugSDKLogger.i("IBG-Surveys", log);
                }
                sqlDatabase.setTransactionSuccessful();
            } catch (JSONException e) {
                InstabugSDKLogger.w("IBG-Surveys", "survey insertion failed due to " + e.getMessage());
                CrashReporting.reportNonFatal(0, "survey insertion failed due to " + e.getMessage(), e);
            } finally {
                sqlDatabase.endTransaction();
                synchronized (sqlDatabase) {
                }
            }
        }
    }

    /**
     * Deletes each listed interaction by survey id, uuid and action type in one transaction under
     * the SurveyUtils lock. Nothing is caught: a failing delete leaves the transaction without a
     * success mark and propagates once endTransaction has run.
     */
    public static void deleteUserInteractions(ArrayList<ReportState> interactions) {
        synchronized (SurveyUtils.class) {
            SqlDatabase sqlDatabase = DatabaseManager.getInstance().getDatabase();
            // Called before the try, so endTransaction only runs for a transaction that actually
            // began.
            sqlDatabase.beginTransaction();
            try {
                for (ReportState reportState : interactions) {
                    // A null label is bound as the text "null", which matches only a uuid column
                    // holding that string, not SQL NULL. The arguments follow the placeholder
                    // order of the where clause.
                    String[] args = new String[]{String.valueOf(reportState.startTime), reportState.label == null ? "null" : reportState.label, String.valueOf(reportState.actionType)};
                    sqlDatabase.delete("user_interaction", "survey_id=? AND uuid=? AND action_on_type=?", args);
                }
                sqlDatabase.setTransactionSuccessful();
            } finally {
                sqlDatabase.endTransaction();
                synchronized (sqlDatabase) {
                }
            }
        }
    }

    /**
     * Accepts an attribute only when key and value are each at most 90 characters as counted by
     * String.length, which counts UTF-16 units, so an emoji counts as 2. Example: a 90-character
     * key passes, 91 fails and logs a debug message. A null key or value throws
     * NullPointerException.
     */
    public static boolean isUserAttributeWithinLimit(String key, String value) {
        ConfigHolder configHolder = CoreSettings.configHolder;
        boolean bl = key.length() <= 90 && value.length() <= 90;
        if (!bl) {
            String msg = "Some user attributes weren't added. Max allowed user attributes characters limit is reached. Please note that you can add user attributes (key, value) with characters count up to 90 characters.";
            InstabugSDKLogger.d("IBG-Core", msg);
        }
        return bl;
    }

    /**
     * The only abstract member: a subclass returns a Path for the start point (startX, startY) and
     * end point (endX, endY); none of the static methods here call it.
     */
    public abstract Path getPath(float startX, float startY, float endX, float endY);
}
