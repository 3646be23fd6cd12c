package glue

import app.network.api.PriceNotificationApi
import app.notifications.DefaultNotificationSettingsRepository
import app.notifications.NotificationSettingsRepository
import app.session3.AuthSessionService
import retrofit2.Retrofit

/** The user's notification settings as the backend keeps them. */
class GlueModule {
    fun provideNotificationSettingsRepository(retrofit: Retrofit, session: AuthSessionService): NotificationSettingsRepository =
        DefaultNotificationSettingsRepository(retrofit.create(PriceNotificationApi::class.java), session)
}
