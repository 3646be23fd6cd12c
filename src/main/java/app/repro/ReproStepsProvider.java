/*
 * Abstract base that tracks which config provider ids currently have steps enabled, and routes its
 * work through an OrderedExecutorService under its own key. observeConfig queues a
 * StepToggleAction that updates pendingIds. isStepSaved submits a LazyMigrationFactory under the
 * same key and blocks until it answers. hasReproSteps combines the set with the REPRO_STEPS
 * feature flag.
 */
package app.repro;

import java.util.LinkedHashSet;

import com.instabug.library.util.threading.OrderedExecutorService;
import app.concurrent.TaskExecutor;
import app.core2.FeatureFlags;
import app.services.ServiceLocator;
import config.ConfigHolder;
import database.migrations.LazyMigrationFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class ReproStepsProvider implements TargetingChecker {

    public final TaskExecutor store;
    public final String key;


    /**
     * Changed by StepToggleAction on the executor; keeps insertion order and holds no duplicates.
     */
    public final LinkedHashSet<Integer> pendingIds = new LinkedHashSet();

    public abstract Function1 getToggleReader();

    public abstract void onStepsChanged();

    public ReproStepsProvider(OrderedExecutorService orderedExecutor, String identityKey) {
        this.store = orderedExecutor;
        this.key = identityKey;
    }

    @Override
    public final boolean isStepSaved() {
        try {
            LazyMigrationFactory factory = new LazyMigrationFactory(1, this);

            InvokeCallable invokeCallable = new InvokeCallable(factory);
            // get() blocks the caller until the work queued for this key reaches this task, and
            // anything it throws leaves through sneakyThrow without being wrapped.
            return (Boolean) ((OrderedExecutorService) store).submit(key, invokeCallable)
            .get();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void observeConfig(final ReproProvider configProvider) {
        Intrinsics.checkNotNullParameter(configProvider, "configProvider");

        StepToggleAction action = new StepToggleAction(configProvider, this);
        androidx.activity.l_2 runner = new androidx.activity.l_2(12, action);
        ((OrderedExecutorService) store).execute(key, runner);

    }

    public final boolean hasReproSteps() {
        // An empty set returns false without reading the flag; when ids are present, the result is
        // simply whether REPRO_STEPS is enabled.
        if (!pendingIds.isEmpty()) {
            ConfigHolder config = ServiceLocator.sdkInstance;
            FeatureFlags flags = FeatureFlags.getInstance();
            Intrinsics.checkNotNullExpressionValue(flags, "getInstance()");
            return flags.isEnabled("REPRO_STEPS");
        }
        return false;
    }

    // rethrows checked exceptions (e.g. from Future.get()) without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
