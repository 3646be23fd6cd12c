/*
 * Supplies a fixed production environment through a getter, re-read on each access instead of
 * stored.
 */
package debug.drawer.ui

import environment.Environment

/** [EnvironmentProvider] that always returns [Environment.Defaults.PROD]. */
object DefaultEnvironmentProvider : EnvironmentProvider {

    override val environment: Environment get() =
        Environment.Defaults.PROD
}
