/*
 * Builds one base OkHttp client that sends the session's cookies, the User-Agent and the
 * known-device key on every request, then derives a client for each backend service from it. Each
 * derived client comes from newBuilder on the base client. It therefore keeps the base's cookie
 * jar and interceptors and shares its connection pool and dispatcher. It adds a bearer-token
 * interceptor limited to the host of that service's base URL, so requests to other hosts go out
 * without the token.
 */
package services

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.distill.DistillAuth
import app.ixdaria.IxdariaSession
import app.network.devicekey.KnownDeviceKeyInterceptor
import app.network.devicekey.UserAgentInterceptor
import app.session3.AuthSessionService
import okhttp3.CookieJar
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import session.okhttp.BearerAuthInterceptor
import session.okhttp.TokenSource

/** The HTTP client every API shares: the session's cookies, the app's User-Agent and device key. */
class ServicesModule {
    /**
     * Application interceptors run once per call, in the order they are added, so the User-Agent
     * header is already set when the device-key interceptor sees the request.
     */
    fun provideOkHttpClient(cookieJar: CookieJar, userAgent: String, preferences: DataStore<Preferences>): OkHttpClient =
        OkHttpClient.Builder()
            .cookieJar(cookieJar)
            .addInterceptor(UserAgentInterceptor(userAgent))
            .addInterceptor(KnownDeviceKeyInterceptor(preferences))
            .build()

    /**
     * The shared client for the instrument (distill) service: its requests to [baseUrl]'s host carry
     * the identity's distill token. The token is read from the identity for each request, so none is
     * given here.
     */
    fun provideDistillClient(client: OkHttpClient, baseUrl: String, session: AuthSessionService): OkHttpClient =
        withBearer(client, baseUrl, DistillAuth("", session))

    /** The shared client for the portfolio (ixdaria) service, with the identity's ixdaria token. */
    fun provideIxdariaClient(client: OkHttpClient, baseUrl: String, session: AuthSessionService): OkHttpClient =
        withBearer(client, baseUrl, IxdariaSession("", session))

    // Each service has a client of its own: under a custom environment both share the API's host.
    private fun withBearer(client: OkHttpClient, baseUrl: String, tokens: TokenSource): OkHttpClient =
        client.newBuilder().addInterceptor(BearerAuthInterceptor(baseUrl.toHttpUrl().host, tokens)).build()
}
