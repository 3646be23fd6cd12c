/*
 * Drives the password reset sheet from the login form. An address without a domain is typed, and
 * the sheet must open with it filled in and refuse to send it. A full address is then sent, and
 * the success text must show.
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
 * "Forgot password?" on the login form opens the reset sheet with the email typed so far; an
 * address with no domain is refused in the app, and a whole one is sent to the backend, which
 * answers the same for every address, and the sheet says to check the inbox.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class ForgotPasswordTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun sendsAResetEmail(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            driver.click(app.getString(R.string.landing_log_in))
            driver.waitFor(app.getString(R.string.email_and_password_forgot_password))
            // Fills the email and password fields; the empty password is enough, as only the email
            // is carried into the sheet.
            driver.enter("ana@example", "")
            driver.click(app.getString(R.string.email_and_password_forgot_password))
            val shown = driver.waitFor(app.getString(R.string.reset_password_description))
            // Drops the lines before the sheet's title, so the email button found is the sheet's
            // and not the login form's behind it.
            val sheet = shown.dropWhile { it != "Text \"${app.getString(R.string.reset_password)}\"" }
            assertTrue(sheet.any { it.startsWith("Button \"ana@example\"") })

            driver.click(app.getString(R.string.send_reset_email))
            // The short address is refused with the invalid-email text, and the sheet stays open
            // for another try.
            driver.waitFor(app.getString(R.string.reset_password_email_invalid))

            driver.enter("ana@example.com")
            driver.click(app.getString(R.string.send_reset_email))
            driver.waitFor(app.getString(R.string.reset_password_success_description))
        }
    }
}
