/*
 * A Kotlin property reference for the application context. Its get ignores the bound receiver and
 * reads the static ServiceLocator.getAppCtx.
 */
package app.termination;

import kotlin.jvm.internal.PropertyReference0Impl;
import locator.ServiceLocator;

public final class AppContextProperty extends PropertyReference0Impl {
    public AppContextProperty(ServiceLocator locator) {
        super(locator, ServiceLocator.class, "appCtx", "getAppCtx()Landroid/content/Context;", 0);
    }

    @Override 
    public final Object get() {
        return ServiceLocator.getAppCtx();
    }
}
