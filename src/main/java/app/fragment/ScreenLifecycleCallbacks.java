/*
 * Activity lifecycle listener that mirrors live activities as screens in the root container, keyed
 * by each activity's hash code. Creation adds an ActivityScreen and passes its tracker to the
 * activity FragmentManager's V. Resume and pause activate and deactivate that screen. Destruction
 * passes each child fragment screen to i6_2.h, passes the tracker to the manager's i0, and removes
 * the screen. Activities implementing ConfigMarker are ignored throughout, and the started,
 * stopped and save-state hooks only check their arguments.
 */
package app.fragment;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.core2.ConfigMarker;
import com.google.android.gms.internal.measurement.i6_2;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final ScreenContainer screensRoot;

    public ScreenLifecycleCallbacks(RootScreenContainer screensRoot) {
        // checkNotNullParameter throws NullPointerException on null, so a null root fails at
        // construction instead of on the first callback.
        Intrinsics.checkNotNullParameter(screensRoot, "screensRoot");
        this.screensRoot = screensRoot;
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!(activity instanceof ConfigMarker)) {
            // Example: app.ui.MainActivity gives the name "MainActivity", its hashCode as id, and
            // "app.ui.MainActivity". A non-FragmentActivity gets a null manager and so no tracker.
            BaseScreen newScreen = new ActivityScreen(new FragmentInfo(activity.getClass().getSimpleName(), activity.hashCode(), activity.getClass().getName()), activity instanceof FragmentActivity ? ((FragmentActivity) activity).getSupportFragmentManager() : null);
            this.screensRoot.addScreen(newScreen);
            FragmentManager fragmentManager = newScreen.getFragmentManager();
            // The screen is stored before this check, so an activity without a manager is still
            // tracked for activation, even though nothing is passed to V.
            if (fragmentManager != null) {
                FragmentLifecycleTracker callbacks = newScreen.callbacks;
                if (callbacks != null) {
                    fragmentManager.V(callbacks, false);
                }
            }
        }
    }

    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!(activity instanceof ConfigMarker)) {
            // Lookup uses the same hash code as creation. A screen that is not a FragmentScreen
            // skips the child and manager steps.
            Screen screen = this.screensRoot.getScreen(activity.hashCode());
            FragmentScreen fragmentScreen = screen instanceof FragmentScreen ? (FragmentScreen) screen : null;
            if (fragmentScreen != null) {
                for (Screen screen2 : fragmentScreen.getScreens()) {
                    FragmentScreen childScreen = screen2 instanceof FragmentScreen ? (FragmentScreen) screen2 : null;
                    if (childScreen != null) {
                        i6_2.h(childScreen);
                    }
                }
                FragmentManager fragmentManager = fragmentScreen.getFragmentManager();
                if (fragmentManager != null) {
                    FragmentLifecycleTracker callbacks = fragmentScreen.getCallbacks();
                    if (callbacks != null) {
                        fragmentManager.i0(callbacks);
                    }
                }
            }
            // Removal is attempted whether or not a screen was found above.
            this.screensRoot.removeScreen(activity.hashCode());
        }
    }

    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!(activity instanceof ConfigMarker)) {
            Screen screen = this.screensRoot.getScreen(activity.hashCode());
            // Activities with no stored screen are ignored on pause and on resume.
            if (screen != null) {
                screen.deactivate();
            }
        }
    }

    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!(activity instanceof ConfigMarker)) {
            Screen screen = this.screensRoot.getScreen(activity.hashCode());
            if (screen != null) {
                screen.activate();
            }
        }
    }

    /**
     * These three hooks only check their parameters and change no screen.
     */
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
