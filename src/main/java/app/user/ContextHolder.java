/*
 * Immutable holder for one AppTheme; MinimalPrefsProvider builds it for kind 0.
 */
package app.user;

import context.AppTheme;

public final class ContextHolder {
    public final AppTheme appTheme;

    public ContextHolder(AppTheme coreContext) {
        this.appTheme = coreContext;
    }
}
