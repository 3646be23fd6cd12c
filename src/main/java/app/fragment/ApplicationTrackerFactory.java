/*
 * Zero-argument Kotlin function object that builds a new ApplicationTracker for the host
 * Application each time it is invoked. It yields null while no application context is available.
 * INSTANCE is the shared instance to pass where a Function0 is expected.
 */
package app.fragment;

import android.app.Application;
import android.content.Context;

import app.config.ConfigHolder;
import com.instabug.library.Instabug;
import app.services.ServiceLocator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApplicationTrackerFactory extends Lambda implements Function0 {
    public static final ApplicationTrackerFactory INSTANCE = new ApplicationTrackerFactory();

    public ApplicationTrackerFactory() {
        super(0);
    }

    public final Object invoke() {
        Context context = Instabug.getApplicationContext();
        // Nothing can be tracked before the application context exists, so the caller gets null
        // instead of a tracker.
        if (context == null) {
            return null;
        }
        // The context must be the Application itself; any other Context type throws
        // ClassCastException here.
        Application application = (Application) context;
        ConfigHolder config = ServiceLocator.configHolder;
        return new ApplicationTracker(application);
    }
}
