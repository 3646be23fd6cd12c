/*
 * Call step that removes this key's entry from a connection's feature map and then completes a
 * Boolean task with false. Its status code 4 comes from TaskCompletionCall.
 */
package app.signin;

import app.common.Feature;
import app.tasks2.TaskCompletionSource;

public final class FeatureCheckStep extends TaskCompletionCall<Boolean> {
    public final ApiKey<?> feature;

    public FeatureCheckStep(ApiKey<?> feature, TaskCompletionSource<Boolean> taskCompletionSource) {
        super(taskCompletionSource);
        this.feature = feature;
    }

    /**
     * Registers nothing, so PendingResultRegistry.cancelAll never reaches this task.
     */
    @Override
    public final void registerResult(PendingResultRegistry registry, boolean waitForInProgress) {
    }

    @Override
    public final boolean shouldAutoResolve(ClientConnection clientConnection) {
        if ((FeatureEntry) clientConnection.features.get(this.feature) != null) {
            throw null;
        }
        return false;
    }

    @Override
    public final Feature[] getFeatures(ClientConnection clientConnection) {
        if ((FeatureEntry) clientConnection.features.get(this.feature) != null) {
            throw null;
        }
        return null;
    }

    /**
     * When the key has no entry, the step completes the task with false. shouldAutoResolve and
     * getFeatures return false and null in that same case.
     */
    @Override
    public final void doExecute(ClientConnection clientConnection) {
        if ((FeatureEntry) clientConnection.features.remove(this.feature) != null) {
            throw null;
        }
        this.taskCompletionSource.trySetResult(Boolean.FALSE);
    }
}
