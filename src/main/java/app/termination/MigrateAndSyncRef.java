/*
 * A zero-argument function bound to a KeyValueStore that calls its migrateAndSync.
 * ActivityLifecycleListener enqueues it when the STARTED event arrives.
 */
package app.termination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.AdaptedFunctionReference;

public final class MigrateAndSyncRef extends AdaptedFunctionReference implements Function0 {
    public MigrateAndSyncRef(KeyValueStore terminationManager) {
        super(0, terminationManager, KeyValueStore.class, "migrateAndSync", "migrateAndSync()Lcom/instabug/terminations/MigrationResult;", 8);
    }

    @Override 
    public final Object invoke() {
        ((KeyValueStore) this.receiver).migrateAndSync();
        return Unit.INSTANCE;
    }
}
