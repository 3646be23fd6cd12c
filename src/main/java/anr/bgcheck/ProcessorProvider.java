/*
 * The factory behind Modules.processorHolder. It wraps the configuration service in a
 * FeatureFlagsCallback, which FeaturesFetchedOperation uses as a ReproStateListener.
 */
package anr.bgcheck;

public final class ProcessorProvider extends q20.n_2 implements p20.a_2 {
    public static final ProcessorProvider instance = new ProcessorProvider();

    public ProcessorProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new FeatureFlagsCallback(Modules.getService());
    }
}
