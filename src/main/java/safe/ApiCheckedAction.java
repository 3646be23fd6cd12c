/*
 * Runs a ResultAction only when Instabug is built and enabled, and otherwise returns a fallback
 * value. The not-built and disabled states are thrown and caught at once so that a message naming
 * the API is logged. Any other exception from the wrapped action goes to ApiErrorReporter. In
 * every failing case, run returns the fallback passed to the constructor.
 */
package safe;

import com.instabug.library.Instabug;

import b20.g_2;

import java.io.Serializable;

public final class ApiCheckedAction implements ResultAction {
    public final Object fallback;
    public final ResultAction delegate;
    public final String apiName;

    public ApiCheckedAction(ResultAction resultAction, Serializable serializable, String name) {
        delegate = resultAction;
        apiName = name;
        fallback = serializable;
    }

    @Override
    public final Object run() {
        ResultAction resultAction = delegate;
        String name = apiName;
        try {
            if (!Instabug.isBuilt()) {
                // Built is checked before enabled, so an SDK that is not yet built reports only
                // the build message.
                throw new com.instabug.library.apichecker.ApiNotBuiltException();
            }

            if (!Instabug.isEnabled()) {
                throw new com.instabug.library.apichecker.ApiDisabledException();
            }

            return resultAction.run();
        } catch (com.instabug.library.apichecker.ApiNotBuiltException notBuilt) {
            g_2.v("IBG-Core", String.format(
                    "Instabug API {%s} was called before the SDK is built. To build it, please call Instabug.Builder().build().",
                    name));
        } catch (com.instabug.library.apichecker.ApiDisabledException disabled) {
            String message = String.format("Instabug API {%s} was called while the SDK is disabled. To enable it, please call Instabug.enable().", name);
            g_2.v("IBG-Core", message);
        } catch (Exception e) {
            ApiErrorReporter.report(name, e);
        }
        // Reached only after a caught exception, because a successful run returns inside the try
        // block.
        return fallback;
    }
}
