/*
 * Holds the result of BgAnrPlugin.migrate: the incidents found and the names of the old session
 * directories that were scanned. equals and hashCode cover both lists, and toString is what the
 * migration debug log prints.
 */
package anr.bgcheck;

import java.util.ArrayList;
import java.util.List;

public final class MigrationResult {
    /**
     * Holds BackgroundAnr elements. migrate reads sessionId, metadata.uuid and type from each one.
     */
    public final List incidents;
    /**
     * Directory names, which migrate uses as session ids.
     */
    public final List migratedSessions;

    public MigrationResult(List list, ArrayList list2) {
        this.incidents = list;
        this.migratedSessions = list2;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MigrationResult)) {
            return false;
        }
        MigrationResult migrationResult = (MigrationResult) object;
        List otherIncidents = migrationResult.incidents;
        if (!q20.l_2.b(this.incidents, otherIncidents)) {
            return false;
        }
        if (!q20.l_2.b(this.migratedSessions, migrationResult.migratedSessions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the incidents hash plus the sessions hash. For example, hashes 2
        // and 5 give 67.
        int hash = this.incidents.hashCode() * 31;
        return this.migratedSessions.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "MigrationResult(incidents=" + this.incidents + ", migratedSessions=" + this.migratedSessions + ')';
    }
}
