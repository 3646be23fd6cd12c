/*
 * Queued by BgAnrPlugin.stop. It sets the product state for the constant 3 to 1 and consents to
 * cleansing of the sessions and cache directories. It does not change the plugin's enabled flag or
 * its watchers.
 */
package anr.bgcheck;

import crashcore.CoreComponent;
import app.services.ServiceLocator;

public final class DisableOperation extends q20.n_2 implements p20.a_2 {
    public final BgAnrPlugin plugin;

    public DisableOperation(BgAnrPlugin bgAnrPlugin) {
        super(0);
        this.plugin = bgAnrPlugin;
    }

    @Override
    public final Object invoke() {
        this.plugin.getClass();
        b20.m_2 cacheLazy = Modules.cacheHolder;
        CoreComponent.getReproProxy().setProductState(3, 1);
        CoreComponent.getSessionsDirectory().consentOnCleansing(3);
        ServiceLocator.getCacheDirectory().consentOnCleansing(3);
        return b20.w_2.a;
    }
}
