package migration

/**
 * Versions for one-off data migrations: the version the app is at now, and the version the stored
 * WebAuthn credentials were last migrated at; either is null until known or recorded.
 */
interface VersionStore {

    /**
     * The version the app is at; known without a read, so it is not suspending.
     */
    fun getVersion(): Int?

    suspend fun getCurrentCredentialsVersion(): Int?

    /**
     * Records that the stored credentials are now at version.
     */
    suspend fun updateCurrentCredentialsVersion(version: Int?)
}
