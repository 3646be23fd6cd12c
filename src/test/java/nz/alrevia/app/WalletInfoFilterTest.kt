/*
 * Logs in as the first seed customer, opens the wallet tab, applies the history's Money in filter,
 * then scrolls back up to the USD balance's information button. Each click waits first for the
 * text that proves its target has appeared, so the steps must run in this order: the filter's
 * options exist only after Filter is clicked.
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
 * A balance's info sheet gives its estimate in the home currency; the history filter leaves only
 * its rows, as the stand-in filters them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class WalletInfoFilterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun currencyInfoAndHistoryFilter(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            driver.logIn("ana@example.com", "Kiwi-Sunrise-42")
            driver.click(app.getString(R.string.tab_label_wallet))
            driver.waitFor("Recurring top-up")
            driver.click("Filter")
            driver.waitFor("Money in")
            driver.click("Money in")
            driver.waitFor("Money in")
            // The stand-in's money in: the two deposits, not the withdrawal, the plan's payment or
            // the dividend of a holding.
            val seen = (0..3).flatMap { driver.shown().also { driver.scroll() } }.toSet()
            println("Filtered:\n" + seen.joinToString("\n") { "  $it" })
            assertTrue(seen.any { "Deposit" in it })
            assertFalse(seen.any { "Withdrawal" in it || "Starter plan" in it || "Dividend" in it })

            // USD 310.50 less the 0.5% fee at 1.6915: $522.60 in NZD.
            driver.scroll(-10000f)
            driver.click("Information about USD balance")
            driver.waitFor(app.getString(R.string.estimated_available_info_description, "\$522.60"))
        }
    }
}
