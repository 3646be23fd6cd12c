/*
 * Tracks TabLayout selection loggers per key so each layout gets a logger once and its logger can
 * be detached later. findTabLayouts collects the TabLayouts in a view tree, and addListeners gives
 * each one a TabSelectionLogger unless some key already holds that layout. removeListeners drops a
 * key and detaches its loggers. Layouts and loggers are read back through weak references, so
 * collected ones are skipped.
 */
package app.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

import app.repro.TabSelectionLogger;
import app.ui.keyboard.ListenerPair;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class TabLayoutRegistry {
    /*
     * Tab layouts and the selection loggers attached to them, grouped by the key they were registered under.
     */
    public final HashMap<String, List<ListenerPair>> listenersByKey = new HashMap<>();

    /**
     * Depth-first search. A TabLayout root yields a one-element list, any other ViewGroup yields a
     * possibly empty list of its TabLayout descendants, and any other view yields null.
     */
    public static ArrayList<TabLayout> findTabLayouts(View rootView) {
        if (rootView instanceof TabLayout) {
            ArrayList<TabLayout> tabLayouts = new ArrayList<>();
            tabLayouts.add((TabLayout) rootView);
            return tabLayouts;
        } else if (rootView instanceof ViewGroup) {
            ArrayList<TabLayout> tabLayouts = new ArrayList<>();
            ViewGroup rootViewGroup = (ViewGroup) rootView;
            // Example: a LinearLayout holding a TabLayout and a FrameLayout that holds another
            // TabLayout yields both, in child order.
            for (int viewIndex = 0; viewIndex < rootViewGroup.getChildCount(); viewIndex++) {
                View child = rootViewGroup.getChildAt(viewIndex);
                // A TabLayout child is collected, but its own descendants are not searched.
                if (child instanceof TabLayout) {
                    tabLayouts.add((TabLayout) child);
                } else if (child instanceof ViewGroup) {
                    ArrayList<TabLayout> childTabLayouts = findTabLayouts(child);
                    if (childTabLayouts != null) {
                        tabLayouts.addAll(childTabLayouts);
                    }
                }
            }
            return tabLayouts;
        } else {
            return null;
        }
    }

    /*
     * Detaches the loggers registered under the given key from their tab layouts.
     */
    public void removeListeners(String key) {
        List<ListenerPair> listeners = listenersByKey.remove(key);
        // A key with no registrations does nothing; the key's entries are dropped from the map
        // as their loggers are detached.
        if (listeners != null && listeners.size() > 0) {
            for (ListenerPair listenerPair : listeners) {
                // Pairs with a null half, or whose layout or logger has been collected, are
                // skipped; the key is already gone from the map either way.
                if (listenerPair.first != null && listenerPair.second != null) {
                    TabLayout tabLayout = ((WeakReference<TabLayout>) listenerPair.first).get();
                    TabSelectionLogger tabSelectionLogger = ((WeakReference<TabSelectionLogger>) listenerPair.second).get();
                    if (tabLayout != null && tabSelectionLogger != null) {
                        tabLayout.M.remove(tabSelectionLogger);
                    }
                }
            }
        }
    }

    /**
     * Key must be non-null because it is parsed below, and every stored pair must have a non-null
     * first.
     */
    public void addListeners(String key, ArrayList<TabLayout> tabLayouts) {
        for (TabLayout tabLayout : tabLayouts) {
            // Skip tab layouts that already have a logger under any key.
            boolean found = false;
            for (List<ListenerPair> windowListeners : listenersByKey.values()) {
                for (Iterator<ListenerPair> it = windowListeners.iterator(); it.hasNext(); ) {
                    ListenerPair listenerPair = it.next();
                    TabLayout registeredTabLayout = ((WeakReference<TabLayout>) listenerPair.first).get();
                    // The break only leaves the inner loop; later lists are still scanned, but
                    // found stays true. A registered layout that has been collected no longer
                    // counts as a match.
                    if (registeredTabLayout != null && registeredTabLayout.equals(tabLayout)) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                // Example: key app.ui.MainActivity gives MainActivity; a key without a dot keeps
                // its whole text, because lastIndexOf returns -1.
                String tabName = key.substring(key.lastIndexOf(".") + 1);
                TabSelectionLogger tabSelectionLogger = new TabSelectionLogger(tabName);
                tabLayout.a(tabSelectionLogger);
                List<ListenerPair> listeners = listenersByKey.get(key);
                // The first layout registered under a key creates that key's list; later layouts
                // are appended to it.
                if (listeners == null) {
                    List<ListenerPair> newListenerList = new ArrayList<>();
                    newListenerList.add(new ListenerPair(tabLayout, tabSelectionLogger));
                    listenersByKey.put(key, newListenerList);
                } else {
                    listeners.add(new ListenerPair(tabLayout, tabSelectionLogger));
                }
            }
        }
    }
}
