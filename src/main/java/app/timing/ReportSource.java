/*
 * TimeSource tied to a string key. It reports the DEFAULT time mode, fixed at construction, and
 * builds each TimeRecord from a fresh FeatureHelper together with that key.
 */
package app.timing;

import perflog.FeatureHelper;
import timemode.TimeMode;
import timesource.TimeRecord;
import timesource.TimeSource;

public final class ReportSource extends TimeSource {

    public final String key;
    public final TimeMode mode;

    public ReportSource(String key) {
        super();
        this.key = key;
        this.mode = TimeMode.DEFAULT;
    }

    @Override
    public final TimeMode getMode() {
        return mode;
    }

    @Override
    public final TimeRecord createRecord() {
        return new TimeRecord(new FeatureHelper(), key);
    }
}
