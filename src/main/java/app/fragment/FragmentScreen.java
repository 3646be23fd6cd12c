/*
 * Screen container that also exposes its FragmentManager and lifecycle tracker.
 */
package app.fragment;

import androidx.fragment.app.FragmentManager;

public interface FragmentScreen extends ScreenContainer {

    FragmentLifecycleTracker getCallbacks();

    FragmentManager getFragmentManager();
}
