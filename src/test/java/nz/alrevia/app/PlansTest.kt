/*
 * Five test classes cover the monthly plans screen: the current plan, a change of plan, starting a
 * plan from none with a top-up offer, cancel and reactivate, and a feature's info sheet. The
 * private openPlans extension logs in, opens the Account tab, scrolls to the plans entry, and
 * returns the lines shown once the given text appears. Outcomes are checked on screen and in
 * BackendStandIn's customer record, which is searched as text for fields such as plan and
 * auto_renew.
 */
package nz.alrevia.app

import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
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
import org.robolectric.shadows.ShadowToast

/*
 * The monthly plans (Account, "Monthly plans"): one class for each job, as each logs in afresh and
 * the app keeps its session in process-wide stores.
 */

/** Logs in and opens the account's "Monthly plans"; waits for [text]. */
private fun AppDriver.openPlans(email: String, password: String, text: String): List<String> {
    logIn(email, password)
    click(app.getString(R.string.tab_label_account))
    // Waiting for the personal-details button shows the account tab is laid out; the monthly plans
    // entry is reached with scrollTo before it is clicked.
    waitFor("Button \"${app.getString(R.string.setting_personal_details)}\"")
    scrollTo(app.getString(R.string.setting_monthly_plans))
    click(app.getString(R.string.setting_monthly_plans))
    // The snapshot in which text first appears is returned, so callers can assert on it without
    // looking again.
    return waitFor(text)
}

/** Ana's plan, Starter at $3.00 NZD a month, renews on the seed's expiry date. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class CurrentPlanTest {
    companion object {
        /**
         * Runs once before the class's test, so the key store is ready for the login.
         */
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun showsThePlanItsPriceAndRenewal(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            // Waiting for the Change plan button marks a customer who already has a plan.
            val shown = driver.openPlans("ana@example.com", "Kiwi-Sunrise-42", "Button \"${app.getString(R.string.change_plan)}\"")
            // The lines are printed so that a failing run shows what the screen held.
            println("The current plan shows:\n" + shown.joinToString("\n") { "  $it" })
            assertTrue("Text \"Starter plan\"" in shown)
            // The expiry instant is formatted as day, full month and year in the JVM's default
            // locale and time zone; in English at UTC it reads "01 January 2030".
            val expires = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(Date.from(Instant.parse("2030-01-01T00:00:00Z")))
            // plan_renew_text takes the date, the amount "3.00" and the currency code "NZD" in
            // that order, and the result must match a whole Text line.
            assertTrue("Text \"${app.getString(R.string.plan_renew_text, expires, "3.00", "NZD")}\"" in shown)
        }
    }
}

