/*
 * Lazily produces a value chosen by kind. Kind 0 builds a MigrationV4 over the database of a
 * MigrationV5 source; any other kind returns the boxed hasReproSteps result of a
 * ReproStepsProvider source.
 */
package database.migrations;

import app.repro.ReproStepsProvider;

public final class LazyMigrationFactory extends q20.n_2 implements p20.a_2 {

    public final int kind;
    public final Object source;

    public LazyMigrationFactory(int kind, Object source) {
        super(0);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new MigrationV4(((MigrationV5) source).database);
            default:
                return ((ReproStepsProvider) source).hasReproSteps();
        }
    }
}
