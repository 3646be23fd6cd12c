/*
 * Fans authentication events out to every injected EventLogger. Sign-in sets the user id on each
 * logger, a non-null auth result sets a user property, and logout clears each logger. Password
 * reset does nothing.
 */
package app.listeners

import app.auth.model.IdentityAuthenticated as Identity
import app.session3.Authenticator
import app.session3.Authenticator.AuthMethod
import logging.EventLogger

class ListenerBroadcaster(private val listeners: Set<@JvmSuppressWildcards EventLogger>) : Authenticator {
    override suspend fun authenticate(userId: String, authMethod: AuthMethod) {
        listeners.forEach { listener -> listener.setUserId(userId) }
    }

    override fun onAuthResult(identity: Identity?) {
        // A null identity (signed out) has no user to set properties for.
        if (identity == null) return
        listeners.forEach { listener -> listener.setUserProperty(identity.user.id, identity.gaId) }
    }

    override suspend fun logout() {
        listeners.forEach { listener -> listener.clear() }
    }

    override suspend fun resetPassword() {
        // not Used
    }
}
