/*
 * Runs one of four jobs, chosen by the integer given to the constructor. Type 0 uploads pending
 * chat messages, 1 switches the SDK to French text, new feature toggles and a primary colour, 2
 * trims the network-log and SDK-log tables, and any other value runs UUID migration. The migration
 * reads the new UUID from preferences and a cached old one from AppTheme. It sends a migration
 * request and updates local records only when some plugin reports user activity; otherwise it
 * resets the user identity.
 */
package background.tasks;

import android.database.sqlite.SQLiteFullException;
import android.graphics.Color;

import com.instabug.library.util.InstabugSDKLogger;
import common.MigrationLog;

import com.google.android.gms.internal.measurement.c0_2;

import com.instabug.library.Instabug;
import app.core2.FeatureFlags;
import app.core2.FeatureType;
import app.core2.LocaleChangeTask;
import app.core2.StateUpdateTask;
import app.core2.ToggleState;

import lorrarel.CrashReporting;

import migration.UuidMigrationRequest;

import sync.UuidSync;

import helpers.MigrationHelper;

import networklogs.LogTrimmer;
import networklogs.TraceUtils;

import java.util.ArrayList;
import java.util.Locale;

import app.services.ServiceLocator;

import settings.AppTheme;
import settings.AttachmentCache;
import settings.SessionManager;

import org.json.JSONException;

import prefs.SafeSharedPreferences;

import requests.RequestExecutor;

import safe.SafeExecutor;

import identity.IdentityCallback;
import identity.UserIdentity;

import chats.ChatManager;

import app.feedback.UuidMigrationClient;

import logs.LogWriter;

import database.DatabaseManager;
import database.SqlDatabase;

public final class BackgroundTask implements Runnable {
    /**
     * Values other than 0, 1 and 2 all fall through to the UUID migration in run.
     */
    public final int taskType;

    public BackgroundTask(int taskType) {
        this.taskType = taskType;
    }

