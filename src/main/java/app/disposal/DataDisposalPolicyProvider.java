/*
 * Builds the full policy list with the user-table policy first, then appends whatever each
 * registered plugin returns, and wraps the result in DataDisposalPolicies.
 */
package app.disposal;

import com.instabug.library.core.plugin.Plugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the disposal policies of the core and of all plugins.
 */
public final class DataDisposalPolicyProvider {

    @Deprecated
    public static DataDisposalPolicies collectDataDisposalPolicies() {
        ArrayList inputPolicies = new ArrayList();
        
        inputPolicies.add(new UserDisposalPolicy());

        List p;
        Object lock = com.instabug.library.core.plugin.c.a;
        // The plugin list is read while holding the lock object from
        // com.instabug.library.core.plugin.c.a, and results are gathered into a local list first.
        synchronized(lock) {
            List collectedPlugins = new ArrayList();
            // When this check fails, no plugin is asked and only the user policy is returned.
            if (com.instabug.library.core.plugin.c.c("getDataDisposalPolicies()")) {
                for (Plugin plugin : (ArrayList<Plugin>) com.instabug.library.core.plugin.c.b) {
                    List pDisposal = plugin.getDataDisposalPolicies();
                    collectedPlugins.addAll(pDisposal);
                }
            }
            p = collectedPlugins;
        }
        
        inputPolicies.addAll(p);
        return new DataDisposalPolicies(inputPolicies);
    }
}
