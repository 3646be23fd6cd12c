/*
 * Submits a wrong password and checks the backend's refusal text. It then types the right password
 * on the same form and logs in, ending on the screen that asks how to log in next time.
 */
package nz.alrevia.app

import nz.alrevia.backend.BackendStandIn
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Logging in with email and password from the landing screen, on the stand-in's seed login: a
 * wrong password is refused (the app shows the stand-in's message under the password), the right one
 * logs in and the app asks how to log in next time.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class LoginTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun logsInWithEmailAndPassword(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            driver.submitLogin("ana@example.com", "Kiwi-Sunrise-41")
            driver.waitFor("Email or password is incorrect")

            // The retry stays on the same form: both fields are filled again and the log-in button
            // is tapped.
            driver.enter("ana@example.com", "Kiwi-Sunrise-42")
            driver.click(driver.app.getString(R.string.landing_log_in))
            driver.waitFor(driver.app.getString(R.string.login_next_time_title))
        }
    }
}
