/*
 * Each test gets its own server and a RetailAuthenticationService built the way the app builds it:
 * OkHttp with a PersistentCookieJar backed by a temporary DataStore file, and the app's JSON
 * settings with a Date serializer. The single test runs the login flow in order, because later
 * calls depend on the cookie that the good login sets. Anonymous calls come first, then logins
 * that must not open a session, then the good login and the calls it authorises. stopServer closes
 * the server and cancels the scope that the DataStore and cookie store run on.
 */
package nz.alrevia.backend

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.auth.model.AccountRestricted
import app.auth.model.IdentityMFARequired
import app.auth.model.IdentityResponse
import app.network.JsonConfigure
import app.session.request.IdentityLogin
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import network.serializers.DateSerializer
import nz.alrevia.backend.retail.service.RetailAuthenticationService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import serialization.SerializationConverterFactory
import serialization.SerializationFormat
import session.okhttp.DefaultCookieStore
import session.okhttp.InMemoryCookieCache
import session.okhttp.PersistentCookieJar

/**
 * Starts the backend stand-in (stubs/backend/server.py) and drives it over HTTP through the app's
 * own Retrofit service, JSON converter and cookie jar: logins with seeded customers, then calls
 * that need the session cookie the good login set.
 */
class BackendStandInTest {

    /**
     * SupervisorJob keeps one failed child from cancelling the others; the whole scope is
     * cancelled in stopServer.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private lateinit var server: BackendStandIn
    private lateinit var service: RetailAuthenticationService

    @Before
    fun startServer() {
        server = BackendStandIn()
        // Only the unique name is kept: the file is deleted so DataStore starts from a missing
        // file, and the .preferences_pb extension is the one the preferences factory requires.
        val cookieFile = File.createTempFile("cookies", ".preferences_pb").apply { delete(); deleteOnExit() }
        val dataStore = PreferenceDataStoreFactory.create(scope = scope, produceFile = { cookieFile })
        val cookieJar = PersistentCookieJar(InMemoryCookieCache(), DefaultCookieStore(dataStore, scope, Dispatchers.IO))
        // The contextual Date serializer lets models with Date fields decode under the app's JSON
        // settings.
        val json = Json { JsonConfigure(SerializersModule { contextual(Date::class, DateSerializer) })(this) }
        service = Retrofit.Builder()
            .baseUrl(server.url + "/")
            .client(OkHttpClient.Builder().cookieJar(cookieJar).build())
            .addConverterFactory(
                SerializationConverterFactory(
                    "application/json".toMediaType(),
                    SerializationFormat.JsonSerializationFormat(json),
                ),
            )
            .build()
            .create(RetailAuthenticationService::class.java)
    }

    @After
    fun stopServer() {
        server.close()
        scope.cancel()
    }

    @Test
    fun loginOpensASessionThatLaterCallsUse() = runBlocking {
        // No session yet: the identity check is anonymous and session calls are refused.
        assertEquals("IdentityAnonymous", service.checkIdentity(null)::class.simpleName)
        // 401 before any login, because the cookie jar is still empty.
        assertEquals(401, httpCode { service.setupReadOnlyToken() })

        // The seed says which customer needs MFA, which is restricted, and what a wrong password gets.
        val mfa = service.login(IdentityLogin("ben@example.com", "Wallaby-Dawn-77", null))
        // false because no code was sent, so this response asks for a code rather than rejecting
        // one.
        assertFalse((mfa as IdentityMFARequired).invalidMfaToken)
        val wrongCode = service.login(IdentityLogin("ben@example.com", "Wallaby-Dawn-77", "abcdef"))
        assertTrue((wrongCode as IdentityMFARequired).invalidMfaToken)
        val restricted = service.login(IdentityLogin("cara@example.com", "Harbour-Mist-19", null))
        assertTrue((restricted as AccountRestricted).error.contains("restricted"))
        // A wrong password comes back as a response of type Error, not as an HTTP failure.
        assertEquals("Error", service.login(IdentityLogin("ana@example.com", "wrong", null))::class.simpleName)
        // Still 401: none of the refused logins set a session cookie.
        assertEquals(401, httpCode { service.setupReadOnlyToken() })

        expectAuthenticated { service.login(IdentityLogin("ana@example.com", "Kiwi-Sunrise-42", null)) }

        // The session cookie now authorises the calls that need it.
        val token = service.setupReadOnlyToken()
        // The refresh token is nullable in the model; the check fails when it is either null or
        // empty.
        assertTrue(token.access.isNotEmpty() && !token.refresh.isNullOrEmpty())
        val registration = service.generateWebAuthNRegistration()
        assertEquals("127.0.0.1", registration.options.rp.id)
        assertEquals("Ana", registration.options.user.displayName)
        assertTrue(registration.options.challenge.length >= 32)
        // Acting as this account succeeds in the same session, so the 403 below comes from the
        // other account and not from the session.
        expectAuthenticated { service.checkIdentity("cus-mere") }
        // Acting as another customer's account is forbidden.
        assertEquals(403, httpCode { service.checkIdentity("cus-ben") })
    }

    private suspend fun expectAuthenticated(call: suspend () -> IdentityResponse) {
        assertEquals("IdentityAuthenticated", call()::class.simpleName)
    }

    /**
     * Maps success to 200 and an HttpException to its status code; any other exception, such as an
     * I/O failure, propagates and fails the test.
     */
    private suspend fun httpCode(call: suspend () -> Any?): Int =
        try {
            call()
            200
        } catch (e: HttpException) {
            e.code()
        }
}
