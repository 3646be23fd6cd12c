/*
 * Describes a task-based call: the features it needs, whether missing features may be
 * auto-resolved, a minimum version, and an execute method that runs against a client and completes
 * a TaskCompletionSource. Builder collects these values, and build turns them into an
 * ExecuteApiCall.
 */
package app.signin;

import android.os.RemoteException;

import app.common.Feature;
import app.signin.internal.Preconditions;
import app.tasks2.TaskCompletionSource;

public abstract class TaskApiCall<A, ResultT> {
    public final Feature[] features;
    public final boolean autoResolve;
    public final int minVersion;

    public TaskApiCall(Feature[] features, boolean autoResolve, int minVersion) {
        this.features = features;
        // Auto-resolve is forced off when no features are given; for example, passing null
        // features with true stores false.
        this.autoResolve = features != null && autoResolve;
        this.minVersion = minVersion;
    }

    public abstract void execute(com.google.android.gms.common.api.a_2.e_2 client, TaskCompletionSource taskCompletionSource) throws RemoteException;

    public static final class Builder<A, ResultT> {
        public RemoteCall<A, TaskCompletionSource<ResultT>> execute;
        public Feature[] features;
        public boolean autoResolve = true;
        public int minVersion = 0;

        public final ExecuteApiCall build() {
            // Building requires an execute callback; without one, the state check fails before any
            // call object exists.
            Preconditions.checkState("execute parameter required", this.execute != null);
            return new ExecuteApiCall(this, this.features, this.autoResolve, this.minVersion);
        }
    }
}
