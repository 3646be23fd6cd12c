package app.viewtree;

import kotlin.Unit;

import monitoring.MonitoredThreadPool;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import capture.model.CaptureInfo;

import tasks.TaskRunner;

public final class HierarchyDispatchAction extends Lambda implements Function0<Unit> {

    public final RootViewsHost owner;
    public final CaptureInfo hierarchy;

    public HierarchyDispatchAction(RootViewsHost owner, CaptureInfo hierarchy) {
        super(0);
        this.owner = owner;
        this.hierarchy = hierarchy;
    }

    @Override
    public final Unit invoke() {
        // Runs after the hierarchy runnable finishes, handing the same hierarchy to the monitored
        // pool with the owner.
        TaskRunner.post(new MonitoredThreadPool(owner, 2, hierarchy));
        return Unit.a;
    }
}
