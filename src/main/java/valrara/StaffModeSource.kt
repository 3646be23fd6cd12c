/*
 * A single suspend check, usable as a lambda, of whether staff features apply.
 */
package valrara

/**
 * Tells whether this build is a staff release, for which the debug drawer can be unlocked.
 */
fun interface StaffModeSource {
    suspend fun load(): Boolean
}
