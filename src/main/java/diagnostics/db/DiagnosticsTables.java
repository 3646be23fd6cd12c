/*
 * Lists, in a fixed order, the names of the five tables in the diagnostics database.
 */
package diagnostics.db;

import androidx.biometric.ListUtils;

import java.util.List;

public abstract class DiagnosticsTables {
    public static final List tableNames = ListUtils.listOf(new String[]{
            "sdk_events",
            "diagnostics_custom_traces",
            "custom_traces_attributes",
            "non_fatal",
            "non_fatal_occurrence"
    });
}
