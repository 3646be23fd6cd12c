/*
 * Pairs a UAT key with display versions. The versions are built from a UAT description by joining
 * each ref with its commit in parentheses. For example, ref main with commit abc123 shows as "main
 * (abc123)".
 */
package debug.drawer.ui

import app.versions.Versions
import environment.Environment
import uat.model.UatEnvironment

/**
 * A UAT environment in the drawer's list, with the revisions deployed to it.
 */
data class UatEnvironmentItem(
    val environmentKey: Environment.Key,
    val versions: Versions,
) : EnvironmentProvider {
    /** Takes the revisions from the UAT environment's description. */
    constructor(environmentKey: Environment.Key, versions: UatEnvironment) : this(
        environmentKey,
        Versions(
            frontend = "${versions.frontendRef} (${versions.frontendCommit})",
            backend = "${versions.backendRef} (${versions.backendCommit})",
            ixdaria = "${versions.ixdariaRef} (${versions.ixdariaCommit})",
            other = "updated ${versions.lastUpdated} by ${versions.createdBy}",
        ),
    )

    /**
     * The key itself is the environment, so the item's id is the key's URL.
     */
    override val environment: Environment
        get() = environmentKey
}
