/*
 * Logs in with email and password and takes the "next time" offer to create a PIN. It then enters
 * the same four digits on the choose screen and on the confirm screen. The test ends when the Done
 * button shows, and it checks that the create-a-PIN text is in that same snapshot, so the success
 * screen names what was set up.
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

/**
 * Choosing "Create a PIN" for the next login: the PIN is chosen and confirmed on the keypad, the
 * device's WebAuthn key for the PIN is registered with the backend, and the app confirms.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class PinRegistrationTest {
    companion object {
        /**
         * Runs once before the class's test, so the key store is in place before AppDriver starts
         * the app.
         */
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun registersAPin(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            driver.submitLogin("ana@example.com", "Kiwi-Sunrise-42")
            driver.waitFor(app.getString(R.string.login_next_time_title))
            // Picking the PIN option and then Continue leads to the choose-PIN screen awaited
            // next.
            driver.click(app.getString(R.string.create_a_pin))
            driver.click(app.getString(R.string.button_continue))

            driver.waitFor(app.getString(R.string.choose_pin_title))
            "1379".forEach { driver.click(it.toString()) }
            driver.waitFor(app.getString(R.string.confirm_pin_title))
            driver.waitGone(app.getString(R.string.choose_pin_title)) // the digits of the screen leaving are still there
            "1379".forEach { driver.click(it.toString()) }
            // waitFor returns the shown lines as entries such as Button "…" or Text "…", which the
            // assertion below searches whole.
            val shown = driver.waitFor("Button \"${app.getString(R.string.done)}\"")
            assertTrue("Text \"${app.getString(R.string.create_a_pin)}\"" in shown)
        }
    }
}
