package app.viewtree;

import android.app.Activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import capture.model.CaptureInfo;

import inspection.HierarchyRunnable;

import tasks.TaskRunner;

/**
 * Continuation run once root-view retrieval is done, which posts the hierarchy runnable for this
 * hierarchy and activity.
 */
public final class ProcessHierarchyAction extends Lambda implements Function0<Unit> {

    public final RootViewsHost owner;
    public final Activity activity;
    public final CaptureInfo hierarchy;

    public ProcessHierarchyAction(RootViewsHost owner, Activity activity, CaptureInfo hierarchy) {
        super(0);
        this.owner = owner;
        this.activity = activity;
        this.hierarchy = hierarchy;
    }

    @Override
    public final Unit invoke() {
        // The dispatch action is passed as the runnable's completion step, so dispatch happens
        // only after this processing.
        TaskRunner.post(new HierarchyRunnable(2, hierarchy, activity, new HierarchyDispatchAction(owner, hierarchy)));
        return Unit.a;
    }
}
