/*
 * Runs one of two maintenance jobs on a background thread, choosing by an integer selector and
 * casting the untyped payload to the type that job needs. Selector 0 deletes files in the storage
 * directory and resets a persisted flag. Any other selector writes a survey's session counter to
 * the surveys table.
 */
package app.core2;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

import database.DatabaseManager;
import database.SqlDatabase;
import files.FileFilters;
import files.FileLister;
import settings.PersistedSettings;
import storage.StoragePaths;
import survey.Survey;
import survey.storage.SurveyUtils;

/**
 * Runs one of two maintenance tasks selected by {@link #type}: type 0 deletes matching files
 * and resets the "first run after updating encryptor" flag, any other type stores the session
 * counter of a survey in the database.
 */
public final class BackgroundTask implements Runnable {
    /** Selects the task that {@link #run()} performs. */
    public final int type;

    public final Object payload;

    public BackgroundTask(int taskType, Object payload) {
        type = taskType;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The payload must match the selector: a SessionManager for 0 and a Survey for anything
        // else, or the cast throws ClassCastException.
        switch (type) {
            case 0:
                ((SessionManager) payload).getClass();
                Context context = ContextProvider.getContext();
                if (context != null) {
                    for (File file : FileLister.listFiles(StoragePaths.getDirectory(ContextProvider.getContext()))) {
                        String path = file.getPath();
                        // Files are deleted only if FileFilters.isDeletable accepts their path;
                        // the result of delete is not checked.
                        if (FileFilters.isDeletable(path)) {
                            file.delete();
                        }
                    }
                    // The flag is reset only if this call returns non-null and the settings editor
                    // exists.
                    if (androidx.biometric.o_2.b() != null) {
                        SharedPreferences.Editor editor = PersistedSettings.getInstance().editor;
                        if (editor != null) {
                            editor.putBoolean("ib_first_run_after_updating_encryptor", false);
                            editor.apply();
                            break;
                        }
                    }
                }
                break;
            default:
                Survey survey = (Survey) this.payload;
                // Locking on SurveyUtils.class keeps this update from running at the same time as
                // other code that locks on that class.
                synchronized (SurveyUtils.class) {
                    SqlDatabase db = DatabaseManager.getInstance().getWritableDatabase();
                    // The id fills the single placeholder in the where clause, so survey id 42
                    // updates only the row with survey_id "42".
                    String[] strArr = {String.valueOf(survey.id)};
                    try {
                        db.beginTransaction();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("sessionCounter", Integer.valueOf(survey.state.sessionCounter));
                        db.update("surveys_table", contentValues, "survey_id=? ", strArr);
                        db.setTransactionSuccessful();
                        b20.g_2.r("IBG-Surveys", "survey with id: " + survey.id + " has been updated");
                    } finally {
                        // Runs even if the update throws, ending the transaction without
                        // setTransactionSuccessful having been reached.
                        db.endTransaction();
                        synchronized (db) {}
                    }
                }
                break;
        }
    }
}
