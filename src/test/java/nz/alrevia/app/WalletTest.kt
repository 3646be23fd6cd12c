/*
 * Three Robolectric tests start a BackendStandIn and drive the app through AppDriver to the wallet
 * tab. The first checks the balances, their home-currency estimate, the history's month headers,
 * the top-up ways and the bank transfer details. The second checks the plan renewal banner, with a
 * due date computed from the backend's own record. The third checks amount formatting under a
 * German locale. Each test waits for a text that proves a screen has loaded, then asserts on the
 * list of shown entries that the wait returns.
 */
package nz.alrevia.app

import nz.alrevia.backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The wallet tab after a login: the seed customer's balance in each currency, their estimate in
 * the home currency at the backend's rates and the wallet's history (the screen is tall enough for
 * its first page), one header over each month's rows; Top up offers the ways that the customer's
 * verification and linked account allow, and bank transfer gives her reference.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h3000dp")
class WalletTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun showsBalancesHistoryAndTopUpWays(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            driver.logIn("ana@example.com", "Kiwi-Sunrise-42")
            driver.click(app.getString(R.string.tab_label_wallet))
            // Waiting for the NZD balance first ensures the balances have loaded before the
            // estimate is checked.
            driver.waitFor("\$1,250.00")
            // Wallet.estimatedAmount: 310.50 USD / 1.005 (the seed's 0.5% fee) at its rate of 1.6915,
            // 522.60, plus the 1,250.00 NZD.
            driver.waitFor(app.getString(R.string.estimated_available_description, "\$1,772.60"))
            val shown = driver.waitFor("Recurring top-up")
            println("The wallet shows:\n" + shown.joinToString("\n") { "  $it" })
            // Entries are matched whole, kind and quoted text together, so the amount must be a
            // Text of its own and not part of a longer string or a button.
            assertTrue("Text \"\$310.50\"" in shown)
            assertTrue("Button \"${app.getString(R.string.top_up)}\"" in shown)
            // One header over each month's rows: the first page holds two or three rows of each.
            for (month in listOf("January 2025", "November 2024", "December 2024")) assertEquals(1, shown.count { it == "Text \"$month\"" })
            // The history's loading placeholder (a dummy row of 23 October 2023) is gone once its first page shows.
            assertTrue(shown.none { "23 October 2023" in it })

            // Card and bank transfer always; instant bank top-up for a verified NZ account, linked bank
            // top-up once the identity reports a linked account: the seed customer has both.
            driver.click(app.getString(R.string.top_up))
            // The top-up sheet counts as open once its description, formatted with the customer's
            // display name, shows; the ways are read from the same snapshot.
            val ways = driver.waitFor(app.getString(R.string.description_wallet_topup, "Ana"))
            for (way in listOf(R.string.title_card_topup, R.string.title_instant_bank_topup, R.string.title_linked_bank_topup, R.string.title_bank_topup)) {
                // startsWith, since a way's button entry may continue after its quoted title.
                assertTrue(ways.any { it.startsWith("Button \"${app.getString(way)}\"") })
            }

            // Bank transfer: the customer's reference from the backend and the payee of her region.
            driver.click(app.getString(R.string.title_bank_topup))
            // The reference is waited for and the payee account is checked in the same snapshot,
            // so both must be on screen together.
            val details = driver.waitFor("Text \"AR-1001\"")
            assertTrue("Text \"00-0000-0000000-00\"" in details)
        }
    }
}

/**
 * Kai's plan renews within a week and his NZD balance is below its price: the Wallet tab shows
 * the top-up-for-plan banner, due on the renewal date that the stand-in holds.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class TopUpForPlanBannerTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun showsTheBanner(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            driver.logIn("kai@example.com", "Harakeke-Dusk-23")
            driver.click(app.getString(R.string.tab_label_wallet))
            // The due date is derived from the backend's current record rather than fixed. find
            // takes the first "expires" number in the JSON, a millisecond time as Date(Long) takes
            // it, and !! fails the test when there is none.
            val expires = Regex("\"expires\": (\\d+)").find(backend.customer("kai@example.com"))!!.groupValues[1]
            // Formatted in the default locale and time zone, so the banner must use the same
            // pattern for the wait to match.
            val due = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(Date(expires.toLong()))
            val shown = driver.waitFor("You need more NZD in your wallet for your plan, due on $due.")
            println("The wallet shows:\n" + shown.joinToString("\n") { "  $it" })
            assertTrue("Text \"Top up for Starter plan\"" in shown)
        }
    }
}

/**
 * On a device whose locale writes decimals with a comma (German), the wallet's balances keep the
 * dollar format that the app shows everywhere: "$1,250.00", not "$1.250,00".
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "de-rDE-w360dp-h760dp")
class WalletLocaleTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun showsDollarAmounts(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            driver.logIn("ana@example.com", "Kiwi-Sunrise-42")
            driver.click(driver.app.getString(R.string.tab_label_wallet))
            // Waiting for the comma-grouped amount is itself the check: with a German number
            // format the text would never appear.
            val shown = driver.waitFor("\$1,250.00")
            assertTrue("Text \"\$310.50\"" in shown)
        }
    }
}
