/*
 * A two-argument function that passes an Android Context and the previous snapshot object to
 * createSnapshot on its receiver. loadSnapshot uses it as the snapshot factory.
 */
package app.termination;

import android.content.Context;

import app.executor.PeriodicTaskScheduler;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SnapshotReaderRef extends FunctionReferenceImpl implements Function2 {
    public SnapshotReaderRef(PeriodicTaskScheduler periodicTaskScheduler) {
        // The receiver must be a TerminationSnapshotTask, because invoke casts to that type.
        // prepare always passes this.
        super(2, periodicTaskScheduler, TerminationSnapshotTask.class, "getSnapshot", "getSnapshot(Landroid/content/Context;Ljava/lang/Object;)Lcom/instabug/terminations/TerminationSnapshot;", 0);
    }

    @Override 
    public final Object invoke(Object contextArg, Object previous) {
        Context context = (Context) contextArg;
        return ((TerminationSnapshotTask) this.receiver).createSnapshot(context, previous);
    }
}
