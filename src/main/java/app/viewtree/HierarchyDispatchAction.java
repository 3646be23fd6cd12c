package app.viewtree;

import b20.Unit;

import monitoring.MonitoredThreadPool;

import p20.Function0;

import q20.Lambda;

import capture.model.CaptureInfo;

import tasks.TaskRunner;

public final class HierarchyDispatchAction extends Lambda implements Function0<Unit> {

    public final RootViewsHost owner;
    public final CaptureInfo hierarchy;

    public HierarchyDispatchAction(RootViewsHost owner, CaptureInfo hierarchy) {
        this.owner = owner;
        this.hierarchy = hierarchy;
        super(0);
    }

    @Override
    public final Unit invoke() {
        // Runs after the hierarchy runnable finishes, handing the same hierarchy to the monitored
        // pool with the owner.
        TaskRunner.post(new MonitoredThreadPool(owner, 2, hierarchy));
        return Unit.a;
    }
}
