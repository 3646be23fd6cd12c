/*
 * Holds static helpers around the local SQLite store plus a few standalone utilities. User rows
 * keyed by uuid are read into and written from KeyValueStore objects through the shared
 * DatabaseManager. The destructive migration clears the non_fatal_state files, drops every table
 * that passes the sqlite_ name check and recreates the diagnostics and non-fatal tables, in that
 * order. Other helpers check arguments, gzip and MD5-hash strings, probe for root access and place
 * an announcement fragment in a container.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import announcements.Announcement;
import announcements.AnnouncementItem;

import lorrarel.CrashReporting;

import b20.g_2;
import kotlin.Result;
import kotlin.Unit;

import c20.n0_2;

import cleanup.StateFiles;

import com.instabug.survey.R;

import app.webview.CompatUtils;

import diagnostics.db.ZennoNorTable;

import app.dialog.DialogPresenter;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import survey.announcements.ui.AnnouncementLayout;

import model.KeyValueStore;

import kotlin.jvm.internal.Intrinsics;

import storage.DatabaseManager;
import storage.SqlDatabase;

import kotlin.text.StringsKt;

/**
 * Abstract only because of the three codec callbacks at the end; every other member is static and
 * can be called without a subclass.
 */
public abstract class CoreUtils {
    /**
     * Returns null when no row matches, when the query yields no cursor, or when reading the row
     * throws; only the first matching row is used, so extra rows with the same uuid are ignored.
     */
    public static KeyValueStore retrieveUser(String uuid) {
        g_2.r("IBG-Core", "retrieving user by uuid");
        DatabaseManager localDatabaseManager = DatabaseManager.getInstance();
        SqlDatabase localSqlDatabase = localDatabaseManager.openDatabase();
        // The null projection selects every column, and the uuid is bound as a selection argument
        // rather than spliced into the SQL text.
        Cursor localCursor = localSqlDatabase.query("user", null, "uuid =?", new String[]{uuid}, null);
        KeyValueStore user;
        try {
            if (localCursor != null && localCursor.moveToFirst()) {
                // getColumnIndex yields -1 for an absent column, so the user table must contain
                // both session_count and last_seen for a KeyValueStore to be built.
                int sessionCountColumn = localCursor.getColumnIndex("session_count");
                int lastSeenColumn = localCursor.getColumnIndex("last_seen");
                user = new KeyValueStore(localCursor.getInt(sessionCountColumn), localCursor.getLong(lastSeenColumn), uuid);
            } else {
                user = null;
            }
        } catch (Exception e) {
            CompatUtils.reportNonFatal("Error while retrieving user", "IBG-Core", e);
            user = null;
        } finally {
            // Closing in finally releases the cursor on the success, empty and exception paths
            // alike.
            if (localCursor != null) {
                localCursor.close();
            }
            // Waits for any holder of the database lock.
            synchronized (localSqlDatabase) {
            }
        }
        return user;
    }

    /**
     * Zero counts as invalid: verifyPositive(0, "count") throws with the message "count > 0
     * required but it was 0".
     */
    public static void verifyPositive(int paramInt, String paramString) {
        if (paramInt <= 0) {
            throw new IllegalArgumentException(
                    new StringBuilder().append(paramString).append(" > 0 required but it was ")
                            .append(paramInt).toString());
        }
    }

