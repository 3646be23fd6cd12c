/*
 * Applies the bg_anr switch from a features response to a BgAnrConfiguration. The JSON string is
 * parsed, and the flag is written only when a crashes object holding a bg_anr key exists. Any
 * parse failure is captured as a failure outcome, then both reported as a non-fatal and logged as
 * a warning.
 */
package anr.bgcheck;

import org.json.JSONObject;

import lorrarel.CrashReporting;
import core.Outcome;
import core.Support;
import core.UnitValue;
import errors.ErrorLogger;
import internal.Checks;
import repro.ReproStateListener;

public final class FeatureFlagsCallback implements ReproStateListener {
    public final BgAnrConfiguration provider;

    public FeatureFlagsCallback(BgAnrConfiguration bgAnrConfiguration) {
        Checks.checkParameter("provider", bgAnrConfiguration);
        this.provider = bgAnrConfiguration;
    }

    @Override // repro.ReproStateListener
    public final void onConfigurationsParsed(String str) {
        Object result = null;
        if (str != null) {
            try {
                JSONObject optJSONObject = new JSONObject(str).optJSONObject("crashes");
                if (optJSONObject != null) {
                    // A missing bg_anr key leaves the stored flag untouched instead of resetting
                    // it to false.
                    if (!optJSONObject.has("bg_anr")) {
                        optJSONObject = null;
                    }
                    if (optJSONObject != null) {
                        // optBoolean yields false for values that are neither booleans nor boolean
                        // strings.
                        boolean optBoolean = optJSONObject.optBoolean("bg_anr");
                        this.provider.setAvailable(optBoolean);
                        result = UnitValue.INSTANCE;
                    }
                }
            } catch (Throwable th) {
                result = ErrorLogger.createFailure(th);
            }
        }
        // result stays null for a null string or for absent keys, so nothing is reported in those
        // cases.
        Throwable th = Outcome.exceptionOrNull(result);
        String empty = "";
        if (th != null) {
            String message = th.getMessage();
            CrashReporting.reportNonFatal(0, Checks.concat("Something went wrong while parsing BG ANRs configurations from features response", message == null ? "" : message), th);
        }
        Throwable th2 = Outcome.exceptionOrNull(result);
        if (th2 != null) {
            String message2 = th2.getMessage();
            Support.warn("IBG-CR", Checks.concat("Something went wrong while parsing BG ANRs configurations from features response", message2 != null ? message2 : empty), th2);
        }
    }

    @Override // repro.ReproStateListener
    public final void onReset() {
    }
}
