/*
 * Runs the app end to end: it registers a PIN, keeps the remember cookie that gets stored,
 * restarts, enters a wrong PIN and then the right one, and checks the cookie. Both use blocks
 * close the driver before the backend.
 */
package nz.alrevia.app

import app.router.AppComponent
import app.router.BaseApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nz.alrevia.backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * After a restart, the app opens on the PIN screen: a wrong PIN is refused (the password form
 * shows), and the right one logs in through the WebAuthn key. Its new "remember" cookie
 * takes the stored one's place.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class PinLoginTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun pinLogsInAfterARestart(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            driver.registerPin("ana@example.com", "Kiwi-Sunrise-42", "1379")
            val cookies = ((app as BaseApplication).generatedComponent() as AppComponent).cookieStoreProvider.get()
            // Each call reads the store's current cached list anew, so the waits below poll live
            // state.
            fun remembered() = runBlocking { cookies.cache.first() }.filter { it.name == "remember" }
            driver.waitUntil("Storing the remember cookie") { remembered().isNotEmpty() }
            // single() throws unless exactly one remember cookie exists, which fixes the baseline
            // value.
            val first = remembered().single()
            driver.restart()

            // The argument 4 matches the digit count of the registered PIN "1379".
            val header = app.getString(R.string.pin_login_header, 4)
            driver.waitFor(header)
            "2468".forEach { driver.click(it.toString()) }
            driver.waitFor(app.getString(R.string.email_and_password_forgot_password))
            // Leaving the password form returns to the PIN screen for a second try.
            driver.back()
            driver.waitFor(header)
            "1379".forEach { driver.click(it.toString()) }
            driver.waitFor("Tab \"${app.getString(R.string.tab_label_wallet)}\"")
            // Any remember value that differs from the first one counts as a new cookie.
            driver.waitUntil("Storing the new remember cookie") { remembered().any { it.value != first.value } }
            // Exactly one cookie means the new one replaced the old one instead of being added
            // next to it.
            assertEquals(1, remembered().size)
        }
    }
}
