/*
 * Logs in, opens the account tab and presses log out, waits for the landing screen's log-in
 * button, then presses back to check that nothing of the session is left beneath it.
 */
package nz.alrevia.app

import nz.alrevia.backend.BackendStandIn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** Account → "Log out" ends the session and shows the landing screen; back does not return to the tabs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class AccountLogOutTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun logsOutToTheLandingScreen(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            driver.logIn("ana@example.com", "Kiwi-Sunrise-42")
            driver.click(app.getString(R.string.tab_label_account))
            driver.waitFor(app.getString(R.string.switch_account))
            // The log-out button sits at the bottom of the settings list, so it is scrolled into
            // view before the click.
            driver.scrollTo(app.getString(R.string.button_log_out))
            driver.click(app.getString(R.string.button_log_out))
            driver.waitFor("Button \"${app.getString(R.string.landing_log_in)}\"")

            // No line may hold the wallet tab's label, and the activity must be finishing.
            // Together these show the landing screen had nothing under it on the back stack, so
            // back left the app.
            driver.back()
            assertFalse(driver.shown().any { app.getString(R.string.tab_label_wallet) in it })
            assertTrue(driver.activity.isFinishing)
        }
    }
}
