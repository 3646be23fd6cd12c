/*
 * Builds the passkey repository from the auth service, the origin config, the version store and a
 * credential store over preferences.
 */
package runtime

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.auth.service.AuthService
import app.network.config.OriginConfig
import app.session.auth.CredentialKeystore
import app.session.auth.DefaultWebAuthnCredentialStore
import app.session.auth.DefaultWebAuthnRepository
import javax.inject.Provider
import migration.VersionStore

/** The device's passkey credentials for signing in without the password. */
class RuntimeModule {
    /**
     * AuthService comes through a Provider, so it is only obtained when get is called, not when
     * this repository is built.
     */
    fun provideCredentialKeystore(
        authService: Provider<AuthService>,
        origin: OriginConfig,
        versions: VersionStore,
        preferences: DataStore<Preferences>,
    ): CredentialKeystore = DefaultWebAuthnRepository(authService, origin, versions, DefaultWebAuthnCredentialStore(preferences))
}
