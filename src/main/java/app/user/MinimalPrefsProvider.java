/*
 * A zero-argument Kotlin function whose result depends on kind. Kind 0 wraps a ThemeHolder
 * target's theme in a ContextHolder. Any other value opens the instabug_minimal SharedPreferences
 * in private mode from a LazyContextHolder's context. The target must match its kind, or the cast
 * fails with ClassCastException.
 */
package app.user;

import context.AppTheme;
import context.LazyContextHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import theme.ThemeHolder;

public final class MinimalPrefsProvider
        extends Lambda
        implements Function0 {
    public final int kind;
    public final Object target;

    public MinimalPrefsProvider(int i, Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ContextHolder((AppTheme) ((ThemeHolder) this.target).theme);
            default:
                return ((LazyContextHolder) this.target).context.getSharedPreferences("instabug_minimal", 0);
        }
    }
}
