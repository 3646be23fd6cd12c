package database.migrations;

/**
 * Runs a migration step for the given version.
 */
public interface MigrationStep {
    /**
     * Receives the version number of the migration that owns this step.
     */
    void onStep(int version);
}
