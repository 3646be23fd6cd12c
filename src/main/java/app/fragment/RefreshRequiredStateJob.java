/*
 * Disables the SDK and reports a non-fatal event when the DISABLE_ON_LOW_MEMORY feature flag is
 * ENABLED.
 */
package app.fragment;

import lorrarel.CrashReporting;
import com.instabug.library.Instabug;
import app.core2.ToggleState;
import app.features.AppTheme;
import perflog.FeatureHelper;

public final class RefreshRequiredStateJob implements Runnable {
    @Override
    public final void run() {
        AppTheme features = AppTheme.getInstance();
        features.getClass();
        if (AppTheme.getFeatureState("DISABLE_ON_LOW_MEMORY") == ToggleState.ENABLED) {
            CrashReporting.reportNonFatal(1, "Disabling Instabug temporaily", new com.instabug.library.internal.utils.memory.b_2());
            Instabug.disable();
            // The temporary flag is set only after disable() has run; when the feature flag is not
            // ENABLED the job changes nothing.
            FeatureHelper.temporarilyDisabled = true;
        }
    }
}
