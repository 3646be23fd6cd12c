/*
 * A zero-argument Kotlin function whose product is chosen by kind, with target cast to the type
 * that kind expects. Kind 0 turns a ThemeHolder's theme into a CoreHolder. Kind 1 builds a
 * MigrationV3 from a MigrationV4's delegate. Any other value returns an editor for a
 * LazyContextHolder's preferences. A mismatched target fails the cast with ClassCastException.
 */
package app.user;

import android.content.SharedPreferences;

import context.AppTheme;
import context.LazyContextHolder;
import database.migrations.MigrationV3;
import database.migrations.MigrationV4;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import theme.ThemeHolder;

public final class ProviderLambda
        extends Lambda
        implements Function0 {
    public final int kind;
    public final Object target;

    public ProviderLambda(int i, Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new CoreHolder((AppTheme) ((ThemeHolder) this.target).theme);
            case 1:
                return new MigrationV3(((MigrationV4) this.target).delegate);
            default:
                Object obj = ((LazyContextHolder) this.target).lazyPreferences.getValue();
                Intrinsics.f("<get-sharedPreferences>(...)", obj);
                // Each invoke calls edit again, so every call hands back a separate Editor whose
                // changes apply only when that editor is committed or applied.
                return ((SharedPreferences) obj).edit();
        }
    }
}
