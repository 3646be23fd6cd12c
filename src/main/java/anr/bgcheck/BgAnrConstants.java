/*
 * Holds the persisted-value key for background ANR availability, with a default of true.
 */
package anr.bgcheck;

import core.ValuePair;

public abstract class BgAnrConstants {
    public static final ValuePair BG_ANR_AVAILABILITY = new ValuePair<>("bg_anr_availability", Boolean.TRUE);
}
