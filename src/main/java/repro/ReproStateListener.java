/*
 * Callbacks for a newly parsed configuration JSON string and for a reset.
 */
package repro;

public interface ReproStateListener {
    void onConfigurationsParsed(String json);

    void onReset();
}