    /**
     * A null database returns at once. Names are first copied into a list and only then dropped,
     * so the sqlite_master cursor is not read while the schema changes. A Throwable from the query
     * or from any drop is caught rather than rethrown, and is then passed to
     * CrashReporting.reportNonFatal and to g_2.w, with an empty string used when its message is
     * null.
     */
    public static final void dropAllTables(SQLiteDatabase paramSQLiteDatabase) {
        if (paramSQLiteDatabase == null) {
            return;
        }

        Object result;
        try {
            String str = "SELECT name FROM sqlite_master WHERE type='table'";
            Cursor cursor = paramSQLiteDatabase.rawQuery(str, null);
            Throwable primary = null;
            try {
                // Sized from getCount so the list holds every table name without growing.
                ArrayList<String> tables = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    tables.add(cursor.getString(0));
                }
                for (String str1 : tables) {
                    if (!StringsKt.E(str1, "sqlite_", false)) {
                        // IF EXISTS keeps the statement from failing if the table is already gone.
                        paramSQLiteDatabase.execSQL(Intrinsics.l("DROP TABLE IF EXISTS ", str1));
                        g_2.o0("DBDestructiveMigration", Intrinsics.l("Dropped table ", str1));
                    }
                }
            } catch (Throwable t) {
                // Holds the error raised while reading or dropping so that it reaches the cursor
                // cleanup in the finally; it stays null on success.
                primary = t;
                throw t;
            } finally {
                n0_2.n(cursor, primary);
            }
            result = Unit.a;
        } catch (Throwable e) {
            result = hj.b_2.m(e);
        }
        Throwable failure = Result.a(result);
        if (failure != null) {
            String message = failure.getMessage();
            CrashReporting.reportNonFatal(0, Intrinsics.l("", message == null ? "" : message), failure);
        }
        Throwable failure1 = Result.a(result);
        if (failure1 != null) {
            String message = failure1.getMessage();
            g_2.w("IBG-Core", Intrinsics.l("", message == null ? "" : message), failure1);
        }
    }

    /**
     * Type 100 shows an AnnouncementLayout with the bottom fly-in and fly-out animations, and type
     * 101 shows a DialogPresenter with 0 in all four animation arguments. Any other type shows
     * nothing. In both branches only the first item is shown, so a non-null items list must not be
     * empty, or get(0) throws.
     */
    public static void showAnnouncement(FragmentManager fragmentManager, Announcement paramAnnouncement) {
        int i = paramAnnouncement.type;
        if (i == 100) {
            int j = R.anim.instabug_anim_flyin_from_bottom;
            int k = R.anim.instabug_anim_flyout_to_bottom;
            ArrayList localCustomTextPlaceholder = paramAnnouncement.items;
            if (localCustomTextPlaceholder != null) {
                AnnouncementItem localAnnouncement2 = (AnnouncementItem) localCustomTextPlaceholder.get(0);
                int l = AnnouncementLayout.mode;
                Bundle paramBundle = new Bundle();
                // The item reaches the fragment through its arguments Bundle under the key
                // announcement_item.
                paramBundle.putSerializable("announcement_item", localAnnouncement2);
                AnnouncementLayout localAnnouncementView = new AnnouncementLayout();
                localAnnouncementView.setArguments(paramBundle);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.g(j, k, 0, 0);
                // Both branches target instabug_fragment_container, so the layout hosting this
                // FragmentManager must contain that id.
                transaction.f(R.id.instabug_fragment_container, localAnnouncementView, null);
                transaction.i();
            }
        } else if (i == 101) {
            ArrayList localObject = paramAnnouncement.items;
            if (localObject != null) {
                AnnouncementItem localAnnouncement2 = (AnnouncementItem) localObject.get(0);
                int l = DialogPresenter.mode;
                Bundle paramBundle = new Bundle();
                paramBundle.putSerializable("announcement_item", localAnnouncement2);

                DialogPresenter localAnnouncementActivity = new DialogPresenter();
                localAnnouncementActivity.setArguments(paramBundle);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.g(0, 0, 0, 0);
                transaction.f(R.id.instabug_fragment_container, localAnnouncementActivity, null);
                transaction.i();
            }
        }
    }

    /**
     * Takes the message first and the object second, which is the reverse of the java.util.Objects
     * order.
     */
    public static void requireNonNull(String paramString, Object paramObject) {
        if (paramObject == null) {
            throw new NullPointerException(paramString);
        }
    }

    public static final boolean isApi30OrHigher() {
        return Build.VERSION.SDK_INT >= 30;
    }

    /**
     * The state files are cleared before the tables are dropped and recreated. dropAllTables and
     * createTables catch their own errors, so the outer catch mostly sees a throw from
     * StateFiles.clear. Such a throw skips both the drop and the create.
     */
    public static final void runDestructiveMigration(SQLiteDatabase paramSQLiteDatabase) {
        Object result;
        try {
            String path = "non_fatal_state";
            StateFiles.clear(path);
            dropAllTables(paramSQLiteDatabase);
            createTables(paramSQLiteDatabase);
            result = Unit.a;
        } catch (Throwable e) {
            result = hj.b_2.m(e);
        }
        if (Result.a(result) != null) {
            g_2.v("IBG-Core", "Failed running destructive migration");
        }
    }

    /**
     * Synchronized on the class, so concurrent calls to this method run one at a time. The method
     * only updates an existing row: a uuid with no row changes nothing and nothing is inserted.
     */
    public static synchronized void updateUser(KeyValueStore user) {
        g_2.r("IBG-Core", "updating user in DB");
        DatabaseManager localDatabaseManager = DatabaseManager.getInstance();
        SqlDatabase localSqlDatabase = localDatabaseManager.openDatabase();

        String localStringBuilder = "uuid = ?";
        String[] localStringArray = {user.uuid};
        localSqlDatabase.beginTransaction();
        try {
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("session_count", user.sessionCount);
            localContentValues.put("last_seen", user.lastSeen);
            localSqlDatabase.update("user", localContentValues, localStringBuilder, localStringArray);
            // Marks the transaction successful only when update returns normally. endTransaction
            // in the finally then commits, and otherwise it rolls back, including on the early
            // return from the catch.
            localSqlDatabase.setTransactionSuccessful();

        } catch (Exception localException) {
            CompatUtils.reportNonFatal("Error while updating user", "IBG-Core", localException);
            return;
        } finally {
            localSqlDatabase.endTransaction();
            // Waits for any holder of the database lock.
            synchronized (localSqlDatabase) {
            }
        }
    }

    /**
     * IF NOT EXISTS lets this run again on a database that already has these tables. Each parent
     * table is created before the table whose foreign key with ON DELETE CASCADE points at it. A
     * failing statement stops the ones after it, and the error is reported the same way as in
     * dropAllTables.
     */
    public static final void createTables(SQLiteDatabase paramSQLiteDatabase) {
        if (paramSQLiteDatabase == null) {
            return;
        }

        Object result;
        try {
            String str1 = ZennoNorTable.createTableSql;
            paramSQLiteDatabase.execSQL(str1);

            String str2 = "CREATE TABLE IF NOT EXISTS diagnostics_custom_traces ( trace_id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,start_time INTEGER,started_on_bg INTEGER,ended_on_bg INTEGER,duration INTEGER default -1 )";
            paramSQLiteDatabase.execSQL(str2);

            String str3 = "CREATE TABLE IF NOT EXISTS custom_traces_attributes ( attribute_id INTEGER PRIMARY KEY AUTOINCREMENT,trace_id INTEGER,attribute_key TEXT,attribute_value TEXT,CONSTRAINT trace_id FOREIGN KEY (trace_id) REFERENCES diagnostics_custom_traces(trace_id) ON DELETE CASCADE )";
            paramSQLiteDatabase.execSQL(str3);

            String str4 = "CREATE TABLE IF NOT EXISTS non_fatal ( id INTEGER PRIMARY KEY AUTOINCREMENT,exception_type TEXT,declaring_class TEXT,file_name TEXT,method_name TEXT,message TEXT,stackTrace TEXT,line_number INTEGER,priority INTEGER DEFAULT 0)";
            paramSQLiteDatabase.execSQL(str4);

            String str5 = "CREATE TABLE IF NOT EXISTS non_fatal_occurrence ( id INTEGER PRIMARY KEY AUTOINCREMENT,reported_at INTEGER,state_file TEXT,non_fatal_id INTEGER, CONSTRAINT non_fatal_id, FOREIGN KEY (non_fatal_id) REFERENCES non_fatal(id) ON DELETE CASCADE )";
            paramSQLiteDatabase.execSQL(str5);
            result = Unit.a;
        } catch (Throwable e) {
            result = hj.b_2.m(e);
        }
        Throwable failure = Result.a(result);
        if (failure != null) {
            String message = failure.getMessage();
            CrashReporting.reportNonFatal(0, Intrinsics.l("", message == null ? "" : message), failure);
        }
        Throwable failure1 = Result.a(result);
        if (failure1 != null) {
            String message = failure1.getMessage();
            g_2.w("IBG-Core", Intrinsics.l("", message == null ? "" : message), failure1);
        }
    }

    public static byte[] compress(String paramString) throws IOException {
        // Presized to the string's character count. closeing the gzip stream before toByteArray
        // finishes the stream and writes its trailer, so the returned bytes form a complete gzip
        // member.
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream(paramString.length());
        GZIPOutputStream localGZIPOutputStream = new GZIPOutputStream(localByteArrayOutputStream);
        localGZIPOutputStream.write(paramString.getBytes("UTF-8"));
        localGZIPOutputStream.close();
        byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
        localByteArrayOutputStream.close();
        return arrayOfByte;
    }

    /**
     * Returns null for null input or when MD5 is unavailable. Otherwise it returns 32 lowercase
     * hex characters, two for each of the 16 digest bytes.
     */
    public static String md5(String input) throws UnsupportedEncodingException {
        if (input == null) {
            return null;
        }
        try {
            Object md5String = MessageDigest.getInstance("MD5");
            ((MessageDigest) md5String).update(input.getBytes("UTF-8"));
            byte[] d = ((MessageDigest) md5String).digest();
            StringBuilder h = new StringBuilder();
            int length = d.length;

            for (int i = 0; i < length; i++) {
                // The 0xFF mask turns a signed byte into 0 to 255 so it prints as exactly two
                // digits: the byte -1 becomes 255 and then "ff".
                h.append(String.format("%02x", new Object[]{Integer.valueOf(d[i] & 0xFF)}));
            }
            return h.toString();
        } catch (NoSuchAlgorithmException md5NotFoundException) {
            if (md5NotFoundException.getMessage() != null) {
                g_2.w("IBG-Core", "Couldn't hash data", md5NotFoundException);
            }
        }
        return null;
    }

    // Checks the build tags, the Superuser APK and a "which su" lookup.
    public static boolean isRooted() {
        // Returns true at the first positive check and false only when all three come up empty.
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }

        // An exception while checking the file is ignored, and control falls through to the shell
        // check.
        try {
            if (new File("/system/app/Superuser.apk").exists()) {
                return true;
            }
        } catch (Exception localException1) {
        }

        ArrayList<String> lines = new ArrayList<>();
        Process process;
        try {
            // If the command cannot be started, the method reports not rooted rather than
            // throwing.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
        } catch (Exception localException2) {
            return false;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(),
                Charset.forName("UTF-8")));
        try {
            String line;
            // Every output line is kept. A read error ends the loop silently, and lines already
            // collected still count.
            while ((line = reader.readLine()) != null) {
                g_2.o0("IBG-Core", "SHELL --> Line received: " + line);
                lines.add(line);
            }
        } catch (Exception localException3) {
        } finally {
            // The process is destroyed and the reader closed whether or not reading succeeded.
            process.destroy();
            try {
                reader.close();
            } catch (IOException localException4) {
            }
        }
        g_2.o0("IBG-Core", "SHELL --> Full response was: " + lines);
        // Any output at all from which counts as finding su.
        return lines.size() != 0;
    }

    /**
     * Subclasses receive codec output buffers, format changes and errors through these three
     * callbacks; nothing in this class calls them.
     */
    public abstract void onBufferAvailable(int paramInt, MediaCodec.BufferInfo paramBufferInfo);

    public abstract void onFormatChanged(MediaFormat paramMediaFormat);

    public abstract void onError(Exception paramException);
}
