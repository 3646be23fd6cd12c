/*
 * Kotlin Function0 whose invoke branches on kind. Kind 0 builds a MigrationV6 over the database of
 * a MigrationV7 source, which serves as that migration's lazy step. Any other kind resets a
 * TerminationsHandler source with true and calls clear(2) on both the CoreComponent and
 * ServiceLocator data stores, then returns the Unit value.
 */
package database.migrations;

import app.components.CoreComponent;
import app.services.ServiceLocator;
import app.termination.TerminationsHandler;

import kotlin.Unit;

public final class WakeMigrationFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final Object source;

    public WakeMigrationFactory(int kind, Object source) {
        super(0);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new MigrationV6(((MigrationV7) source).database);
            default: {
                ((TerminationsHandler) source).reset(true);
                CoreComponent.getDataStore().clear(2);
                ServiceLocator.getDataStore().clear(2);
                return Unit.a;
            }
        }
    }
}
