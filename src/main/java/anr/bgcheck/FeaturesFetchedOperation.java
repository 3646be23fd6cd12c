/*
 * Queued for a FeaturesFetched event. It passes the fetched response to the ReproStateListener
 * held by processorHolder, then calls applyFeatureState on the plugin. sdkCoreEvent must be a
 * FeaturesFetched, or the cast fails.
 */
package anr.bgcheck;

import coreevents.SdkCoreEvent;
import repro.ReproStateListener;

public final class FeaturesFetchedOperation extends q20.n_2 implements p20.a_2 {
    public final SdkCoreEvent sdkCoreEvent;
    public final BgAnrPlugin plugin;

    public FeaturesFetchedOperation(SdkCoreEvent sdkCoreEvent, BgAnrPlugin plugin) {
        super(0);
        this.sdkCoreEvent = sdkCoreEvent;
        this.plugin = plugin;
    }

    @Override
    public final Object invoke() {
        ((ReproStateListener) Modules.processorHolder.getValue()).onConfigurationsParsed(((SdkCoreEvent.FeaturesFetched) this.sdkCoreEvent).response);
        BgAnrPlugin.applyFeatureState(this.plugin);
        return b20.w_2.a;
    }
}
