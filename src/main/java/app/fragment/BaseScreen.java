/*
 * Common base for screens with an optional FragmentManager. It holds the manager weakly and
 * creates a FragmentLifecycleTracker for itself only when a manager is supplied.
 */
package app.fragment;

import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

public abstract class BaseScreen implements Screen, FragmentScreen, ScreenContainer {

    public final FragmentLifecycleTracker callbacks;
    public final WeakReference<FragmentManager> fragmentManagerRef;

    public BaseScreen(FragmentManager fm) {
        this.fragmentManagerRef = new WeakReference<>(fm);
        // A null manager leaves callbacks null, so callers must null-check getCallbacks.
        this.callbacks = fm == null ? null : new FragmentLifecycleTracker(this);
    }

    @Override
    public FragmentLifecycleTracker getCallbacks() {
        return this.callbacks;
    }

    @Override
    public FragmentManager getFragmentManager() {
        // Returns null if built without a manager or once the manager has been collected.
        return fragmentManagerRef.get();
    }
}
