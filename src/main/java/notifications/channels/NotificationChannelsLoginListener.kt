/*
 * Hooks channel syncing into the authenticator callbacks: only onAuthResult acts, passing the
 * signed-in user's id to NotificationChannels.sync.
 */
package notifications.channels

import app.auth.model.IdentityAuthenticated as Identity
import app.session3.Authenticator

/**
 * Keeps the device's notification channels in line with the preferences of the customer who is
 * logged in: each identity update syncs them for that customer.
 */
class NotificationChannelsLoginListener(private val channels: NotificationChannels) : Authenticator {
    override fun onAuthResult(identity: Identity?) {
        // Signed out, there is no customer whose preferences the channels follow.
        if (identity == null) return
        channels.sync(identity.user.id)
    }

    /**
     * The other authenticator calls have nothing to do with channels, so they return at once.
     */
    override suspend fun authenticate(identifier: String, method: Authenticator.AuthMethod) = Unit

    override suspend fun resetPassword() = Unit

    override suspend fun logout() = Unit
}