/** Ana changes Starter for Everyday: the stand-in charges her wallet and the plan tab tells her. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class ChangePlanTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun changesThePlanOnTheBackend(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            val changePlan = app.getString(R.string.change_plan)
            driver.openPlans("ana@example.com", "Kiwi-Sunrise-42", "Button \"$changePlan\"")
            // The same change_plan label opens the plan list here and confirms the change on the
            // sheet further down.
            driver.click(changePlan)
            driver.waitFor("Text \"Everyday\"")
            // The plan's price and currency; the plans carry no period or seats of their own.
            driver.waitFor("• \$10.00 NZD per month\n• Billed monthly in NZD")
            // Select moves to the confirm sheet titled with the chosen plan's name.
            driver.click(app.getString(R.string.select))
            driver.waitFor(app.getString(R.string.change_plan_title, "Everyday plan"))
            driver.click(changePlan)
            driver.waitFor("Text \"Everyday plan\"")
            // ShadowToast reports only the latest toast, so a later toast would make this check
            // fail.
            assertEquals(app.getString(R.string.upgrade_plan_toast, "Everyday plan"), ShadowToast.getTextOfLatestToast())
            // The record is matched as text, including the exact spacing around the colon.
            assertTrue("\"plan\": \"nz_everyday\"" in backend.customer("ana@example.com"))
        }
    }
}

/**
 * Eve has no plan: the plans are offered, Starter starts with the success sheet, and Everyday,
 * more than his wallet holds, offers the way to top up by card.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class StartPlanTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun startsAPlanAndOffersATopUp(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            // This customer has no plan, so the page opens on the list of plans offered, and a
            // Text "Starter" line marks it.
            val shown = driver.openPlans("eve@example.com", "Rimu-Glade-64", "Text \"Starter\"")
            println("The plans offered show:\n" + shown.joinToString("\n") { "  $it" })
            assertTrue("Text \"${app.getString(R.string.monthly_plans_title)}\"" in shown)
            // The first Select here leads to Starter, as the confirm title awaited next shows.
            driver.click(app.getString(R.string.select))
            driver.waitFor(app.getString(R.string.confirm_plan_title, "Starter plan"))
            driver.click(app.getString(R.string.start_plan))
            driver.waitFor("Button \"${app.getString(R.string.done)}\"")
            // The backend must hold nz_starter by the time the Done button shows.
            assertTrue("\"plan\": \"nz_starter\"" in backend.customer("eve@example.com"))
            driver.click(app.getString(R.string.done))
            driver.waitFor("Text \"Starter plan\"")

            // $7 more than Starter, with $2 left in the wallet.
            driver.click(app.getString(R.string.change_plan))
            driver.waitFor("Text \"Everyday\"")
            driver.click(app.getString(R.string.select))
            driver.waitFor(app.getString(R.string.change_plan_title, "Everyday plan"))
            // Everyday at $10.00 less Starter at $3.00 leaves $7 due, against $2 in the wallet, so
            // the confirm raises the top-up dialog instead of a change.
            driver.click(app.getString(R.string.change_plan))
            driver.waitFor(app.getString(R.string.top_up_dialog_title))
            driver.click(app.getString(R.string.top_up))
            // After a fixed one-second pause, waiting for any line containing "Tab" shows that a
            // screen is up, and the check passes only if the top-up dialog's title is gone from
            // it.
            Thread.sleep(1000)
            val topUp = driver.waitFor("Tab")
            println("The top-up shows:\n" + topUp.joinToString("\n") { "  $it" })
            assertTrue(topUp.none { app.getString(R.string.top_up_dialog_title) in it })
        }
    }
}

/** Ana cancels her plan, which then offers to reactivate it; reactivating renews it again. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class CancelPlanTest {
    companion object {
        /**
         * Runs once before the class's test.
         */
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun cancelsAndReactivatesThePlan(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            val cancelPlan = app.getString(R.string.cancel_plan)
            driver.openPlans("ana@example.com", "Kiwi-Sunrise-42", "Button \"$cancelPlan\"")
            driver.click(cancelPlan)
            // The Dismiss button marks the confirmation dialog; clickLast takes the last matching
            // cancel label, the dialog's, not the screen's.
            driver.waitFor("Button \"${app.getString(R.string.dismiss)}\"")
            driver.clickLast(cancelPlan)
            driver.waitFor(app.getString(R.string.canceled_plan_banner_title))
            driver.waitFor("Button \"${app.getString(R.string.reactivate_plan)}\"")
            // Cancelling keeps the plan but turns off renewal on the backend.
            assertTrue("\"auto_renew\": false" in backend.customer("ana@example.com"))

            driver.click(app.getString(R.string.reactivate_plan))
            driver.waitFor("Button \"${app.getString(R.string.dismiss)}\"")
            // As with cancel, the dialog's reactivate button is the last match on screen.
            driver.clickLast(app.getString(R.string.reactivate))
            driver.waitFor("Button \"$cancelPlan\"")
            assertTrue("\"auto_renew\": true" in backend.customer("ana@example.com"))
        }
    }
}

/** A plan's "Learn more" opens the info sheet with that feature's title and text. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class PlanInfoSheetTest {
    companion object {
        /**
         * Runs once before the class's test.
         */
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun opensAndClosesAPlanInfoSheet(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            driver.openPlans("ana@example.com", "Kiwi-Sunrise-42", "Button \"${app.getString(R.string.change_plan)}\"")
            driver.click(app.getString(R.string.change_plan))
            driver.waitFor("Text \"Everyday\"")
            // Learn more opens the info sheet of the Everyday card awaited just above.
            driver.click(app.getString(R.string.learn_more))
            // The body is the round-ups text formatted with "2%", and the sheet counts as open
            // once that line shows.
            val body = app.getString(R.string.round_ups_in_body, "2%")
            val shown = driver.waitFor(body)
            assertTrue("Text \"${app.getString(R.string.round_ups_title)}\"" in shown)
            // clickLast takes the last back button shown, the sheet's own, so the plans list stays
            // open beneath it.
            driver.clickLast(app.getString(R.string.content_description_back))
            driver.waitFor("Text \"Everyday\"")
            // shown() takes one snapshot without waiting, so the body must already be gone once
            // the Everyday text is back.
            assertTrue(driver.shown().none { body in it })
        }
    }
}
