package app.session.auth

import androidx.datastore.preferences.core.MutablePreferences as MutableSettings

// Edit block that removes the stored registration for the given authentication method.
fun clearRegistration(
  credentialStore: DefaultWebAuthnCredentialStore,
  authenticationMethod: AuthenticationMethod,
): suspend (MutableSettings) -> Unit = { settings ->
  settings.remove(credentialStore.credentialKey(authenticationMethod))
}
