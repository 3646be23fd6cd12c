package app.viewtree;

import android.app.Activity;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import tasks.TaskRunner;

/**
 * Continuation that resubmits the retrieval task with every item after the first, so each pass
 * handles one head item until the list runs out.
 */
public final class RootViewsSkipFirstAction extends Lambda implements Function0<Unit> {

    public final RootViewsHost owner;
    public final Activity activity;

    public final List items;

    public final Function0<Unit> callback;

    public RootViewsSkipFirstAction(
            RootViewsHost owner,
            Activity activity,
            List items,
            Function0<Unit> callback) {
        // The Lambda arity is zero because invoke takes no arguments.
        super(0);
        this.owner = owner;
        this.activity = activity;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final Unit invoke() {
        // Hand the remaining items on, skipping the first one.
        List collection = items.subList(1, items.size());
        // The sublist is a view backed by items, so items must not be structurally changed while
        // the next task still holds it.
        TaskRunner.submit(new RootViewsRetrievalTask(owner, activity, collection, callback));
        return Unit.a;
    }
}
