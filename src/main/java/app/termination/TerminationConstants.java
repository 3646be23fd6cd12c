/*
 * Holds a preference key paired with its default value of -1L.
 */
package app.termination;

import kotlin.Pair;

public final class TerminationConstants {
    public static final Pair exitInfoTimeBaseline = new Pair<>("trm_os_exit_info_time_baseline", -1L);
}
