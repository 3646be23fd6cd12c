/*
 * Builds a MigrationV5 on the owning MigrationV6's database, which MigrationV6 uses as its lazy
 * step.
 */
package database.migrations;

public final class LazyV5Factory extends q20.n_2 implements p20.a_2 {

    public final MigrationV6 owner;

    public LazyV5Factory(MigrationV6 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return new MigrationV5(owner.database);
    }
}
