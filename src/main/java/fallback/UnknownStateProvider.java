/*
 * Fallback provider named "unknown" whose supplier is the shared FalseProvider, so calling that
 * supplier always yields false.
 */
package fallback;

public final class UnknownStateProvider implements FallbackProvider.Provider {
    public final FalseProvider provider;

    public UnknownStateProvider() {
        provider = FalseProvider.INSTANCE;
    }

    @Override
    public final p20.Function0 getProvider() {
        return provider;
    }

    @Override
    public final String getName() {
        return "unknown";
    }
}
