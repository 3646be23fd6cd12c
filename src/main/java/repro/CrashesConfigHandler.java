/*
 * Applies the crashes section of a configuration JSON string to a repro-screenshots availability
 * provider, and forwards runtime mode maps to a delegate handler. onConfigurationsParsed reads
 * crashes.rsa and passes it to setReproScreenshotsAvailable. Any exception thrown while parsing is
 * turned into a failure result, and the outcome is sent to Utils.logResult with an error message.
 * Resets are ignored.
 */
package repro;

import addresselement.Utils;

import app.repro.ReproRuntimeStateHandler;
import app.repro.ReproRuntimeStateListener;

import config.ReproDefaults;

import errors.ErrorLogger;

import java.util.Map;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class CrashesConfigHandler implements ReproConfigs, ReproRuntimeStateListener {
    public final ReproRuntimeStateListener reproRuntimeStateHandlerDelegate;
    public final ReproAvailabilityListener configurationsProvider;

    public CrashesConfigHandler(ReproAvailabilityListener configurationsProvider, ReproRuntimeStateHandler reproRuntimeStateHandlerDelegate) {
        Intrinsics.checkNotNullParameter(configurationsProvider, "configurationsProvider");
        Intrinsics.checkNotNullParameter(reproRuntimeStateHandlerDelegate, "reproRuntimeStateHandlerDelegate");

        this.configurationsProvider = configurationsProvider;
        this.reproRuntimeStateHandlerDelegate = reproRuntimeStateHandlerDelegate;
    }

    @Override
    public final void onConfigurationsParsed(String json) {
        Object result;
        try {
            // A null json gives no root, so nothing is applied and a null result is logged.
            JSONObject root = json != null ? new JSONObject(json) : null;
            JSONObject crashes = root != null ? root.optJSONObject("crashes") : null;
            if (crashes != null) {
                JSONObject rsaConfig = crashes;
                // The setter runs only when the key rsa is present. A crashes object without it
                // leaves the provider unchanged.
                if (!rsaConfig.has("rsa")) {
                    rsaConfig = null;
                }
                if (rsaConfig != null) {
                    // The ReproDefaults fallback applies only when rsa exists but is neither a
                    // boolean nor the string "true" or "false".
                    this.configurationsProvider.setReproScreenshotsAvailable(rsaConfig.optBoolean("rsa", ((Boolean) ReproDefaults.reproScreenshotsAvailability.c).booleanValue()));
                }
            }
            result = crashes;
        } catch (Throwable throwable) {
            // Malformed JSON ends up here as a failure result instead of propagating to the
            // caller.
            result = ErrorLogger.toFailure(throwable);
        }

        Utils.logResult("Error while parsing configurations", result, false);
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void updateModes(Map map) {
        Intrinsics.checkNotNullParameter(map, "modesMap");
        this.reproRuntimeStateHandlerDelegate.updateModes(map);
    }
}
