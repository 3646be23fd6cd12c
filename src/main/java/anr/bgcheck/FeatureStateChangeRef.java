/*
 * A function reference queued for a Features event. Invoking it calls
 * BgAnrPlugin.applyFeatureState on the bound plugin.
 */
package anr.bgcheck;

public final class FeatureStateChangeRef extends kotlin.jvm.internal.FunctionReferenceImpl implements p20.a_2 {
    public FeatureStateChangeRef(Object obj) {
        super(0, obj, BgAnrPlugin.class, "onFeatureStateChange", "onFeatureStateChange()V", 0);
    }

    @Override
    public final Object invoke() {
        BgAnrPlugin.applyFeatureState((BgAnrPlugin) this.receiver);
        return b20.w_2.a;
    }
}
