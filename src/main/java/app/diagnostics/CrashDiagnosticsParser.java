/*
 * Reads the flag at crashes.exit_info.enabled from a configuration JSON string and writes it to
 * the DiagnosticsToggle held by ServiceLocator.storeLazy. Any exception while parsing is turned
 * into a failure value and passed, with Unit as the fallback, to Utils.logAndFallback.
 */
package app.diagnostics;

import addresselement.Utils;
import app.errors.ErrorLogger;
import app.bradavan.ServiceLocator;
import kotlin.Unit;
import org.json.JSONObject;
import repro.ReproStateListener;

public final class CrashDiagnosticsParser implements ReproStateListener {
    @Override // repro.ReproStateListener
    public void onReset() {
    }

    @Override // repro.ReproStateListener
    public void onConfigurationsParsed(String str) {
        Object fold;
        // A null string does nothing: no toggle write and no logging.
        if (str != null) {
            try {
                JSONObject optJSONObject = new JSONObject(str).optJSONObject("crashes");
                if (optJSONObject != null) {
                    JSONObject optJSONObject2 = optJSONObject.optJSONObject("exit_info");
                    // If exit_info exists but has no enabled key, optBoolean gives false, so the
                    // toggle is switched off.
                    if (optJSONObject2 != null) {
                        ((DiagnosticsToggle) ServiceLocator.storeLazy.getValue()).setEnabled(Boolean.valueOf(optJSONObject2.optBoolean("enabled")).booleanValue());
                    }
                }
                fold = Unit.INSTANCE;
            } catch (Throwable th) {
                fold = ErrorLogger.toFailure(th);
            }
            Utils.logAndFallback(fold, Unit.INSTANCE, "Something went wrong parsing crash diagnostics response", true);
        }
    }
}
