/*
 * Fragment lifecycle callbacks that mirror the fragments of a FragmentManager into a
 * FragmentScreen registry and report their transitions. One callback builds a ScreenEntry keyed by
 * the fragment's hashCode, adds it to the registry and registers the entry's own tracker on the
 * fragment's child manager, so nested fragments are tracked under that entry. The others find the
 * entry by the same hashCode and pass a distinct power-of-two code, 1 through 64, to
 * LifecycleUtils.reportFragmentState, doing nothing for an unknown fragment. The code-64 callback
 * tears the entry down, and tab-layout listeners are kept per fragment class name.
 */
package app.fragment;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.core2.ReportStateManager;
import app.core2.ReportingState;
import app.drawing.LifecycleUtils;
import app.services.ServiceLocator;

import com.google.android.gms.internal.measurement.i6_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class FragmentLifecycleTracker extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * Parent screen that holds this tracker's entries; every lookup and every report goes through
     * it.
     */
    public final FragmentScreen registry;

    public FragmentLifecycleTracker(FragmentScreen fragmentScreen) {
        q20.l_2.g("parent", fragmentScreen);
        this.registry = fragmentScreen;
    }

    @Override
    public final void a(FragmentManager fm, Fragment fragment, Context context) {
        q20.l_2.g("fm", fm);
        q20.l_2.g("f", fragment);
        q20.l_2.g("context", context);
        FragmentScreen fragmentScreen = this.registry;
        q20.l_2.g("parent", fragmentScreen);
        // The FragmentInfo id is fragment.hashCode(), the same key findState later uses; the
        // fragment is held only weakly, and its child FragmentManager is kept for nested tracking.
        ScreenEntry screenEntry = new ScreenEntry(new FragmentInfo(fragment.getClass().getSimpleName(), fragment.hashCode(), fragment.getClass().getName()), fragment instanceof androidx.fragment.app.n_2, fragmentScreen, new WeakReference(fragment), fragment.getChildFragmentManager());
        fragmentScreen.addScreen(screenEntry);
        FragmentManager fragmentManager = screenEntry.getFragmentManager();
        if (fragmentManager != null) {
            FragmentLifecycleTracker fragmentLifecycleTracker = screenEntry.callbacks;
            if (fragmentLifecycleTracker != null) {
                // The false argument registers non-recursively, so the child tracker sees only
                // direct children; deeper levels get their own tracker when those children are
                // added through this same method.
                fragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleTracker, false);
            }
        }
        // Reported only after the entry is in the registry, so the parent already contains it.
        LifecycleUtils.reportFragmentState(1, screenEntry, fragmentScreen);
    }

    @Override
    public final void b(FragmentManager fm, Fragment fragment) {
        q20.l_2.g("fm", fm);
        q20.l_2.g("f", fragment);
        ScreenEntry findState = findState(fragment.hashCode());
        // An unknown fragment skips all teardown below but still reaches the tab-layout cleanup at
        // the end.
        if (findState != null) {
            // Child screens that are FragmentScreens are each passed to i6_2.h before this entry
            // is detached; other screen types are skipped.
            Iterator it = findState.getScreens().iterator();
            while (it.hasNext()) {
                Screen screen = (Screen) it.next();
                if (!(screen instanceof FragmentScreen)) {
                    screen = null;
                }
                FragmentScreen fragmentScreen = (FragmentScreen) screen;
                if (fragmentScreen != null) {
                    i6_2.h(fragmentScreen);
                }
            }
            FragmentManager fragmentManager = findState.getFragmentManager();
            if (fragmentManager != null) {
                FragmentLifecycleTracker fragmentLifecycleTracker = findState.callbacks;
                if (fragmentLifecycleTracker != null) {
                    // Unregistering stops the child manager from calling back into the tracker of
                    // an entry that is about to be removed.
                    fragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleTracker);
                }
            }
            // Code 64 is reported while the entry is still registered and its fragment reference
            // is intact; removal and clearing follow.
            LifecycleUtils.reportFragmentState(64, findState, this.registry);
            this.registry.removeScreen(findState.getId());
            findState.fragmentRef.clear();
            // After clearing the weak reference and nulling the parent link, the removed entry
            // holds neither the fragment nor the registry.
            findState.parentScreen = null;
        }
        TabLayoutRegistry networkRepo = (TabLayoutRegistry) ServiceLocator.networkRepo.getValue();
        networkRepo.getClass();
        // Runs whether or not an entry was found; it removes by class name, the same key used when
        // the listeners were added.
        networkRepo.removeListeners(fragment.getClass().getName());
    }

    @Override
    public final void c(FragmentManager fm, Fragment fragment) {
        q20.l_2.g("fm", fm);
        q20.l_2.g("f", fragment);
        ScreenEntry findState = findState(fragment.hashCode());
        if (findState != null) {
            // Deactivated before code 16 is reported, so the report sees the entry inactive.
            findState.deactivate();
            LifecycleUtils.reportFragmentState(16, findState, this.registry);
        }
    }

    @Override
    public final void d(FragmentManager fm, Fragment fragment) {
        q20.l_2.g("fm", fm);
        q20.l_2.g("f", fragment);
        ScreenEntry findState = findState(fragment.hashCode());
        if (findState != null) {
            // activate() is skipped for an entry that is already active, so a repeated call keeps
            // the existing activation.
            if (!findState.isActive()) {
                findState.activate();
            }
            // Code 8 is reported only for visible entries; an invisible entry is still activated
            // but not reported.
            if (!findState.isVisible()) {
                findState = null;
            }
            if (findState != null) {
                LifecycleUtils.reportFragmentState(8, findState, this.registry);
            }
        }
    }

    @Override
    public final void e(FragmentManager fm, Fragment fragment) {
        q20.l_2.g("fm", fm);
        q20.l_2.g("f", fragment);
        ScreenEntry findState = findState(fragment.hashCode());
        if (findState != null) {
            // Only reports code 4; the entry's state is not changed.
            LifecycleUtils.reportFragmentState(4, findState, this.registry);
        }
    }

    @Override
    public final void f(FragmentManager fm, Fragment fragment) {
        q20.l_2.g("fm", fm);
        q20.l_2.g("f", fragment);
        ScreenEntry findState = findState(fragment.hashCode());
        if (findState != null) {
            // Only reports code 32; the entry's state is not changed.
            LifecycleUtils.reportFragmentState(32, findState, this.registry);
        }
    }

    @Override
    public final void g(FragmentManager fm, Fragment fragment, View view) {
        q20.l_2.g("fm", fm);
        q20.l_2.g("f", fragment);
        q20.l_2.g("v", view);
        ScreenEntry findState = findState(fragment.hashCode());
        if (findState != null) {
            // Code 2 is reported for every tracked fragment; the tab-layout scan below runs only
            // while reporting is ENABLED.
            LifecycleUtils.reportFragmentState(2, findState, this.registry);
            ScreenEntry screenEntry = ReportStateManager.getInstance().state == ReportingState.ENABLED ? findState : null;
            if (screenEntry != null) {
                TabLayoutRegistry networkRepo = (TabLayoutRegistry) ServiceLocator.networkRepo.getValue();
                networkRepo.getClass();
                // The tree scanned is fragment.getView(), not the view argument; a null view or a
                // view with no tab layouts registers nothing.
                View view2 = fragment.getView();
                if (view2 != null) {
                    ArrayList findTabLayouts = TabLayoutRegistry.findTabLayouts(view2);
                    if (findTabLayouts != null && findTabLayouts.size() > 0) {
                        String name = fragment.getClass().getName();
                        // Stored under the class name so the teardown callback can remove them by
                        // the same key.
                        networkRepo.addListeners(name, findTabLayouts);
                    }
                }
            }
        }
    }

    // Looks up the tracked entry registered under the fragment's hash code.
    public final ScreenEntry findState(int hashCode) {
        Screen screen = this.registry.getScreen(hashCode);
        // Any other Screen kind stored under that id is treated as not found.
        if (screen == null || !(screen instanceof ScreenEntry)) {
            return null;
        }
        return (ScreenEntry) screen;
    }
}
