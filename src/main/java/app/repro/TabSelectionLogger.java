/*
 * Tab listener that logs a TAB_SELECT event through the service locator's event store from b only;
 * a and c do nothing.
 */
package app.repro;

import app.services.ServiceLocator;
import com.google.android.material.tabs.TabLayout;

import java.util.Locale;

public final class TabSelectionLogger implements TabLayout.c_2 {
    public final String tabName;

    public TabSelectionLogger(String prefix) {
        this.tabName = prefix;
    }

    @Override
    public final void c() {
    }

    @Override
    public final void b(TabLayout.g_2 tab) {
        // Example: tabName "Home", a tab whose simple class name is g_2, and d equal to 0 give
        // "Home - g_2 #1"; Locale.US keeps the digits ASCII.
        ServiceLocator.getEventStore().logEvent("TAB_SELECT",
                String.format(Locale.US, "%s - %s #%d", this.tabName, tab.getClass().getSimpleName(), tab.d + 1),
                TabLayout.g_2.class.getName());
    }

    @Override
    public final void a(TabLayout.g_2 tab) {
    }
}
