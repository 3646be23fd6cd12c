/*
 * Logs in a customer who has two-factor authentication. After the password, the code screen must
 * show, and confirming with an empty field must show the empty-input error. The code that the
 * BackendStandIn's currentCode gives for the seed secret must then complete the login.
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
 * A login with two-factor authentication: the password alone leads to the code screen, which asks
 * for a code before it sends one, and the authenticator's current code logs in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class MfaLoginTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun asksForTheAuthenticatorCode(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            driver.submitLogin("ben@example.com", "Wallaby-Dawn-77")
            driver.waitFor(app.getString(R.string.mfa_title))

            driver.click(app.getString(R.string.mfa_confirm_label))
            driver.waitFor(app.getString(R.string.error_mfa_input_empty))

            // currentCode works out the code for now from the secret the backend checks, so the
            // test needs no fixed code.
            driver.enter(backend.currentCode("JBSWY3DPEHPK3PXP"))
            driver.click(app.getString(R.string.mfa_confirm_label))
            // The log-in-next-time question only follows a completed login, so it shows that the
            // code was accepted.
            driver.waitFor(app.getString(R.string.login_next_time_title))
        }
    }
}
