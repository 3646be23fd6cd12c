/*
 * Supplies a ReportState together with a timestamp.
 */
package app.core4;

public interface StateSource {

    ReportState getState();
    long getTimestamp();

}
