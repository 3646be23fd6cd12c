/*
 * Logs in a customer with a linked bank and opens the wallet. The round-ups tally must show both
 * of its amounts. Upcoming must then show the recurring top-up's amount among the lines shown once
 * its date appears.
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
 * An Australian customer with a linked bank: the wallet shows his round-ups tally from the bank
 * link's status, and Upcoming his recurring top-up.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class LinkedBankTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun showsRoundUpsAndRecurringTopUp(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            driver.logIn("finn@example.com", "Coral-Tide-58")
            driver.click(app.getString(R.string.tab_label_wallet))
            val shown = driver.waitFor(app.getString(R.string.round_ups_tally))
            // Both figures must be whole text nodes among the shown lines, matched exactly with
            // the dollar sign.
            assertTrue("Text \"\$6.20\"" in shown && "Text \"\$10.00\"" in shown)

            driver.click("Upcoming")
            val upcoming = driver.waitFor("20 January 2030")
            println("Upcoming shows:\n" + upcoming.joinToString("\n") { "  $it" })
            // The amount may sit inside a longer line, so it is matched as a substring; the print
            // above helps read a failure.
            assertTrue(upcoming.any { "\$75.00" in it })
        }
    }
}