    private static void migrateUuid() {
        InstabugSDKLogger.d("IBG-Core", "migrate UUID");
        AppTheme.getInstance().getClass();
        SessionManager sessionManager = SessionManager.getInstance();
        // Stays null when there is no SessionManager or no preferences, or when the "ib_md5_uuid"
        // key is unset.
        String newUuid = null;
        if (sessionManager != null) {
            SafeSharedPreferences safeSharedPreferences = SessionManager.getInstance().preferences;
            if (safeSharedPreferences != null) {
                newUuid = safeSharedPreferences.getString("ib_md5_uuid", null);
            }
        }
        Object lock = com.instabug.library.core.plugin.c_2.a;
        long lastActivity;
        synchronized (lock) {
            // If this check fails, lastActivity stays 0, which below counts as no user activity.
            if (!com.instabug.library.core.plugin.c_2.c("getLastActivityTime()")) {
                lastActivity = 0L;
            } else {
                // Latest activity time reported by any plugin
                lastActivity = 0L;
                // Keeps the largest time any plugin reports. For example, plugins reporting 0,
                // 1700 and 1200 give 1700; with no plugins, or all reporting 0, the result stays
                // 0.
                for (com.instabug.library.core.plugin.a_2 plugin : (ArrayList<com.instabug.library.core.plugin.a_2>) com.instabug.library.core.plugin.c_2.b) {
                    long lastActivityTime = plugin.getLastActivityTime();
                    if (lastActivityTime > lastActivity) {
                        lastActivity = lastActivityTime;
                    }
                }
            }
        }
        // lastActivity starts at 0 and only grows, so it is nonzero exactly when some plugin
        // reported a positive time.
        boolean hasActivity = lastActivity != 0L;
        InstabugSDKLogger.i("IBG-Core", "isUserHasActivity: " + hasActivity);
        if (hasActivity) {
            AppTheme.getInstance().getClass();
            // The flag is set before the UUID checks, so it stays set even when a null UUID ends
            // the migration early.
            AppTheme.setFlag(true);
            try {
                AppTheme.getInstance().getClass();
                String cachedUuid = AppTheme.getCachedUuid();
                // The old and the new UUID are both needed; if either is null, the migration ends
                // after logging.
                if (cachedUuid == null) {
                    InstabugSDKLogger.i("IBG-Core", "old uuid is null");
                    return;
                }
                if (newUuid == null) {
                    InstabugSDKLogger.i("IBG-Core", "New UUID is null");
                    return;
                }
                RequestExecutor requestExecutor = new RequestExecutor(new UuidMigrationRequest(newUuid, cachedUuid));
                requestExecutor.execute(new IdentityCallback());
                MigrationLog migrationLog = MigrationHelper.log;
                // After the request is handed off, the local sync record and the migration client
                // are updated with the same old and new pair.
                UuidSync.instance.updateUuid(cachedUuid, newUuid);
                UuidMigrationClient migrationClient;
                // The migration client is created at most once, under the class lock, and shared
                // afterwards.
                synchronized (UuidMigrationClient.class) {
                    if (UuidMigrationClient.instance == null) {
                        UuidMigrationClient.instance = new UuidMigrationClient();
                    }
                    migrationClient = UuidMigrationClient.instance;
                }
                migrationClient.migrate(cachedUuid, newUuid, new c0_2(cachedUuid, newUuid));
            } catch (JSONException e) {
                // A JSONException from any step in the try skips every step after it.
                InstabugSDKLogger.e("IBG-Core", "Something went wrong while do UUID migration request", e);
            }
        } else {
            // Without user activity there is nothing to migrate, so the identity is reset; a
            // missing new UUID is only logged.
            UserIdentity.reset();
            if (newUuid == null) {
                InstabugSDKLogger.i("IBG-Core", "New UUID is null");
            }
        }
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                // Without an application context no upload is tried; only a verbose log line is
                // written.
                if (Instabug.getApplicationContext() != null) {
                    try {
                        // prepare must run before upload; an exception from either is logged and
                        // not rethrown.
                        ReportUploader.prepare();
                        ReportUploader.upload(ChatManager.getPendingMessages());
                    } catch (Exception e) {
                        InstabugSDKLogger.e("IBG-BR", "Error " + e.getMessage() + " occurred while uploading messages", e);
                    }
                } else {
                    InstabugSDKLogger.v("IBG-BR", "Context was null while uploading messages");
                }
                return;
            case 1:
                Locale frLocale = new Locale("fr", "");
                // Each SDK setting goes through SafeExecutor with a label naming the call it
                // stands for.
                SafeExecutor.execute(new LocaleChangeTask(frLocale), "Instabug.setLocale");
                FeatureType strings = new FeatureType();
                strings.put(FeatureType.MessageKey.INVALID_COMMENT_MESSAGE, "Hey, \u00e9crivez-nous un message pour nous aider.");
                strings.put(FeatureType.MessageKey.INVALID_EMAIL_MESSAGE, "Oups ! L\u2019email est invalide !, Retentez votre chance.");
                strings.put(FeatureType.MessageKey.REPORT_SUCCESSFULLY_SENT, "C\u2019est dans la bo\u00eete !\nGr\u00e2ce \u00e0 vous, notre application s\u2019am\u00e9liore !");
                strings.put(FeatureType.MessageKey.INVOCATION_HEADER, "Bonjour ! Que souhaitez-vous faire?");
                strings.put(FeatureType.MessageKey.EMAIL_FIELD_HINT, "Saisissez votre adresse e-mail");
                strings.put(FeatureType.MessageKey.COMMENT_FIELD_HINT_FOR_BUG_REPORT, "D\u00e9crivez le bug rencontr\u00e9 en quelques mots. On met les d\u00e9buggers sur le coup !");
                strings.put(FeatureType.MessageKey.COMMENT_FIELD_HINT_FOR_FEEDBACK, "D\u00e9crivez votre super id\u00e9e en quelques mots. On met les d\u00e9veloppeurs sur le coup !");
                AppTheme.getInstance().getClass();
                // The French message strings replace the whole strings map held by
                // AttachmentCache.
                AttachmentCache.getInstance().strings = strings;
                FeatureFlags.getInstance().setFeature("BUG_REPORTING", ToggleState.ENABLED);
                FeatureFlags.getInstance().setFeature("CHATS", ToggleState.DISABLED);
                // Color.parseColor turns the #RRGGBB string into an opaque ARGB int for the
                // primary colour task.
                int input = Color.parseColor("#DB2B6E");
                SafeExecutor.execute(new StateUpdateTask(input), "Instabug.setPrimaryColor");
                return;
            case 2:
                // Network-log trimming runs while holding the TraceUtils class lock, so any other
                // code locking that class cannot run at the same time.
                synchronized (TraceUtils.class) {
                    InstabugSDKLogger.d("IBG-Core", "trimming network log");
                    SqlDatabase sQLiteDatabase = ServiceLocator.openDatabase();
                    if (sQLiteDatabase != null) {
                        try {
                            // Trims only above 100 rows. The subquery sorted by date descending
                            // with OFFSET 100 selects every row past the newest 100, so 130 rows
                            // lose their 30 oldest.
                            if (sQLiteDatabase.count("network_logs") > 100L) {
                                sQLiteDatabase.execute("DELETE FROM network_logs WHERE date IN (SELECT date FROM network_logs ORDER BY date DESC LIMIT -1 OFFSET 100)");
                            }
                        } catch (SQLiteFullException e) {
                            // When the disk is full, the table is dropped and recreated empty,
                            // which throws away every stored network log.
                            sQLiteDatabase.execute("DROP TABLE IF EXISTS network_logs");
                            sQLiteDatabase.execute("CREATE TABLE IF NOT EXISTS network_logs (_id INTEGER PRIMARY KEY,url TEXT,request TEXT,method TEXT,response TEXT,status INTEGER,headers TEXT,response_headers TEXT,date TEXT,response_time INTEGER,user_modified BOOLEAN )");
                            InstabugSDKLogger.e("IBG-Core", "Trimming network logs got error", e);
                        } finally {
                            synchronized (sQLiteDatabase) {}
                        }
                    }
                }
                LogWriter logWriter = LogTrimmer.writer;
                InstabugSDKLogger.d("IBG-Core", "trimming instabug logs in DB");
                LogTrimmer.trim();
                DatabaseManager databaseManager = DatabaseManager.getInstance();
                SqlDatabase database = databaseManager.getDatabase();
                // setTransactionSuccessful is reached only if the delete succeeds, so
                // endTransaction in finally commits on success and rolls back on failure.
                database.beginTransaction();
                try {
                    // Keeps rows whose log_date is among the newest 1000 values; with 1200
                    // distinct dates, the 200 oldest rows are removed.
                    database.execute("DELETE FROM instabug_logs WHERE log_date NOT IN ( SELECT log_date FROM instabug_logs WHERE log_date ORDER BY log_date DESC LIMIT 1000 )");
                    database.setTransactionSuccessful();
                } catch (Exception e2) {
                    // The local log needs a message, but the non-fatal report is sent even when
                    // the message is null.
                    if (e2.getMessage() != null) {
                        InstabugSDKLogger.e("IBG-Core", "Couldn't trim SDK logs due to: " + e2.getMessage(), e2);
                    }
                    CrashReporting.reportNonFatal(0, "Couldn't trim SDK logs due to: " + e2.getMessage(), e2);
                } finally {
                    database.endTransaction();
                    synchronized (database) {}
                }
                return;
            default:
                migrateUuid();
                return;
        }
    }

    /**
     * The second argument is ignored; the object is the same as one built with taskType alone.
     */
    public BackgroundTask(int taskType, int ignored) {
        this.taskType = taskType;
    }
}
