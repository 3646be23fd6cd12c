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
 * The wallet tab after a login: the seed customer's balance in each currency, their estimate in
 * the home currency at the backend's rates, the top-up action and the wallet's history.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class WalletTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun showsBalancesAndHistory(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            driver.logIn("ana@example.com", "Kiwi-Sunrise-42")
            driver.click(app.getString(R.string.tab_label_wallet))
            val shown = driver.waitFor("\$1,250.00")
            println("The wallet shows:\n" + shown.joinToString("\n") { "  $it" })
            assertTrue("Text \"\$310.50\"" in shown)
            // Wallet.estimatedAmount: 310.50 USD / 1.005 (the seed's 0.5% fee) at its rate of 1.6915,
            // 522.60, plus the 1,250.00 NZD.
            assertTrue("Text \"${app.getString(R.string.estimated_available_description, "\$1,772.60")}\"" in shown)
            assertTrue("Button \"${app.getString(R.string.top_up)}\"" in shown)
            assertTrue(shown.any { it.startsWith("Button \"Recurring top-up\"") })
        }
    }
}
