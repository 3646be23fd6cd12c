/*
 * Holds the default keyword set, "application_token" and "uuid", which is the fallback value of
 * the stored sanitization keyword preference.
 */
package sanitization;

import androidx.compose.material3.l0_2;

import java.util.Set;

public abstract class DefaultSanitizationKeywords {

    public static final Set keywords = l0_2.y(new String[]{"application_token", "uuid"});
}
