/*
 * Wraps either a measurement source or a nested provider, chosen by an integer kind, and returns a
 * checked value from get. Kind 0, set by the of factory, uses the source only for a null check and
 * returns the shared default ChallengeLogger. Any other kind asks the wrapped provider for an
 * ElteTiaScreen and rejects a null result.
 */
package app.pipeline;

import app.defaults.Defaults;

import com.google.android.gms.internal.measurement.u2_2;

import app.config.ElteTiaScreen;
import app.inject.Provider2;
import app.logging.ChallengeLogger;
import app.provision.ProvisionChecks;

import app.runtime.NullChecks;

public final class ExecutorSupplier implements Provider2 {

    @Override
    public final Object get() {
        return switch (this.kind) {
            case 0 -> {
                ((u2_2) this.value).getClass();
                ChallengeLogger logger = Defaults.challengeLogger;
                ProvisionChecks.checkProvided(logger);
                yield logger;
            }
            
            default -> {
                ElteTiaScreen executor = (ElteTiaScreen) ((Provider2) this.value).get();
                NullChecks.checkNotNull("executor", executor);
                yield executor;
            }
        };
    }

    /**
     * Selects the branch in get, so value must match it: a u2_2 for 0 and a Provider2 otherwise,
     * or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object value;

    public ExecutorSupplier(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public static ExecutorSupplier of(u2_2 source) {
        return new ExecutorSupplier(0, source);
    }
}
