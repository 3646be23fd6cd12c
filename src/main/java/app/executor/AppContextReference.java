package app.executor;

import app.core.CoreComponent;
import com.instabug.library.Instabug;

import kotlin.jvm.internal.PropertyReference0Impl;

// Bound property reference to the application context held by the core component.
public final class AppContextReference extends PropertyReference0Impl {
    /**
     * The property name and getter signature passed here must match the real member, since
     * reflection over this reference reports them.
     */
    public AppContextReference(CoreComponent coreComponent) {
        super(coreComponent, CoreComponent.class, "appCtx", "getAppCtx()Landroid/content/Context;", 0);
    }

    @Override
    public final Object get() {
        ((CoreComponent) this.receiver).getClass();
        // The receiver is only null-checked; the value always comes from Instabug, not from
        // the component itself.
        return Instabug.getApplicationContext();
    }
}
