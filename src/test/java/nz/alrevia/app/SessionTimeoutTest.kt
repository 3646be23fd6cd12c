/*
 * Registers a PIN, opens the account tab, then enables PrototypeMode from the activity's debug
 * tools, so a background and foreground cycle times the session out at once. The PIN screen must
 * show no tab lines. The right PIN brings back the account screen and then the tab bar.
 */
package nz.alrevia.app

import nz.alrevia.backend.BackendStandIn
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import prototype.PrototypeMode

/**
 * Back from the background past the timeout (at once with the debug tools' prototype mode), the
 * app asks for the PIN without the tab bar, and the right PIN returns to the screen the user was on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class SessionTimeoutTest {
    companion object {
        /**
         * Runs once before the class's test.
         */
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun pinLogsInAgainAfterTheAppWasAway(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            driver.registerPin("ana@example.com", "Kiwi-Sunrise-42", "1379")
            driver.click(app.getString(R.string.tab_label_account))
            // The switch-account button marks the account screen before and after the timeout.
            val accountScreen = "Button \"${app.getString(R.string.switch_account)}\""
            driver.waitFor(accountScreen)

            // single() fails unless exactly one PrototypeMode is among the debug tools.
            driver.activity.debugTools.filterIsInstance<PrototypeMode>().single().isEnabled = true
            driver.background()
            driver.foreground()
            val shown = driver.waitFor(app.getString(R.string.pin_login_header, 4))
            // Each tab shows as a line starting with "Tab ", so none means the tab bar is hidden
            // on the PIN screen.
            assertTrue(shown.none { it.startsWith("Tab ") })
            "1379".forEach { driver.click(it.toString()) }
            driver.waitFor(accountScreen)
            driver.waitFor("Tab \"${app.getString(R.string.tab_label_wallet)}\"")
        }
    }
}
