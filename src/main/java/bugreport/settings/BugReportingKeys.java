/*
 * Holds the bug-reporting availability key, paired with its default value of true.
 */
package bugreport.settings;

import kotlin.Pair;

public final class BugReportingKeys {
    public static final Pair bugsRsaAvailability = new Pair<>("bugs_rsa_availability", Boolean.TRUE);
}
