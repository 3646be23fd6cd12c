/*
 * Walks one approved and one declined instant bank top-up against the BackendStandIn. The test
 * drives the amount screen, the bank list and the fee sheet through AppDriver. continueToBank
 * repeats the password step that leads to the bank's page. Robolectric's web view loads nothing,
 * so answerAtBank fetches the loaded URL itself, reads the redirect and gives it to the web view's
 * client, which is how the app learns the bank's answer. The balance is checked both on screen and
 * in the customer JSON the backend stores.
 */
package nz.alrevia.app

import java.net.HttpURLConnection
import java.net.URL
import nz.alrevia.backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Instant bank top-up: the amount screen with the ZenleZa info, the bank list, "Can't see your
 * bank" and the fee sheet, the total for the bank chosen and the amount typed, and after the password
 * the bank's page, which approves (the credit and its message); a second top-up the bank declines.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class InstantBankTopUpTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun amountScreenBanksAndFee(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            driver.logIn("ana@example.com", "Kiwi-Sunrise-42")
            driver.click(app.getString(R.string.tab_label_wallet))
            // The seed wallet balance; waiting for it also waits until the wallet has loaded.
            driver.waitFor("\$1,250.00")
            driver.click(app.getString(R.string.top_up))
            driver.waitFor(app.getString(R.string.title_instant_bank_topup))
            driver.click(app.getString(R.string.title_instant_bank_topup))
            // Before her first bank payment the app shows how it works, with the banks it takes.
            driver.waitFor("How instant bank top-ups work")
            // back closes the how-it-works screen and returns to the amount screen.
            driver.back()
            driver.click(app.getString(R.string.instant_bank_top_up_select_bank))
            driver.waitFor("Westpac")
            driver.clickAfter(app.getString(R.string.direct_account_transfer_cant_see_your_bank))
            driver.waitFor(app.getString(R.string.cant_see_bank_sheet_body))
            driver.back()
            driver.click("ASB")
            driver.enter("20")
            driver.click(app.getString(R.string.instant_bank_top_up_transfer_fee_content_description))
            driver.waitFor("Each instant bank top-up has a transfer fee of 0.50 NZD.")
            // A tap beside the sheet closes it.
            driver.clickAfter(app.getString(R.string.title_instant_bank_topup))
            // First use: the fee is waived, so the total is the amount.
            val total = driver.waitFor(app.getString(R.string.instant_bank_top_up_continue_to_bank))
            // The 20.00 amount and a -0.50 fee line must both be among the shown lines. The fee is
            // shown as a deduction, as the first top-up waives it.
            assertTrue("Text \"\$20.00 NZD\"" in total && "Text \"-\$0.50 NZD\"" in total)

            // Continue to bank: the password again, then the payment request, and the bank's page
            // opens in the app's web view screen (its close button).
            fun continueToBank() {
                driver.click(app.getString(R.string.instant_bank_top_up_continue_to_bank))
                driver.waitFor(app.getString(R.string.email_and_password_password_label))
                driver.enter("Kiwi-Sunrise-42")
                driver.click(app.getString(R.string.button_continue))
                driver.waitFor("Button \"${app.getString(R.string.content_description_cancel)}\"")
            }
            continueToBank()

            // The bank approves: back on the wallet, the message and the credit.
            driver.answerAtBank()
            driver.waitFor("You're all topped up!")
            // 1,250 plus the 20 typed gives 1,270, so the waived fee was not charged.
            driver.waitFor("\$1,270.00")
            // The stored customer JSON must hold the balance as the string 1270.00, with exactly
            // this spacing after the colon.
            assertTrue("\"nzd\": \"1270.00\"" in backend.customer("ana@example.com"))

            // A second top-up, which the bank declines: the error message, and the wallet unchanged.
            driver.click(app.getString(R.string.top_up))
            driver.click(app.getString(R.string.title_instant_bank_topup))
            // The how-it-works screen does not come back the second time, so the test waits for
            // the continue button directly.
            driver.waitFor(app.getString(R.string.instant_bank_top_up_continue_to_bank))
            driver.click(app.getString(R.string.instant_bank_top_up_select_bank))
            driver.waitFor("Westpac")
            driver.click("ASB")
            driver.enter("20")
            continueToBank()
            driver.answerAtBank(decline = true)
            val declined = driver.waitFor(app.getString(R.string.blink_pay_request_error))
            // No shown line may still contain the literal #error# text.
            assertTrue(declined.none { "#error#" in it })
            driver.waitFor("\$1,270.00")
            // The declined payment leaves the stored balance at 1270.00.
            assertTrue("\"nzd\": \"1270.00\"" in backend.customer("ana@example.com"))
        }
    }
}

/**
 * Plays the bank's page, which Robolectric's web view does not load: the test opens the URL that
 * the app loaded on the stand-in (approving, or declining), and hands the page's redirect to the
 * app's web view client as a page load would.
 */
private fun AppDriver.answerAtBank(decline: Boolean = false) {
    // Waits until the app has loaded the bank's URL into the web view; until then lastLoadedUrl is
    // null.
    waitUntil("The bank's page loading") { shadowOf(webView()).lastLoadedUrl != null }
    val page = webView()
    // A decline appends a further query parameter with &, which relies on the loaded URL already
    // having a query.
    val bank = URL(shadowOf(page).lastLoadedUrl + if (decline) "&decline=1" else "").openConnection() as HttpURLConnection
    // Redirects are not followed, so the 302 and its Location header can be read.
    bank.instanceFollowRedirects = false
    // The stand-in's page refuses its URL cut at the second parameter (state) with 404.
    assertEquals(302, bank.responseCode)
    // Location holds the return URL that the bank's page would send the browser to.
    val returnUrl = bank.getHeaderField("Location")
    val client = shadowOf(page).webViewClient
    // If the client takes the URL over, the app handles it as a navigation. Otherwise the test
    // records it in the web view's history and signals page start, then finish, in the order a
    // real load would.
    if (!client.shouldOverrideUrlLoading(page, returnUrl)) {
        shadowOf(page).pushEntryToHistory(returnUrl)
        client.onPageStarted(page, returnUrl, null)
        client.onPageFinished(page, returnUrl)
    }
}
