/*
 * A collector contract: collect from a Context, reset, remove by string, flush and report
 * durations.
 */
package bug.report;

import android.content.Context;

import app.reports.DurationRequest;

import java.util.ArrayList;

public interface DataCollector {
    ArrayList collect(Context context);

    void reset();

    void remove(String str);

    void flush();

    long getDuration(DurationRequest durationRequest);
}
