package app.viewtree;

import android.app.Activity;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import capture.model.CaptureInfo;

import tasks.TaskRunner;

/**
 * Receives the collected views, which arrive as an untyped Object because of the Function1
 * signature, and starts retrieval over them.
 */
public final class RootViewsCallbackAction extends Lambda implements Function1<Object, Unit> {

    public final RootViewsHost owner;
    public final Activity activity;
    public final CaptureInfo hierarchy;
    public RootViewsCallbackAction(RootViewsHost owner, Activity activity, CaptureInfo hierarchy) {
        super(1);
        this.owner = owner;
        this.activity = activity;
        this.hierarchy = hierarchy;
    }

    @Override
    public final Unit invoke(Object p1) {
        // The cast fails if anything other than a List is passed.
        List views = (List) p1;
        // Checks that the list is not null, naming "it" as the parameter.
        Intrinsics.checkNotNullParameter(views, "it");
        TaskRunner.submit(
                new RootViewsRetrievalTask(
                        owner,
                        activity,
                        views,
                        new ProcessHierarchyAction(owner, activity, hierarchy)));
        return Unit.a;
    }
}
