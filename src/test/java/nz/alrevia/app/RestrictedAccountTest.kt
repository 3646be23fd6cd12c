/*
 * Logs in as two seeded customers in one run. The first is refused, and the backend's restriction
 * reason is shown word for word. Back then returns to the login, so the second customer, whose
 * address is not verified, can log in and find the address-verification title and description on
 * the account tab.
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
 * A restricted customer's login shows the stand-in's reason; a customer whose address is not
 * verified sees the address-verification banner on the account tab.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class RestrictedAccountTest {
    companion object {
        /**
         * Runs once before the class's test.
         */
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun showsTheRestriction(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            driver.submitLogin("cara@example.com", "Harbour-Mist-19")
            // The reason is BackendStandIn's literal text, not a string resource, so it must match
            // the seed exactly.
            driver.waitFor("Your account is restricted while we check your identity. Please contact support.")

            driver.back()
            driver.logIn("dan@example.com", "Tussock-Rain-58")
            driver.click(app.getString(R.string.tab_label_account))
            // The banner's title and description are awaited one after the other on the same tab.
            driver.waitFor(app.getString(R.string.address_verification))
            driver.waitFor(app.getString(R.string.upload_or_edit_address_verification_description))
        }
    }
}
