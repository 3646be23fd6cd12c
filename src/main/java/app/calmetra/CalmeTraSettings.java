/*
 * Contract for reading and writing an availability flag and a long sensitivity.
 */
package app.calmetra;

public interface CalmeTraSettings {

    long getCalmeTraSensitivity2();

    void setCalmeTraAvailable(boolean val);

    void setCalmeTraSensitivity(long val);

    boolean isCalmeTraAvailable2();

}
