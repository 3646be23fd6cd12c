/*
 * Logs in and reads the account tab's semantics lines, checks the preferred name, a settings entry
 * and the absence of a restriction banner, then uses the account switcher to move the tab to a
 * dependent's account.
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

/**
 * The account tab after a login: the customer's preferred name, the settings entries and the
 * account switcher, which turns the tab to the dependent whose account the seed customer manages.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class AccountTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun showsTheCustomerAndSwitchesToADependent(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            driver.logIn("ana@example.com", "Kiwi-Sunrise-42")
            driver.click(app.getString(R.string.tab_label_account))
            // Waiting for the switch-account button means the tab has composed; the lines it
            // returns are reused by every check that follows.
            val shown = driver.waitFor("Button \"${app.getString(R.string.switch_account)}\"")
            // Printing the lines leaves the screen's content in the test output, to read when a
            // check below fails.
            println("The account tab shows:\n" + shown.joinToString("\n") { "  $it" })
            // The exact form Text "…" requires the preferred name to be a plain text node, not
            // part of a button.
            assertTrue("Text \"Ana\"" in shown)
            assertTrue("Button \"${app.getString(R.string.setting_personal_details)}\"" in shown)
            // Her identity and address are verified: no restriction banner.
            assertFalse(shown.any { app.getString(R.string.address_verification) in it })

            // Acting for the dependent: the tab shows her account.
            driver.click(app.getString(R.string.switch_account))
            // The switcher lists accounts as radio buttons; waiting for the dependent's entry
            // makes sure the list has loaded before it is clicked by name.
            driver.waitFor("RadioButton \"Mere\"")
            driver.click("Mere")
            // The dependent's name showing as plain text marks the tab as now showing her account.
            driver.waitFor("Text \"Mere\"")
        }
    }
}
