/*
 * Immutable holder for one AppTheme; ProviderLambda builds it for kind 0.
 */
package app.user;

import context.AppTheme;

public final class CoreHolder {
    public final AppTheme appTheme;

    public CoreHolder(AppTheme coreContext) {
        this.appTheme = coreContext;
    }
}
