/*
 * Handles the outcome of a remote config fetch and bundles small static helpers that share no
 * state, since the class has no fields. As a failure callback it logs the exception at warning
 * level under the RemoteConfigInitializer tag. As a dispatcher listener it only checks that each
 * event is a non-null FetchResult. The static methods map integer codes to display names, fold a
 * flag into a hash, and obtain a ViewModel while recording a key and two flags on a host.
 */
package app.config;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import dispatch.EventDispatcher;
import extras.ModelExtras;
import perflog.FeatureHelper;
import hosts.Host;
import lifecycles.Lifecycles;
import logging.LogLevel;
import logs.Level;
import logs.Logger;
import observers.Observers;
import results.FetchResult;
import tasks.FailureCallback;

public final class RemoteConfigCallback implements FailureCallback, EventDispatcher.Listener {

    public RemoteConfigCallback(FetchResult.Builder builder, int kind, long first, long second) {
    }

    public static String networkTypeName(int type) {
        if (type == 1) {
            return "Wi-Fi";
        }
        if (type == 2) {
            return "2G";
        }
        if (type == 3) {
            return "3G";
        }
        if (type == 4) {
            return "4G";
        }
        if (type == 5) {
            return "5G";
        }
        // Code 6 yields "unknown", and any code outside 1 to 6 reaches throw null and fails with a
        // NullPointerException.
        if (type != 6) {
            throw null;
        }
        return "unknown";
    }

    // Folds the flag into a running hash value.
    public static int combineHash(boolean flag, int hash, int multiplier) {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so combineHash(true, 0, 31) =
        // (1231 + 0) * 31 = 38161.
        return (Boolean.hashCode(flag) + hash) * multiplier;
    }

    public static ViewModel obtainViewModel(ViewModelStoreOwner extrasOwner, Host host, int key, Class modelClass, ViewModelStoreOwner owner, Host modelHost, boolean first, boolean second) {
        ModelExtras extras = Lifecycles.extrasFor(extrasOwner, host);
        // The key is recorded on host before the model is obtained, and both flags are recorded
        // afterwards, first and then second.
        host.recordKey(key);
        ViewModel viewModel = Observers.obtain(modelClass, owner, extras, modelHost);
        host.recordFlag(first);
        host.recordFlag(second);
        return viewModel;
    }

    public static String anchorTypeName(int type) {
        if (type == 1) {
            return "UNKNOWN";
        }
        if (type == 2) {
            return "HORIZONTAL_DIMENSION";
        }
        if (type == 3) {
            return "VERTICAL_DIMENSION";
        }
        if (type == 4) {
            return "LEFT";
        }
        if (type == 5) {
            return "RIGHT";
        }
        if (type == 6) {
            return "TOP";
        }
        if (type == 7) {
            return "BOTTOM";
        }
        if (type == 8) {
            return "BASELINE";
        }
        // Codes outside 1 to 8 return the four-letter string "null", not a null reference.
        return "null";
    }

    @Override
    public void onFailure(Exception e) {
        Level level = FeatureHelper.toLevel(LogLevel.WARN);
        // Dereferences the shared field, so a null value throws before anything is logged.
        Logger.shared.getClass();
        Logger logger = Logger.Shared.instance;
        // The message and the exception description are built only when the logger accepts the
        // warning level.
        if (logger.isLoggable(level)) {
            logger.log(level, "RemoteConfigInitializer", "Remote Config fetch failed:\n".concat(FeatureHelper.describe(e)));
        }
    }

    /**
     * The cast fails for any event that is not a FetchResult and getClass throws on null; nothing
     * else is done with the event.
     */
    @Override
    public void invoke(Object listener) {
        ((FetchResult) listener).getClass();
    }
}
