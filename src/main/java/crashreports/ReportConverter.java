/*
 * Contract for turning ANR reports and crash records into ReportData; crash conversion may throw
 * JSONException.
 */
package crashreports;

import anr.CrashReport;
import crashdata.CrashData;
import crashdata.ReportData;

import org.json.JSONException;

public interface ReportConverter {
    ReportData fromAnr(CrashReport crashReport);

    ReportData fromCrash(CrashData crashData) throws JSONException;
}
