/*
 * Builds two repositories, each from an API interface created by Retrofit plus the auth session.
 * Retrofit.create makes a new proxy on every call, so each repository gets its own API instance.
 */
package glue

import app.network.api.HasSeenApi
import app.network.api.PriceNotificationApi
import hasseen.HasSeenRepository
import app.notifications.DefaultNotificationSettingsRepository
import app.notifications.NotificationSettingsRepository
import app.session3.AuthSessionService
import retrofit2.Retrofit

/** The user's notification settings as the backend keeps them, and what the user has seen. */
class GlueModule {
    fun provideHasSeenRepository(retrofit: Retrofit, session: AuthSessionService): HasSeenRepository =
        HasSeenRepository(retrofit.create(HasSeenApi::class.java), session)

    fun provideNotificationSettingsRepository(retrofit: Retrofit, session: AuthSessionService): NotificationSettingsRepository =
        DefaultNotificationSettingsRepository(retrofit.create(PriceNotificationApi::class.java), session)
}
