/*
 * Holds one ANR incident report. The id and listener are fixed at construction; the type, the text
 * fields and the state can change. The type starts as ANR, and the report's file comes from the
 * context, the fixed "ANR" kind and the report id.
 */
package app.anr3;

import android.annotation.SuppressLint;
import android.content.Context;

import com.instabug.library.model.State;

import incidents.Incident;
import incidents.ReportListener;

import java.io.File;
import java.util.List;

import model2.NetworkExecutor;

import storage.IncidentFiles;

public final class CrashReport implements Incident {
    /**
     * Starts at 0, because neither constructor sets it; processName and sessionId likewise start
     * null.
     */
    public int attemptCount;

    public final ReportListener listener;

    public final NetworkExecutor logs;

    public String processName;

    public String sessionId;

    public State state;

    public Incident.Type type;
    public String message;
    public final String reportId;
    public String title;
    public String details;

    @Override
    public final Incident.Type getType() {
        return type;
    }

    /**
     * Returns the holder's target cast to a raw List, so element types are not checked here and a
     * non-List target throws ClassCastException.
     */
    public final List getLogs() {
        return (List) logs.target;
    }

    @SuppressLint({"ERADICATE_FIELD_NOT_INITIALIZED"})
    public CrashReport(String reportId, ReportListener listener) {
        this.type = Incident.Type.ANR;
        this.reportId = reportId;
        this.listener = listener;
        this.logs = new NetworkExecutor(1);
    }

    @Override
    public final ReportListener getListener() {
        return listener;
    }

    /**
     * The path depends only on the context and reportId, so two reports with the same id resolve
     * to the same file.
     */
    @Override
    public final File getFile(Context context) {
        return IncidentFiles.getReportFile(
                context, "ANR", reportId
        );
    }

    /**
     * Calls the two-argument constructor first, so the type, id, listener and log holder are set
     * before the report fields.
     */
    @SuppressLint({"ERADICATE_FIELD_NOT_INITIALIZED"})
    public CrashReport(String reportId, String title, String message, String details, State state, ReportListener listener) {
        this(reportId, listener);
        this.state = state;
        this.title = title;
        this.message = message;
        this.details = details;
    }
}
