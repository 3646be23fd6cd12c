package app.disposal;

import com.instabug.library.core.plugin.a_2;
import com.instabug.library.core.plugin.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the disposal policies of the core and of all plugins.
 */
public final class DataDisposalPolicyProvider {

    @Deprecated
    public static DataDisposalPolicies collectDataDisposalPolicies() {
        // The user-table policy always comes first, ahead of any plugin policies.
        ArrayList inputPolicies = new ArrayList();
        
        inputPolicies.add(new UserDisposalPolicy());

        List p;
        Object lock = c_2.a;
        // Plugin list is read under the shared lock so it cannot change while policies are
        // collected; the result is empty if the guard check fails.
        synchronized(lock) {
            List collectedPlugins = new ArrayList();
            if (c_2.c("getDataDisposalPolicies()")) {
                for (a_2 plugin : (ArrayList<a_2>) c_2.b) {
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
