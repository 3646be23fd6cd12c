/*
 * Runnable with two jobs chosen by kind. Kind 0 runs a ContinuationCompletionListener's
 * continuation on a finished task and settles its completionSource. Cancellation cancels it, an
 * exception becomes its failure, and otherwise the continuation's return value becomes its result.
 * Any other kind refreshes a feature details view from a FeatureTimeline.
 */
package app.tasks2;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.ArrayList;

import featurerequest.details.FeatureDetailsPresenter;
import featurerequest.details.FeatureDetailsView;
import app.timeline.FeatureTimeline;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object task;

    public TaskRunnable(Object target, int kind, Object task) {
        this.kind = kind;
        this.target = target;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Task task = (Task) this.task;
                // A cancelled source task cancels the derived task without running the
                // continuation.
                if (task.isCanceled()) {
                    ((ContinuationCompletionListener) this.target).completionSource.cancel();
                    return;
                }
                Object continueWith;
                try {
                    continueWith = ((ContinuationCompletionListener) this.target).continuation.continueWith(task);
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        ((ContinuationCompletionListener) this.target).completionSource.setException((Exception) e.getCause());
                        return;
                    } else {
                        ((ContinuationCompletionListener) this.target).completionSource.setException(e);
                        return;
                    }
                } catch (Exception e2) {
                    ((ContinuationCompletionListener) this.target).completionSource.setException(e2);
                    return;
                }
                ((ContinuationCompletionListener) this.target).completionSource.setResult(continueWith);
                return;
            default:
                FeatureDetailsPresenter featureDetailsPresenter = (FeatureDetailsPresenter) this.target;
                // Nothing happens once the presenter has no view.
                if (featureDetailsPresenter.view != null) {
                    FeatureTimeline featureTimeline = (FeatureTimeline) this.task;
                    ArrayList arrayList = featureTimeline.entries;
                    FeatureDetailsView featureDetailsView = featureDetailsPresenter.view;
                    // A non-empty entry list shows the comments and refreshes the add-comment
                    // area; a null or empty list shows the loading state instead.
                    if (arrayList != null && arrayList.size() > 0) {
                        featureDetailsView.showComments(featureTimeline);
                        featureDetailsView.updateAddCommentLayout();
                        return;
                    } else {
                        featureDetailsView.showLoading();
                        return;
                    }
                }
                return;
        }
    }
}
