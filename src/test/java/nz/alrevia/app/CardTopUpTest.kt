package nz.alrevia.app

import com.stripe.android.PaymentConfiguration
import nz.alrevia.backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * Plays the build's part: the Stripe publishable key that the build writes into the manifest's
 * meta-data (the manifest here ships none).
 */
private fun AppDriver.setPublishableKey() =
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData
        .putString("nz.alrevia.stripe.PUBLISHABLE_KEY", "pk_test_alrevia")

/** From the Wallet tab: "Top up", "Debit or credit card", up to the payment methods. */
private fun AppDriver.openPaymentMethods() {
    setPublishableKey()
    logIn("ana@example.com", "Kiwi-Sunrise-42")
    click(app.getString(R.string.tab_label_wallet))
    waitFor("\$1,250.00")
    click(app.getString(R.string.top_up))
    click(app.getString(R.string.title_card_topup))
    waitFor(app.getString(R.string.add_card_title))
}

/**
 * Card top-up with the saved Visa: the amount screen, the password again, and the confirm sheet
 * sends it; the stand-in takes no card payment (402), so the top-up fails and the wallet is unchanged.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class CardTopUpTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun topUpRefusedByTheStandIn(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            driver.openPaymentMethods()
            driver.click("Expires 08/2029")
            driver.waitFor(app.getString(R.string.top_up_amount))
            driver.enter("20")
            driver.clickLast(app.getString(R.string.top_up))
            driver.waitFor(app.getString(R.string.email_and_password_password_label))
            driver.enter("Kiwi-Sunrise-42")
            driver.click(app.getString(R.string.button_continue))
            // The confirm sheet sends the top-up as it opens after the password.
            val shown = driver.waitFor(app.getString(R.string.error_failed_top_up))
            assertTrue("Text \"${app.getString(R.string.title_confirm_top_up_sheet)}\"" in shown)
            assertTrue("\"nzd\": \"1250.00\"" in backend.customer("ana@example.com"))
        }
    }
}

/**
 * "Add a card" shows Stripe's card form; a card number, expiry and CVC make it valid, so "Add card"
 * sends it on (to Stripe's servers, which are not here) instead of asking for the details.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class AddCardTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun cardFormTakesACard(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            driver.openPaymentMethods()
            driver.click(app.getString(R.string.add_card_title))
            driver.waitFor(app.getString(R.string.add_card))
            driver.type("4242424242424242", "1230", "123")
            driver.click(app.getString(R.string.add_card))
            val shown = driver.shown()
            assertFalse(shown.any { app.getString(R.string.card_details_empty_error) in it })
            // The form's view model reads the key from Stripe's configuration (it threw without it).
            assertEquals("pk_test_alrevia", PaymentConfiguration.getInstance(app).publishableKey)
        }
    }
}

/** The keyboard's done action in Stripe's card form does what "Add card" does. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class AddCardDoneTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun keyboardDoneOnTheEmptyFormAsksForTheCard(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            driver.openPaymentMethods()
            driver.click(app.getString(R.string.add_card_title))
            driver.waitFor(app.getString(R.string.add_card))
            driver.pressDone()
            assertTrue(driver.shown().any { app.getString(R.string.card_details_empty_error) in it })
        }
    }
}
