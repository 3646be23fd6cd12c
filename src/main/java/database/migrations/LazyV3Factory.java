/*
 * Builds a MigrationV2 on the owning MigrationV3's database, which MigrationV3 uses as its lazy
 * step.
 */
package database.migrations;

public final class LazyV3Factory extends q20.n_2 implements p20.a_2 {

    public final MigrationV3 owner;

    public LazyV3Factory(MigrationV3 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return new MigrationV2(owner.database);
    }
}
