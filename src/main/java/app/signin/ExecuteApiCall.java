/*
 * Task call produced by TaskApiCall.Builder.build. execute reads the builder's execute field at
 * call time and invokes it, so reassigning that field after building changes what runs.
 */
package app.signin;

import app.common.Feature;
import app.tasks2.TaskCompletionSource;

public final class ExecuteApiCall extends TaskApiCall {
    public final Builder builder;

    public ExecuteApiCall(Builder builder, Feature[] features, boolean autoResolve, int minVersion) {
        super(features, autoResolve, minVersion);
        this.builder = builder;
    }

    @Override
    public final void execute(com.google.android.gms.common.api.a_2.e_2 client, TaskCompletionSource taskCompletionSource) {
        this.builder.execute.invoke(client, taskCompletionSource);
    }
}
