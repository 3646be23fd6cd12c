/*
 * Stores one JSON-encoded Credential per authentication method in a Preferences DataStore, under a
 * string key equal to the method's name. Every write goes through store.edit, so each change is
 * applied atomically. Reads come from store.data through credentialsFlow, which decodes each
 * present entry into a map; getState exposes only that map's key set. Registration starts a
 * credential at sign count zero, migration moves the legacy id and count pair into one method's
 * slot, and incrementAndGetSignCount raises the stored count before reading it back.
 */
package app.session.auth

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.session.auth.AuthenticationMethod as TargetingChecker
import app.session.auth.WebAuthPreferenceKeys.CREDENTIAL_ID_KEY
import app.session.auth.WebAuthPreferenceKeys.SIGN_COUNT_KEY
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class DefaultWebAuthnCredentialStore(
    private val store: DataStore<Preferences>
) : WebAuthnStore {

    /**
     * Methods with no stored entry are skipped, so the map holds only registered methods; a stored
     * string that fails to decode makes the flow throw.
     */
    private val credentialsFlow: Flow<Map<TargetingChecker, Credential>> = store.data.map { preferences ->
        TargetingChecker.values().mapNotNull { checker ->
            preferences[checker.toKey()]?.let { string ->
                checker to Json.decodeFromString<Credential>(string)
            }
        }.toMap()
    }
    private val credentialTypesFlow = credentialsFlow.map { credentials -> credentials.keys }

    override fun getState(): Flow<Set<TargetingChecker>> = credentialTypesFlow

    override suspend fun removeCredential(type: TargetingChecker) {
        store.edit { preferences ->
            preferences.remove(type.toKey())
        }
    }

    override suspend fun registerCredential(id: UUID, checker: TargetingChecker) {
        store.edit { preferences ->
            // Keystore alias is chosen by the checker's ordinal
            val keystoreAlias = when (checker.ordinal) {
                0 -> "example-android-pin"
                1 -> "example-android-biometric"
                else -> throw NoWhenBranchMatchedException()
            }
            // Replaces any existing credential for this method, and its sign count restarts at 0.
            preferences.set(
                key = checker.toKey(),
                value = Json.encodeToString(
                    Credential(checker, id.toString(), 0, keystoreAlias)
                )
            )
        }
    }

    override suspend fun migrateLegacyCredential(type: TargetingChecker) {
        store.edit { preferences ->
            val id = preferences[CREDENTIAL_ID_KEY]
            // A missing legacy count migrates as 0.
            val count = preferences[SIGN_COUNT_KEY] ?: 0
            if (id != null) {
                preferences.set(
                    key = type.toKey(),
                    value = Json.encodeToString(
                        Credential(type, id, count, "example-android")
                    )
                )
            }

            // Remove the legacy keys whether or not a credential was migrated
            preferences.remove(CREDENTIAL_ID_KEY)
            preferences.remove(SIGN_COUNT_KEY)
        }
    }

    override suspend fun incrementAndGetSignCount(type: TargetingChecker): Int {
        store.edit { preferences ->
            preferences[type.toKey()]?.let { string ->
                Json.decodeFromString<Credential>(string)
            }?.apply {
                preferences.set(
                    key = type.toKey(),
                    value = Json.encodeToString(copy(signCount = signCount + 1))
                )
            }
        }
        // Reads back after the edit has committed: a stored count of 3 is written as 4 and 4 is
        // returned; with no credential for the method, nothing is written and 0 is returned.
        return store.data.first()[type.toKey()]?.let { string ->
            Json.decodeFromString<Credential>(string)
        }?.signCount ?: 0
    }

    override suspend fun loadCredential(checker: TargetingChecker): Credential? {
        return credentialsFlow
            .first()[checker]
    }

    /**
     * The preferences key the method's credential is stored under.
     */
    internal fun credentialKey(method: TargetingChecker) = method.toKey()

    /**
     * The key is the enum constant's name, so renaming a constant leaves its stored credential
     * unreachable.
     */
    private fun TargetingChecker.toKey() = stringPreferencesKey(name)
}
