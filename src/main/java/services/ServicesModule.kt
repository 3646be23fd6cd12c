package services

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.network.devicekey.KnownDeviceKeyInterceptor
import app.network.devicekey.UserAgentInterceptor
import okhttp3.CookieJar
import okhttp3.OkHttpClient

/** The HTTP client every API shares: the session's cookies, the app's User-Agent and device key. */
class ServicesModule {
    fun provideOkHttpClient(cookieJar: CookieJar, userAgent: String, preferences: DataStore<Preferences>): OkHttpClient =
        OkHttpClient.Builder()
            .cookieJar(cookieJar)
            .addInterceptor(UserAgentInterceptor(userAgent))
            .addInterceptor(KnownDeviceKeyInterceptor(preferences))
            .build()
}
