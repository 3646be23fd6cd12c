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
 * The account tab after a login: the customer's preferred name, the account switcher (the seed
 * customer manages a dependent's account) and the settings entries.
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
    fun showsTheCustomerAndSettings(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            driver.logIn("ana@example.com", "Kiwi-Sunrise-42")
            driver.click(app.getString(R.string.tab_label_account))
            val shown = driver.waitFor("Text \"Ana\"")
            println("The account tab shows:\n" + shown.joinToString("\n") { "  $it" })
            assertTrue("Button \"${app.getString(R.string.switch_account)}\"" in shown)
            assertTrue("Button \"${app.getString(R.string.setting_personal_details)}\"" in shown)
        }
    }
}
