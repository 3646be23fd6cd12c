/*
 * Groups three unrelated jobs that share three untyped fields: reading and saving serialized
 * experiment lists in a database, recording user steps for a view, and uploading log files over
 * the network. Each constructor fills target, logger and api with different objects. Each method
 * casts those fields to the types it needs, so a method works only on an instance built by the
 * matching constructor, and any other pairing throws ClassCastException. The fields are final, so
 * an instance keeps one role for its whole life.
 */
package app.sync2;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import c20.CloseableSupport;
import c20.EmptyListHolder;

import com.instabug.library.networkv2.NetworkManager;

import app.repro.StepAction;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;

import o5.RequestTokenProvider;

import analytics.tasks.RequestCallbackAdapter;

import uq.Request;
import uq.RequestParameter;

public final class ExperimentDataManager {
    public static ExperimentDataManager instance;
    public final Object target;
    public final Object logger;
    public final Object api;

    public ExperimentDataManager(pp.DatabaseManager databaseManager, jj.Logger sqlLogger,
                                 oi.ByteArraySerializer serializer) {
        target = databaseManager;
        logger = sqlLogger;
        api = serializer;
    }

    public ExperimentDataManager(
            NetworkManager networkManager, fo.LogUploadApi experimentDataApiCall,
            LogSyncController sdkCoreEventSubscriber) {
        this.target = networkManager;
        logger = sdkCoreEventSubscriber;
        this.api = experimentDataApiCall;
    }

    public ExperimentDataManager(View view, String label, String description) {
        target = view;
        logger = label;
        api = description;
    }

    /**
     * Reads only the first row, and an empty cursor gives the shared empty list rather than null.
     */
    public final List readExperiments(Cursor cursor) {
        List list;
        // The cursor is always closed, with any failure passed along.
        try {
            if (cursor.moveToFirst()) {
                byte[] blob = cursor.getBlob(cursor.getColumnIndex("experiment_array"));
                kq.ExperimentsSerializer serializer = (kq.ExperimentsSerializer) api;
                list = (List) serializer.deserialize(blob);
            } else {
                list = EmptyListHolder.EMPTY;
            }
        } catch (Throwable e) {
            try {
                // Rethrowing inside try-finally closes the cursor with the failure attached, and
                // then the original error propagates unchanged; the success path closes it once
                // with no cause below.
                throw e;
            } finally {
                CloseableSupport.closeWithCause(cursor, e);
            }
        }
        CloseableSupport.closeWithCause(cursor, null);
        return list;
    }

    /**
     * Here target is the view, logger is the label and api is the description, and a null texts
     * object records nothing.
     */
    public final void recordStep(StepAction action, app.anr.StepTexts texts) {
        if (texts != null) {
            View view = (View) target;
            boolean isEditText = view instanceof EditText;
            Object description = api;
            Object label = logger;
            // Text fields are only recorded when they cannot take focus.
            if (isEditText) {
                if (!view.isFocusable()) {
                    app.services.StepTracker.getInstance().addStep(action, (String) label, (String) description,
                            (String) texts.primary, (String) texts.secondary);
                }
            } else {
                app.services.StepTracker.getInstance().addStep(action, (String) label, (String) description,
                        (String) texts.primary, (String) texts.secondary);
            }
        }
    }

    /**
     * Sends one request per file in list order, so an empty list sends nothing. Each request is a
     * POST that carries the file as multipart field log_file, plus an app_token parameter.
     */
    public final void uploadLogs(final String authUser, final String authKey, final String appToken, final List fileList) throws UnsupportedEncodingException {
        for (File file : (List<File>) fileList) {
            Request.Builder builder = new Request.Builder();
            builder.url = "https://api.instabug.com/sdklogs/upload";
            builder.method = "POST";
            builder.tokenProvider = new RequestTokenProvider(4, appToken);
            builder.file = new app.anr.MultipartFile("log_file", file.getName(), file.getAbsolutePath(), "file");
            builder.addParameter(new RequestParameter("app_token", appToken));
            String basicAuth;
            String encoded;
            if (authUser != null) {
                encoded = authUser;
            } else {
                encoded = "null";
            }
            if (authKey != null) {
                basicAuth = authKey;
            } else {
                basicAuth = "null";
            }
            // The credential string is the key, a colon, then the user, with a null part written
            // as the text null; key k and user u encode k:u, while a null user gives k:null.
            builder.addHeader(new RequestParameter("Authorization", "Basic " + Base64.encodeToString((basicAuth + ":" + encoded).getBytes("UTF-8"), 2)));
            final Request request = builder.build();
            ((NetworkManager) target).doRequest("CORE", 2, request, new RequestCallbackAdapter(this, 5, request));
        }
    }

    /**
     * Writes one apm_experiment row holding the session id and the serialized list. Any Exception
     * from opening, serializing or inserting is logged and reported rather than rethrown, so
     * callers cannot tell that no row was written.
     */
    public final void saveExperiments(String sessionId, List experiments) {
        try {
            pp.DatabaseWrapper database = ((pp.DatabaseManager) target).openDatabase();
            ContentValues values = new ContentValues();
            values.put("session_id", sessionId);
            values.put("experiment_array", (byte[]) ((kq.ExperimentsSerializer) api).serialize(experiments));
            database.insert("apm_experiment", values);
        } catch (Exception e) {
            ((jj.Logger) logger).error("DB execution a sql failed", e);
            lorrarel.ErrorReporter.report(0, "DB execution a sql failed", e);
        }
    }
}
