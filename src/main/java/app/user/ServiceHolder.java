/*
 * Immutable wrapper around the one AppTheme passed to its constructor.
 */
package app.user;

import context.AppTheme;

public final class ServiceHolder {
    public final AppTheme appTheme;

    public ServiceHolder(AppTheme coreContext) {
        this.appTheme = coreContext;
    }
}
